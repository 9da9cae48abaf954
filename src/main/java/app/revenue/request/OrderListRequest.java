/*
 * Request for one page of order items through the legacy API's getOrderItems call.
 */
package app.revenue.request;

import app.auth.session.SessionManager;
import app.net.BaseApi;
import cn.com.dranelix.lemonpet.business.personal.pojo.OrderItemBean;
import cn.com.dranelix.network.respon.HttpResponse;

import java.util.ArrayList;

import retrofit2.Call;

//订单列表
public class OrderListRequest extends BaseApi<ArrayList<OrderItemBean>> {


    public String userId;
    public int page;
    public int pageSize;


    /**
     * The user id is taken from the session when the request is built, and every request asks for
     * 20 items per page.
     */
    public OrderListRequest(int page) {
        this.userId = SessionManager.CurrentUser.getUserId();
        this.page = page;
        this.pageSize = 20;
    }


    @Override
    public Call<HttpResponse<ArrayList<OrderItemBean>>> createCall() {
        return getLegacyApi().getOrderItems(userId, page, pageSize);
    }

}
