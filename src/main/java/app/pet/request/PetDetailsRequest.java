/*
 * Fetches details for several pets in one call: the id array is sent as a repeated petId query,
 * and force ends up false because mask 4 passed to the getPetDetails default helper overrides the
 * given value.
 */
package app.pet.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.pet.api.bean.PetDetailBean;

import java.util.List;

import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class PetDetailsRequest extends ServiceCache<List<? extends PetDetailBean>> {
    public final String[] petIds;

    public PetDetailsRequest(String[] petIds) {
        this.petIds = petIds;
    }

    @Override
    public Call<HttpResponse<List<PetDetailBean>>> createCall() {
        return PetApi.DefaultImpls.getPetDetails$default(getApi(PetApi.class), petIds, SessionManager.getToken(), false, 4, null);
    }
}
