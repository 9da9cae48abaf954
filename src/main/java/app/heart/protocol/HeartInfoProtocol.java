/*
 * Builds the Retrofit call that sends the stored recordId and the current session token to
 * PetApi.stealHeart, and delivers a single HeartInfo through the ServiceCache base class.
 */
package app.heart.protocol;

import app.auth.session.SessionManager;
import app.pet.request.PetApi;
import app.ui.base.result.ServiceCache;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.remote.pojo.HeartInfo;

import org.jetbrains.annotations.NotNull;

public final class HeartInfoProtocol extends ServiceCache<HeartInfo> {

    /**
     * The record id is fixed at construction and read each time createRequest builds a call.
     */
    public final String recordId;

    public HeartInfoProtocol(@NotNull String recordId) {
        this.recordId = recordId;
    }

    @NotNull
    @Override
    public retrofit2.Call<HttpResponse<HeartInfo>> createRequest() {
        return getApi(PetApi.class).stealHeart(recordId, SessionManager.getToken());
    }
}
