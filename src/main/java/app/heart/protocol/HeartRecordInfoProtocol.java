/*
 * Builds the Retrofit call that sends the stored recordId and the session token to
 * PetApi.drawHeart, and delivers a single HeartInfo through the ServiceCache base class.
 */
package app.heart.protocol;

import app.auth.session.SessionManager;
import app.pet.request.PetApi;
import app.ui.base.result.ServiceCache;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo;

import org.jetbrains.annotations.NotNull;

public final class HeartRecordInfoProtocol extends ServiceCache<HeartInfo> {

    /**
     * Set once in the constructor, and passed as the first argument to drawHeart.
     */
    public final String recordId;

    public HeartRecordInfoProtocol(@NotNull String recordId) {
        this.recordId = recordId;
    }

    @NotNull
    @Override
    public retrofit2.Call<HttpResponse<HeartInfo>> createRequest() {
        return getApi(PetApi.class).drawHeart(recordId, SessionManager.getToken());
    }
}
