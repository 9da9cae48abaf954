/*
 * Builds the Retrofit call to PetApi.listStolenHearts for one user. It passes the session token
 * first and the stored userId second, and expects a list of HeartListItem.
 */
package app.heart.protocol;

import app.auth.session.SessionManager;
import app.pet.request.PetApi;
import app.ui.base.result.ServiceCache;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.remote.pojo.HeartListItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HeartListByUserProtocol extends ServiceCache<List<? extends HeartListItem>> {

    /**
     * Set once in the constructor, and passed as the second argument of the API call.
     */
    public final String userId;

    public HeartListByUserProtocol(@NotNull String userId) {
        this.userId = userId;
    }

    @NotNull
    @Override
    public retrofit2.Call<HttpResponse<List<HeartListItem>>> createRequest() {
        return getApi(PetApi.class).listStolenHearts(SessionManager.getToken(), userId);
    }
}
