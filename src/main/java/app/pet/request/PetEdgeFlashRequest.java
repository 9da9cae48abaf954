/*
 * Fetches edge-flash entries for one pet group; unlike the other requests here, createCall sends
 * only the group id as a path segment, with no session token.
 */
package app.pet.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.pet.api.bean.PetEdgeFlashBean;

import java.util.List;

import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class PetEdgeFlashRequest extends ServiceCache<List<? extends PetEdgeFlashBean>> {
    public final String petGroupId;

    public PetEdgeFlashRequest(String petGroupId) {
        this.petGroupId = petGroupId;
    }

    @Override
    public Call<HttpResponse<List<PetEdgeFlashBean>>> createCall() {
        return getApi(PetApi.class).getPetEdgeFlash(petGroupId);
    }
}
