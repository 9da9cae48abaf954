/*
 * Retrofit interface for the external ad server: both methods take the full target URL at call
 * time and send a caller-supplied User-Agent header.
 */
package app.ad.api;

import com.dranelix.appbase.ad.dkzm.model.api.model.DkzmRequest;
import com.dranelix.appbase.ad.dkzm.model.api.model.GetAdResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface DkzmAdApi {
    @POST
    Call<GetAdResponse> postAdRequest(
            @Header("User-Agent") String userAgent, @Url String url, @Body DkzmRequest adRequest);

    /**
     * Void response type: only the request matters here, and no response body is read.
     */
    @GET
    Call<Void> pingUrl(@Header("User-Agent") String userAgent, @Url String url);
}
