/*
 * Retrofit interface for the app's own ad backend: both endpoints take an ad position id and
 * return one ad or a list, wrapped in HttpResponse.
 */
package app.ad.center;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.appbase.ad.model.pojo.Ad;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdApi {
    @GET("/ad/get")
    Call<HttpResponse<Ad>> getAd(@Query("ad_position_id") int adPositionId);

    @GET("/ad/gets")
    Call<HttpResponse<List<Ad>>> getAds(@Query("ad_position_id") int adPositionId);
}
