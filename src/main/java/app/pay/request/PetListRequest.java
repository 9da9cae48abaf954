/*
 * Builds a paged pet-list call through BaseApi's legacy API, sending the session token.
 */
package app.pay.request;

import app.auth.session.SessionManager;
import app.net.BaseApi;
import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;

import java.util.ArrayList;

public class PetListRequest extends BaseApi<ArrayList<PetDetailBean>> {

    /**
     * Read from SessionManager when this request is constructed.
     */
    public String tag = SessionManager.getToken();

    public int page;
    public int pageSize;

    public PetListRequest(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public retrofit2.Call<HttpResponse<ArrayList<PetDetailBean>>> buildRequest() {
        // Passes pageSize before page, the reverse of the constructor's order.
        return getLegacyApi().getPetList(tag, pageSize, page);
    }
}
