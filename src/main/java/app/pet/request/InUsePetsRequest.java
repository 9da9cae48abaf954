/*
 * Builds the call that fetches the list of in-use adopted pets; the session token is read from
 * SessionManager each time createCall runs rather than stored on the request.
 */
package app.pet.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.home.top.AdoptedPetBean;

import java.util.ArrayList;

import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class InUsePetsRequest extends ServiceCache<ArrayList<AdoptedPetBean>> {
    @Override
    public Call<HttpResponse<ArrayList<AdoptedPetBean>>> createCall() {
        return getApi(PetApi.class).listInUsePets(SessionManager.getToken());
    }

}
