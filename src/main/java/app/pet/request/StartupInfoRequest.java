/*
 * Loads startup profile info in one call that carries both the last heart time and the last
 * message time, the same values the separate new-heart and new-message requests send, plus the
 * current session token.
 */
package app.pet.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.remote.pojo.UserProfileInfo;

import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class StartupInfoRequest extends ServiceCache<UserProfileInfo> {
    public final long lastHeartTime;
    public final long lastMsgTime;

    public StartupInfoRequest(long lastHeartTime, long lastMsgTime) {
        this.lastHeartTime = lastHeartTime;
        this.lastMsgTime = lastMsgTime;
    }

    @Override
    public Call<HttpResponse<UserProfileInfo>> createCall() {
        return getApi(PetApi.class).getStartupInfo(lastHeartTime, lastMsgTime, SessionManager.getToken());
    }

}
