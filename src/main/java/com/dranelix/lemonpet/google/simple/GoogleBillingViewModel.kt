/*
 * Wraps the billing service from Axis, together with two stored SKU detail results and an enabled
 * flag, for the billing sample screen. SKU ids come from the server's price endpoints through
 * skusOf on the IO dispatcher, then go to queryProducts for Play details. The results are kept
 * with setPurchaseFlow and setSubscriptionFlow for use with launchBillingFlow. Every billing call
 * goes through a nullable service, so without one the calls return null or do nothing.
 */
package com.dranelix.lemonpet.google.simple

import android.app.Activity
import android.os.Bundle
import app.auth.session.SessionManager
import cn.com.dranelix.network.HttpMaster
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResult
import com.dorrolia.core.axis.Axis
import com.dranelix.lemonpet.google.api.IGoogleBillingApi
import com.dranelix.lemonpet.google.api.IGoogleBillingCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONObject
import shop.price.api.ShopPriceApi

/**
 * State and billing calls of the billing sample screen. Billing goes through the IGoogleBillingApi
 * service; the SKUs are those of the server's coin packages (in-app) and VIP packages
 * (subscriptions).
 */
class GoogleBillingViewModel {

    /**
     * Looked up once, on first use. A null result is cached too, so every later call keeps doing
     * nothing.
     */
    private val mBillingApi: IGoogleBillingApi? by lazy { Axis.getService(IGoogleBillingApi::class.java) }

    private var enabled = false
    private var purchaseFlow: SkuDetailsResult? = null
    private var subscriptionFlow: SkuDetailsResult? = null

    fun registerCallback(callback: IGoogleBillingCallback) {
        mBillingApi?.setBillingCallback(callback)
    }

    fun isEnabled() = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    suspend fun getSinglePaymentSkus(): List<String> = skusOf { api, token -> api.getCoinsPackages(token) }

    suspend fun getSubscriptionSkus(): List<String> = skusOf { api, token -> api.getVipPackages(token, false) }

    /**
     * Null only when no billing service is available; otherwise the service's result is passed
     * back as is.
     */
    suspend fun queryProducts(skus: List<String>, skuType: String): SkuDetailsResult? =
        mBillingApi?.querySkuDetailsFromGooglePlay(skus, skuType)

    /**
     * Nothing here refreshes the stored result, so it stays until it is set again.
     */
    fun setPurchaseFlow(flow: SkuDetailsResult?) {
        purchaseFlow = flow
    }

    fun getPurchaseFlow() = purchaseFlow

    fun setSubscriptionFlow(flow: SkuDetailsResult?) {
        subscriptionFlow = flow
    }

    fun getSubscriptionFlow() = subscriptionFlow

    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails): BillingResult? =
        mBillingApi?.launchBillingFlow(activity, skuDetails)

    /**
     * Connects to the billing system; the bundle carries billing_connection_result (0 when
     * connected), or is null without a billing service.
     */
    suspend fun queryPurchases(): Bundle? = mBillingApi?.connectBillingSystem()

    suspend fun consumePurchase(purchase: Purchase) {
        mBillingApi?.consumePurchase(purchase)
    }

    suspend fun acknowledgePurchase(purchase: Purchase) {
        mBillingApi?.acknowledgePurchase(purchase)
    }

    /**
     * The non-empty skuId of each entry of the response's data list; empty on any failure.
     */
    private suspend fun skusOf(request: suspend (ShopPriceApi, String?) -> ResponseBody?): List<String> =
        withContext(Dispatchers.IO) {
            try {
                // The token may be null and is passed on as is. A null body yields an empty list
                // before any parsing.
                val body = request(HttpMaster.createApi(ShopPriceApi::class.java), SessionManager.getToken())
                    ?.string() ?: return@withContext emptyList<String>()
                // A missing or non-array data field also yields an empty list. Entries that are
                // not objects, or that have an empty or missing skuId, are dropped, so data
                // [{skuId:"a"},{},{skuId:""}] gives ["a"].
                val data = JSONObject(body).optJSONArray("data") ?: return@withContext emptyList<String>()
                (0 until data.length()).mapNotNull { i -> data.optJSONObject(i)?.optString("skuId")?.takeIf { it.isNotEmpty() } }
            } catch (e: Exception) {
                // Network, IO and JSON failures all end here, so callers cannot tell a failure
                // from a server that lists no packages.
                emptyList()
            }
        }
}
