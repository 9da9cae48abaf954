/*
 * Request for one page of RevenueItem entries through the legacy API's getCoinFlow call, sending
 * the user id, page and pageSize.
 */
package app.revenue.request;

import app.auth.session.SessionManager;
import app.net.BaseApi;
import cn.com.dranelix.lemonpet.business.personal.pojo.RevenueItem;
import cn.com.dranelix.network.respon.HttpResponse;

import java.util.ArrayList;

import retrofit2.Call;

public class RevenueListRequest extends BaseApi<ArrayList<RevenueItem>> {

    public int pageSize = 20;

    public int revenueType;
    public int page;
    public String userId;


    /**
     * The user id is captured from the session here, at construction, so a later change of session
     * user leaves this request's id as it was.
     */
    public RevenueListRequest(int revenueType, int page) {
        this.revenueType = revenueType;
        this.page = page;
        this.userId = SessionManager.CurrentUser.getUserId();
    }


    @Override
    public Call<HttpResponse<ArrayList<RevenueItem>>> createCall() {
        return  getLegacyApi().getCoinFlow(userId,  page, pageSize);
    }

}
