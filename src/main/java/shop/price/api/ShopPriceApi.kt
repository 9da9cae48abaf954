package shop.price.api

import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Server price endpoints. Every call needs the user token and suspends until the raw ResponseBody
 * arrives. The goods type is fixed in each path.
 */
interface ShopPriceApi {

    /**
     * 获取金币礼包
     * @param token 用户token
     */
    // force 未传时默认为 false
    @GET("/v5/price/goods?type=coin")
    suspend fun getCoinsPackages(
        @Query("token") token: String?,
        @Query("force") force: Boolean? = false
    ): ResponseBody?

    /**
     * 兑换商品
     * @param token 用户token
     * @param productId 商品ID
     * @param epayType 支付方式
     * @param productType 商品类型
     */
    @FormUrlEncoded
    @POST("/v5/price/exchange")
    suspend fun exchangeCoins(
        @Field("token") token: String?,
        @Field("productId") productId: String?,
        @Field("epayType") epayType: String?,
        @Field("productType") productType: String?
    ): ResponseBody?

    /**
     * 获取vip礼包
     * @param token 用户token
     */
    @GET("/v5/price/goods?type=vip")
    suspend fun getVipPackages(
        @Query("token") token: String?,
        @Query("force") force: Boolean?
    ): ResponseBody?

    /**
     * 用户详细信息
     * @param token 用户token
     */
    @GET("/v5/user/detail-info")
    suspend fun getUserDetailInfo(
        @Query("token") token: String?,
        @Query("force") force: Boolean?
    ): ResponseBody?
    
    /**
     * 校验google支付结果
     */
    @FormUrlEncoded
    @POST("/v5/googlepay/verify")
    suspend fun verifyPurchase(
        @Field("token") token: String?,
        @Field("productId") productId: String?,
        @Field("purchaseToken") purchaseToken: String?,
        @Field("type") platform: String?
    ): ResponseBody?

}
