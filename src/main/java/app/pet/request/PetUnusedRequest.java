/*
 * Posts a pet id with the current session token to mark that pet unused; the response carries a
 * Boolean inside HttpResponse.
 */
package app.pet.request;

import cn.com.dranelix.network.respon.HttpResponse;

import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class PetUnusedRequest extends ServiceCache<Boolean> {
    public final String petId;

    public PetUnusedRequest(String petId) {
        this.petId = petId;
    }

    @Override
    public Call<HttpResponse<Boolean>> createCall() {
        return getApi(PetApi.class).setPetUnused(petId, SessionManager.getToken());
    }
}
