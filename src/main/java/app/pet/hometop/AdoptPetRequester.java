/*
 * Sends a pet adoption request through the shared HttpMaster, building a PetRenameRequest from the
 * pet id and nickname and handing the caller's callback straight to it.
 */
package app.pet.hometop;

import cn.com.dranelix.network.HttpMaster;

import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;

import app.http.callback.Callback;

import app.pet.request.PetRenameRequest;

public final class AdoptPetRequester {

    public final HttpMaster httpMaster;

    public AdoptPetRequester() {
        this.httpMaster = HttpMaster.INSTANCE;
    }

    public final void requestAdoptPet(String petId, String nickname, Callback<AdoptedPetBean> callback) {
        this.httpMaster.request(new PetRenameRequest(petId, nickname), callback);
    }
}
