/*
 * Declares the app's Google Play Billing operations in terms of the Play Billing library's own
 * types: connecting to billing, querying products and owned purchases, starting a purchase, and
 * then consuming or acknowledging it. @Keep keeps the interface and its member names through code
 * shrinking.
 */
package com.dranelix.lemonpet.google.api

import android.app.Activity
import android.os.Bundle

import androidx.annotation.Keep

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResult

/**
 * The suspend functions must be called from a coroutine.
 */
@Keep
interface IGoogleBillingApi {
    /**
     * 连接谷歌计费系统
     */
    suspend fun connectBillingSystem(): Bundle
    /**
     * Returns the library's ConsumeResult, so the caller can check the outcome of the consume.
     */
    suspend fun consumePurchaseAsync(purchase: Purchase): ConsumeResult

    /**
     * Returns nothing, so unlike consumePurchaseAsync the caller gets no result to inspect.
     */
    suspend fun consumePurchase(purchase: Purchase)

    /**
     * 确认购买
     */
    suspend fun acknowledgePurchaseAsync(purchase: Purchase): BillingResult

    /**
     * Like consumePurchase, gives back no BillingResult, unlike acknowledgePurchaseAsync.
     */
    suspend fun acknowledgePurchase(purchase: Purchase)

    /**
     * 查询需要购买的商品列表
     */
    suspend fun querySkuDetailsFromGooglePlay(iapTypeList: List<String>, skuType: String): SkuDetailsResult

    /**
     * 查询已购的商品列表
     */
    fun queryPurchases(skuType: String): List<Purchase>?

    /**
     * 请求购买商品
     *
     * @param skuDetails 需要购买的商品
     */
    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails): BillingResult

    fun setBillingCallback(billingCallback: IGoogleBillingCallback)

    fun startGoogleBillingSimpleFragment()

    fun startGoogleAuthSimpleFragment()
}
