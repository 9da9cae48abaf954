package app.heart.protocol;

import app.auth.session.SessionManager;
import app.http.master.CacheConfig;
import app.pet.request.PetApi;
import app.ui.base.result.ServiceCache;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.remote.pojo.HeartRanking;

import org.jetbrains.annotations.NotNull;

/**
 * Builds the Retrofit call to PetApi.getHeartRanking with the session token. It also overrides
 * configureCache to give the result a fixed cache key and a two-hour maximum age.
 */
public final class HeartRankingProtocol extends ServiceCache<HeartRanking> {

    @NotNull
    @Override
    public retrofit2.Call<HttpResponse<HeartRanking>> createRequest() {
        return getApi(PetApi.class).getHeartRanking(SessionManager.getToken());
    }

    @Override
    public void configureCache() {
        CacheConfig config = cacheConfig;
        config.key = "HeartRankingProtocol";
        // 7200 seconds is 2 hours.
        config.maxAgeSeconds = 7200;
    }
}
