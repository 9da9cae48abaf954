/*
 * Builds the network call for one ad; createRequest passes the stored adId to AdApi.getAd, and
 * AdCenter.fetchAd hands the request to HttpMaster.
 */
package app.ad.center.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.appbase.ad.model.pojo.Ad;

import app.ad.center.AdApi;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public class AdRequest extends ServiceCache<Ad> {
    public int adId;

    public AdRequest(int adId) {
        this.adId = adId;
    }

    @Override
    public Call<HttpResponse<Ad>> createRequest() {
        return ((AdApi) getApi(AdApi.class)).getAd(adId);
    }
}
