/*
 * Posts a pet id with the current session token to fetch that pet's AdoptedPetBean; the id is
 * fixed at construction and reused by every createCall.
 */
package app.pet.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;

import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class PetInfoRequest extends ServiceCache<AdoptedPetBean> {
    public final String petId;

    public PetInfoRequest(String petId) {
        this.petId = petId;
    }

    @Override
    public Call<HttpResponse<AdoptedPetBean>> createCall() {
        return getApi(PetApi.class).getPetInfo(petId, SessionManager.getToken());
    }
}
