/*
 * Builds the Retrofit call to PetApi.listDrawnHearts using only the session token, and expects a
 * list of HeartListItem. There is no other input, so every instance sends the same request.
 */
package app.heart.protocol;

import app.auth.session.SessionManager;
import app.pet.request.PetApi;
import app.ui.base.result.ServiceCache;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.remote.pojo.HeartListItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HeartListProtocol extends ServiceCache<List<? extends HeartListItem>> {

    @NotNull
    @Override
    public retrofit2.Call<HttpResponse<List<HeartListItem>>> createRequest() {
        return getApi(PetApi.class).listDrawnHearts(SessionManager.getToken());
    }
}
