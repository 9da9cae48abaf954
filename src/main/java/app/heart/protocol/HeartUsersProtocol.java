/*
 * Builds the Retrofit call to PetApi.heartList through the Kotlin default-argument helper, passing
 * the session token. The result is a list of HeartUserInfo.
 */
package app.heart.protocol;

import app.auth.session.SessionManager;
import app.pet.request.PetApi;
import app.ui.base.result.ServiceCache;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.remote.pojo.HeartUserInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class HeartUsersProtocol extends ServiceCache<List<? extends HeartUserInfo>> {

    @NotNull
    @Override
    public retrofit2.Call<HttpResponse<List<HeartUserInfo>>> createRequest() {
        // 第一个参数使用接口声明的默认值（掩码 1）
        return PetApi.DefaultImpls.heartList$default(getApi(PetApi.class), 0, SessionManager.getToken(), 1, null);
    }
}
