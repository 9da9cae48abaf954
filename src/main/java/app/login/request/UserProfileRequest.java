/*
 * Fetches the current user's profile, sending the session token and a force-refresh flag, and keys
 * the cache by the current user id.
 */
package app.login.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dorrolia.loginaboard.api.pojo.UserProfile;

import app.auth.session.SessionManager;
import app.login.api.LoginApi;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class UserProfileRequest extends ServiceCache<UserProfile> {
    public final boolean forceRefresh;

    public UserProfileRequest(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void prepare() {
        // cache the profile per user
        cacheConfig.key = SessionManager.getUserId() + "_userProfile";
    }

    @Override
    public Call<HttpResponse<UserProfile>> createResponseCall() {
        // The token is read from SessionManager when the call is created, not when the request is
        // constructed.
        Call<HttpResponse<UserProfile>> call = ((LoginApi) getApi(LoginApi.class)).getUserProfile(SessionManager.getToken(), forceRefresh);
        return call;
    }
}
