/*
 * Renames a pet: the constructor stores the pet id and the nickname argument in petNickname, and
 * createCall posts both as form fields with the session token, expecting an AdoptedPetBean back.
 */
package app.pet.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;

import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class PetRenameRequest extends ServiceCache<AdoptedPetBean> {
    public final String petId;
    public final String petNickname;

    public PetRenameRequest(String petId, String nickname) {
        this.petId = petId;
        this.petNickname = nickname;
    }

    @Override
    public Call<HttpResponse<AdoptedPetBean>> createCall() {
        return getApi(PetApi.class).renamePet(petId, petNickname, SessionManager.getToken());
    }
}
