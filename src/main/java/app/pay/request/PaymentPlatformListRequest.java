/*
 * Builds the call that fetches the payment platform list. It takes no parameters and, unlike the
 * other pay requests here, no session token.
 */
package app.pay.request;

import app.net.BaseApi;
import cn.com.dranelix.lemonpet.business.pay.pojo.PaymentPlatformBean;
import cn.com.dranelix.network.respon.HttpResponse;

import java.util.ArrayList;

public class PaymentPlatformListRequest extends BaseApi<ArrayList<PaymentPlatformBean>> {

    public PaymentPlatformListRequest() {
    }

    @Override
    public retrofit2.Call<HttpResponse<ArrayList<PaymentPlatformBean>>> buildRequest() {
        return getLegacyApi().getPaymentPlatforms();
    }
}
