/*
 * Wraps one lazily built Play billing client that every method here shares. connectBillingSystem
 * suspends on startConnection until BillingSetupListener reports, then SKU queries, the purchase
 * flow, acknowledgement and consumption all go through the same client. Purchase outcomes do not
 * come back from launchBillingFlow. They arrive later in the purchases-updated listener, which
 * forwards them to the callback given to setCallback. The callback must be set before a flow is
 * launched, because with no callback the null-safe calls drop those results without notice.
 */
package com.dranelix.lemonpet.google.billing

import android.app.Activity
import android.os.Bundle
import app.core.manager.Framework
import app.log.sink.StatisticsUtil
import app.util.Logger
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.querySkuDetails
import com.dranelix.lemonpet.google.api.IGoogleBillingCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class GoogleBillingModel {
    companion object {
    }

    private var callback: IGoogleBillingCallback? = null

    /**
     * Forwards each purchase of an OK update to the callback one at a time. USER_CANCELED maps to
     * the cancel callback, and every other case maps to the error callback, including OK with a
     * null list. The statistics event is sent for every update, whatever the outcome.
     */
    private val mPurchasesUpdatedListener: PurchasesUpdatedListener by lazy {
        object : PurchasesUpdatedListener {
            override fun onPurchasesUpdated(
                billingResult: BillingResult, purchases: MutableList<Purchase>?
            ) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    for (purchase in purchases) {
                        callback?.onPurchaseResult(purchase)
                    }
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                    callback?.onPurchaseCanceled()
                } else {
                    callback?.onPurchaseError()
                }

                StatisticsUtil.onEventWithLabel(
                    "google_purchases_updated_listener_result",
                    "code: ${billingResult.responseCode},msg: ${billingResult.debugMessage}"
                )
            }
        }
    }

    /**
     * Built on first access from the activity that is on top at that moment, with pending
     * purchases enabled. Every method below reuses this single client.
     */
    private val mBillingClient: BillingClient by lazy {
        BillingClient.newBuilder(Framework.getInstance().environment.topActivity)
            .setListener(mPurchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Returns only whether the purchase screen could be started. The purchase itself is reported
     * later through the update listener.
     */
    fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails): BillingResult {
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        return mBillingClient.launchBillingFlow(activity, flowParams)
    }

    /**
     * 确认商品交易
     */
    suspend fun acknowledgePurchase(purchase: Purchase): BillingResult? {
        // An already acknowledged purchase returns null without sending a request.
        // acknowledgePurchaseForResult skips this check and always sends one.
        if (!purchase.isAcknowledged) {
            //需要验证没有验证
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                    .build()

            return mBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
        }

        return null
    }

    /**
     * 确认商品交易
     */
    suspend fun acknowledgePurchaseForResult(
        purchase: Purchase
    ): BillingResult {
        //验证
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
                .build()
        return mBillingClient.acknowledgePurchase(acknowledgePurchaseParams)
    }

    /**
     * 从Google Play查找虚拟商品
     */
    suspend fun querySkuDetailsFromGooglePlay(
        skuIds: List<String>, type: String
    ): SkuDetailsResult {
        val skuDetailsParams = SkuDetailsParams.newBuilder()
        skuDetailsParams.setSkusList(skuIds).setType(type)

        // The query runs on the IO dispatcher, and its result is logged before it is returned.
        return withContext(Dispatchers.IO) {
            mBillingClient.querySkuDetails(skuDetailsParams.build())
        }.also {
            Logger.debug(it)
        }
    }

    /**
     * Synchronous lookup on the client. The returned list may be null, so callers must handle that
     * case.
     */
    fun queryPurchases(skuType: String): MutableList<Purchase>? {
        return mBillingClient.queryPurchases(skuType).purchasesList
    }

    suspend fun consumePurchase(purchase: Purchase) {
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        val consumeResult = mBillingClient.consumePurchase(consumeParams)

        // Response code 0 is BillingResponseCode.OK. On failure the callback is never told, so use
        // consumePurchaseForResult when the caller needs the failure.
        if (consumeResult.billingResult.responseCode == 0) {
            callback?.onConsumeResult(consumeResult)
        }
    }

    suspend fun consumePurchaseForResult(purchase: Purchase): ConsumeResult {
        val consumeParams =
            ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        return mBillingClient.consumePurchase(consumeParams)
    }

    suspend fun connectBillingSystem(): Bundle {
        // 尝试连接3次
        var connectionResult = false
        // Makes up to three setup attempts and stops at the first success. For example, if the
        // first attempt fails and the second succeeds, then on i = 2 the check breaks, so there
        // are two attempts and the result is true.
        for (i in 0..2) {
            if (connectionResult) {
                break
            } else {
                connectionResult = awaitBillingSetup()
            }
        }

        // Stores 0 when connected and -1 after three failed attempts, under the key
        // billing_connection_result.
        return Bundle().apply {
            if (connectionResult) {
                this.putInt("billing_connection_result", 0)
            } else {
                this.putInt("billing_connection_result", -1)
            }
        }
    }

    fun setCallback(callback: IGoogleBillingCallback) {
        this.callback = callback
    }

    /**
     * 等待billing连接结束
     */
    private suspend fun awaitBillingSetup(): Boolean {
        // Suspends until BillingSetupListener resumes with true for OK, or with false for any
        // other code or a disconnect. Each call starts a fresh connection attempt on the shared
        // client.
        return suspendCancellableCoroutine { continuation ->
            mBillingClient.startConnection(BillingSetupListener(continuation))
        }
    }
}
