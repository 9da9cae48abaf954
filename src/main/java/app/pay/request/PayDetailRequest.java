/*
 * Builds the pay-detail call for an order id and pay type through BaseApi's legacy API.
 */
package app.pay.request;

import app.auth.session.SessionManager;
import app.net.BaseApi;
import cn.com.dranelix.lemonpet.business.pay.pojo.PayInfoBean;
import cn.com.dranelix.network.respon.HttpResponse;

public class PayDetailRequest extends BaseApi<PayInfoBean> {

    /**
     * Read from SessionManager once, when the request is constructed, and sent as the first
     * argument.
     */
    public String tag = SessionManager.getToken();

    public String orderId;
    public String payType;

    public PayDetailRequest(String orderId, String payType) {
        this.orderId = orderId;
        this.payType = payType;
    }

    @Override
    public retrofit2.Call<HttpResponse<PayInfoBean>> buildRequest() {
        return getLegacyApi().requestPayDetail(tag, orderId, payType);
    }
}
