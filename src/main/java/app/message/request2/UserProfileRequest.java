/*
 * Builds the profile request for one user id, sending the current session token with it.
 */
package app.message.request2;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.remote.pojo.UserProfileInfo;

import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;
import app.pet.request.PetApi;

import retrofit2.Call;

public final class UserProfileRequest extends ServiceCache<UserProfileInfo> {

    public final String userId;

    public UserProfileRequest(String id){
        this.userId = id;
    }

    public Call<HttpResponse<UserProfileInfo>> createCall() {
        // The token is read when the call is created, not when the request is constructed.
        return ((PetApi) getApi(PetApi.class)).getUserProfile(userId,SessionManager.instance.getToken());
    }
}
