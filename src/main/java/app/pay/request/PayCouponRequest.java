/*
 * Builds a pay-with-coupon call from an order id, pay type and optional coupon code and extra
 * info, through BaseApi's legacy API, carrying the session token.
 */
package app.pay.request;

import android.text.TextUtils;

import app.auth.session.SessionManager;
import app.net.BaseApi;
import cn.com.dranelix.lemonpet.business.pay.pojo.PayInfoBean;
import cn.com.dranelix.network.respon.HttpResponse;

public class PayCouponRequest extends BaseApi<PayInfoBean> {

    /**
     * Read from SessionManager when the request object is created, so a later token change does
     * not reach this request.
     */
    public String tag = SessionManager.getToken();

    public String orderId;
    public String payType;
    public String couponCode;
    public String extraInfo;


    public PayCouponRequest(String orderId, String payType, String couponCode, String extraInfo) {
        this.orderId = orderId;
        this.payType = payType;
        this.couponCode = couponCode;
        this.extraInfo = extraInfo;
    }

    @Override
    public retrofit2.Call<HttpResponse<PayInfoBean>> buildRequest() {
        // An empty string and null are both sent as null for the coupon code and the extra info.
        return getLegacyApi().requestPayCoupon(
                tag, orderId, payType, TextUtils.isEmpty(couponCode) ? null : couponCode, TextUtils.isEmpty(extraInfo) ? null : extraInfo);
    }
}
