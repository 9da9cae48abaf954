/*
 * Queries the new-heart count: the constructor fixes the last heart time, and createCall sends it
 * with the current session token, expecting a Long in the response.
 */
package app.pet.request;

import cn.com.dranelix.network.respon.HttpResponse;

import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class NewHeartRequest extends ServiceCache<Long> {
    public final long lastHeartTime;

    public NewHeartRequest(long lastHeartTime) {
        this.lastHeartTime = lastHeartTime;
    }

    @Override
    public Call<HttpResponse<Long>> createCall() {
        return getApi(PetApi.class).getNewHeartCount(lastHeartTime, SessionManager.getToken());
    }
}
