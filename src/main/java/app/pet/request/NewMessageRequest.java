/*
 * Queries the new-message count: the constructor fixes the last message time, and createCall sends
 * it with the current session token, expecting a Long in the response.
 */
package app.pet.request;

import cn.com.dranelix.network.respon.HttpResponse;

import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class NewMessageRequest extends ServiceCache<Long> {
    public final long lastMsgTime;

    public NewMessageRequest(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }


    @Override
    public Call<HttpResponse<Long>> createCall() {
        return getApi(PetApi.class).getNewMessageCount(lastMsgTime, SessionManager.getToken());
    }
}
