/*
 * Builds the network call that fetches one pet's detail, keyed by group id. createCall combines
 * that id with the current user's id and the cache flag, and it gets the ApiService through
 * ServiceCache's getApi.
 */
package app.pet.detail.request;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.pet.api.bean.PetDetail;

import app.auth.session.SessionManager;
import app.api.ApiService;
import app.ui.base.result.ServiceCache;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public final class PetDetailRequest extends ServiceCache<PetDetail> {

    public final String groupId;
    public final boolean useCache;

    public PetDetailRequest(@NotNull String groupId, boolean useCache) {
        super();
        Intrinsics.checkNotNullParameter(groupId, "groupId");
        this.groupId=groupId;
        this.useCache=useCache;
    }

    @NotNull
    @Override
    public Call<HttpResponse<PetDetail>> createCall(){
        ApiService api=getApi(ApiService.class);
        // The user id comes from the session at call time, so it reflects whoever is signed in
        // when createCall runs.
        return api.getPetDetail(groupId,SessionManager.CurrentUser.getId(),useCache);
    }
}
