/*
 * Describes the cached home-list request. configure builds a cache key from the includeAll flag
 * and the session, and request asks ApiService for the home list with the current token.
 */
package app.tordara.list.protocol;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.gp.home.fragment.gpshimejilist.protocol.HomeTordaraListResp;

import app.api.ApiService;
import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;

import retrofit2.Call;

/**
 * 获取首页 Tordara 列表协议
 */
public final class HomeTordaraListProtocol extends ServiceCache<HomeTordaraListResp> {

    public final boolean includeAll;

    public HomeTordaraListProtocol(String token, boolean includeAll) {
        this.includeAll = includeAll;
    }

    @Override
    public void configure() {
        cacheConfig.key = "HomeTordaraListProtocol_" + includeAll + "_"
                + String.valueOf(SessionManager.getToken()).hashCode();
        // Cache key depends on includeAll and the session; cached data is kept for up to 3600 seconds.
        cacheConfig.maxAgeSeconds = 60 * 60;
    }

    @Override
    public Call<HttpResponse<HomeTordaraListResp>> request() {
        return getApi(ApiService.class).getHomeList(
                SessionManager.getToken(),
                includeAll
        );
    }
}
