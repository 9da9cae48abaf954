/*
 * Builds the payment-info call from an order id, pay type and optional coupon code and extra info,
 * through BaseApi's legacy API, with the session token.
 */
package app.pay.request;

import android.text.TextUtils;

import app.auth.session.SessionManager;
import app.net.BaseApi;
import cn.com.dranelix.lemonpet.business.pay.pojo.PayInfoBean;
import cn.com.dranelix.network.respon.HttpResponse;

public class PayInfoRequest extends BaseApi<PayInfoBean> {

    /**
     * Captured at construction from SessionManager, not at the time buildRequest runs.
     */
    public String tag = SessionManager.getToken();

    public String orderId;
    public String payType;
    public String couponCode;
    public String extraInfo;


    public PayInfoRequest(String orderId, String payType, String couponCode, String extraInfo) {
        this.orderId = orderId;
        this.payType = payType;
        this.couponCode = couponCode;
        this.extraInfo = extraInfo;
    }

    @Override
    public retrofit2.Call<HttpResponse<PayInfoBean>> buildRequest() {
        // Empty or null coupon code and extra info are both passed as null.
        return getLegacyApi().requestPayInfo(
                tag, orderId, payType, TextUtils.isEmpty(couponCode) ? null : couponCode, TextUtils.isEmpty(extraInfo) ? null : extraInfo);
    }
}
