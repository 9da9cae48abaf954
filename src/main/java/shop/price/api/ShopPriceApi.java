package shop.price.api;

import i.k.Continuation;

import l.ResponseBody;

import p.y.Field;
import p.y.FormUrlEncoded;
import p.y.GET;
import p.y.POST;
import p.y.Query;

/**
 * Server price endpoints. Every call needs the user token and suspends on the trailing
 * Continuation until the raw ResponseBody arrives. The goods type is fixed in each path.
 */
public interface ShopPriceApi {

    /**
     * 获取金币礼包
     * @param token 用户token
     */
    @GET("/v5/price/goods?type=coin")
    Object getCoinsPackages(
        @Query("token") String token,
        @Query("force") Boolean force,
        Continuation<? super ResponseBody> cont
    );

    /**
     * 兑换商品
     * @param token 用户token
     * @param productId 商品ID
     * @param epayType 支付方式
     * @param productType 商品类型
     */
    @FormUrlEncoded
    @POST("/v5/price/exchange")
    Object exchangeCoins(
        @Field("token") String token,
        @Field("productId") String productId,
        @Field("epayType") String epayType,
        @Field("productType") String productType,
        Continuation<? super ResponseBody> cont
    );

    /**
     * 获取vip礼包
     * @param token 用户token
     */
    @GET("/v5/price/goods?type=vip")
    Object getVipPackages(
        @Query("token") String token,
        @Query("force") Boolean force,
        Continuation<? super ResponseBody> cont
    );

    /**
     * 用户详细信息
     * @param token 用户token
     */
    @GET("/v5/user/detail-info")
    Object getUserDetailInfo(
        @Query("token") String token,
        @Query("force") Boolean force,
        Continuation<? super ResponseBody> cont
    );
    
    /**
     * 校验google支付结果
     */
    @FormUrlEncoded
    @POST("/v5/googlepay/verify")
    Object verifyGooglePurchase(
        @Field("token") String token,
        @Field("productId") String productId,
        @Field("purchaseToken") String purchaseToken,
        @Field("type") String platform,
        Continuation<? super ResponseBody> cont
    );

    /**
     * Supplies the default when a caller leaves out the force argument of getCoinsPackages.
     */
    final class DefaultImpls {
        // force 未传时默认为 false
        public static Object getCoinsPackages$default(ShopPriceApi api, String token, Boolean force, Continuation cont, int mask, Object superCall) {
            // A non-null superCall is always rejected before any request is made.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCoinsPackages");
            }
            // Bit 2 of mask marks force as left out. Mask 2 sends FALSE whatever force holds, and
            // mask 0 sends force as given.
            return api.getCoinsPackages(token, (mask & 2) != 0 ? Boolean.FALSE : force, cont);
        }
    }

}
