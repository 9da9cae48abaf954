/*
 * Builds the request for the FAQ list: createObservable asks the shared API helper for a Retrofit
 * call whose response carries a list of FAQ entries.
 */
package app.faq.request;

import app.http.master.BaseRequest;
import app.net.ApiHelper;

import cn.com.dranelix.lemonpet.business.setting.pojo.FaqInfoBean;
import cn.com.dranelix.network.respon.HttpResponse;

import java.util.List;

import retrofit2.Call;

public class FaqRequest extends BaseRequest<List<FaqInfoBean>> {
    @Override
    public Call<HttpResponse<List<FaqInfoBean>>> createObservable(){
        return ApiHelper.getApi().getFaqs();
    }

}
