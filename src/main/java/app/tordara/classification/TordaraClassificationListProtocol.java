/*
 * Describes the cached request for one category's pet list. configure sets the cache entry, and
 * request builds the Retrofit call that ServiceCache uses when data must come from the network.
 */
package app.tordara.classification;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.pet.api.bean.Pet;

import app.api.ApiService;
import app.auth.session.SessionManager;
import app.ui.base.result.ServiceCache;

import java.util.List;

import retrofit2.Call;

/**
 * 获取单个分类下的 Tordara 列表协议
 * - 返回 List<Pet>，后续在 ViewModel 中转换为 List<ListItem>
 */
public final class TordaraClassificationListProtocol extends ServiceCache<List<Pet>> {

    public final String category;
    public final boolean includeHidden;

    /**
     * @param category     分类 code
     * @param includeHidden 是否包含隐藏宠物
     */
    public TordaraClassificationListProtocol(String category, boolean includeHidden) {
        this.category = category;
        this.includeHidden = includeHidden;
    }

    @Override
    public void configure() {
        // Each category gets its own cache entry; a null category gives the key suffix null.
        cacheConfig.key = "TordaraClassificationListProtocol-" + category;
        // 列表缓存最长时间（1 小时）
        cacheConfig.maxAgeSeconds = 60 * 60;
    }

    @Override
    public Call<HttpResponse<List<Pet>>> request() {
        // The token is read when the call is built, not when the protocol is created.
        return getApi(ApiService.class).getPetList(
                category,
                0,
                100,
                SessionManager.getToken(),
                includeHidden
        );
    }
}
