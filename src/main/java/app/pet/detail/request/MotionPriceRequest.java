/*
 * Builds the network call that fetches motion prices for one pet. ServiceCache supplies getApi and
 * drives the call. createCall passes the pet id, the current user's id from SessionManager, and
 * the cache flag given at construction.
 */
package app.pet.detail.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.gp.detail.pojo.MotionPrice;

import app.auth.session.SessionManager;
import app.api.ApiService;
import app.ui.base.result.ServiceCache;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import retrofit2.Call;

public final class MotionPriceRequest extends ServiceCache<List<? extends MotionPrice>> {

    public final String petId;
    public final boolean useCache;

    public MotionPriceRequest(@NotNull String petId, boolean useCache) {
        super();
        Intrinsics.checkNotNullParameter(petId, "petId");
        this.petId=petId;
        this.useCache=useCache;
    }

    @NotNull
    @Override
    public Call<HttpResponse<List<MotionPrice>>> createCall(){
        ApiService api=getApi(ApiService.class);
        // The user id is read each time createCall runs, not when the request is constructed.
        return api.getMotionPrice(petId,SessionManager.CurrentUser.getId(),useCache);
    }
}
