/*
 * Builds the network call for a list of ads; createRequest passes the stored id to AdApi.getAds,
 * and AdCenter.fetchAdList supplies an ad area id here.
 */
package app.ad.center.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.appbase.ad.model.pojo.Ad;

import app.ad.center.AdApi;
import app.ui.base.result.ServiceCache;

import java.util.List;

import retrofit2.Call;

public class AdListRequest extends ServiceCache<List<Ad>> {

    public int adId;

    public AdListRequest(int adId) {
        this.adId = adId;
    }

    @Override
    public Call<HttpResponse<List<Ad>>> createRequest() {
        return ((AdApi) getApi(AdApi.class)).getAds(adId);
    }
}
