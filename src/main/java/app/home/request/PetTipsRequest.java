/*
 * Request for PetTipsBean data: it takes ApiService from BaseApi.getApi and calls getPetTips,
 * which takes no token or other argument.
 */
package app.home.request;

import app.net.ApiService;
import app.net.BaseApi;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.pet.api.bean.PetTipsBean;

import retrofit2.Call;

public class PetTipsRequest extends BaseApi<PetTipsBean> {

    @Override
    public Call<HttpResponse<PetTipsBean>> createCall() {
        ApiService api = getApi(ApiService.class);
        return api.getPetTips();
    }
}
