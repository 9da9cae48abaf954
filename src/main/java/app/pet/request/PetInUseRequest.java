/*
 * Marks one pet as in use by posting its id with the current session token, and yields the
 * AdoptedPetBean carried in the response.
 */
package app.pet.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;

import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class PetInUseRequest extends ServiceCache<AdoptedPetBean> {
    public final String petId;

    public PetInUseRequest(String petId) {
        this.petId = petId;
    }

    @Override
    public Call<HttpResponse<AdoptedPetBean>> createCall() {
        return getApi(PetApi.class).setPetInUse(petId, SessionManager.getToken());
    }
}
