/*
 * Builds the request for the shop's goods list, sending the current session token, the shop type
 * and the onlyAvailable flag through PetApi. configure sets the cache key and the maximum age.
 */
package feed.shop.protocol;

import cn.com.dranelix.network.respon.HttpResponse;

import com.dranelix.lemonpet.petfree.feed.pojo.FeedShopInfo;

import app.http.master.CacheConfig;

import app.auth.session.SessionManager;

import app.pet.request.PetApi;

import app.ui.base.result.ServiceCache;

import kotlin.jvm.internal.DefaultConstructorMarker;

import retrofit2.Call;

public final class ShopGoodsRequest extends ServiceCache<FeedShopInfo> {
    public final boolean onlyAvailable;
    public final String shopType;

    public ShopGoodsRequest(boolean onlyAvailable, String type, int defaultsMask, DefaultConstructorMarker marker) {
        // When bit 0 of defaultsMask is set, the passed onlyAvailable is replaced by false, so
        // mask 1 with true yields false. The type is passed through unchanged.
        this((defaultsMask & 1) != 0 ? false : onlyAvailable, type);
    }

    public ShopGoodsRequest(boolean onlyAvailable, String type) {
        super();
        this.onlyAvailable = onlyAvailable;
        this.shopType = type;
    }

    @Override
    public void configure() {
        CacheConfig cacheConfig = this.cacheConfig;
        cacheConfig.key = "GetShopGoodsProtocol";
        // 5 * 60 * 60 = 18000 seconds, which is five hours.
        cacheConfig.maxAgeSeconds = 5 * 60 * 60;
    }

    @Override
    public Call<HttpResponse<FeedShopInfo>> createCall() {
        // The token is read when the call is created, not when the request object is constructed.
        return ((PetApi) getApi(PetApi.class)).getShopGoods(SessionManager.getToken(), this.shopType, this.onlyAvailable);
    }
}
