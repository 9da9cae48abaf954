/*
 * Requests the pet dictionary list with the current session token; the declared result type is a
 * wildcard list, while createCall returns the concrete PetDictionaryBean list.
 */
package app.pet.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.home.bean.PetDictionaryBean;

import java.util.List;

import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

public final class PetDictionaryRequest extends ServiceCache<List<? extends PetDictionaryBean>> {
    @Override
    public Call<HttpResponse<List<PetDictionaryBean>>> createCall() {
        return getApi(PetApi.class).getPetDictionary(SessionManager.getToken());
    }
}
