/*
 * Loads subscription plans from the shop server, runs a Google Play subscription purchase for the
 * chosen plan, then has the server verify that purchase before it is acknowledged with Google
 * Play. getSubscriptionPlans fills plans, the UI sets selectedPlan, and subscribe then connects to
 * billing, looks up the product details and waits on billing callbacks for the resulting Purchase.
 * handleAfterSubscribe and onAcknowledgeException both run asyncPayment first and call
 * acknowledgePurchase only when the server returns true. Billing work goes through a service
 * resolved from Axis; if that service is null, each billing step ends early with null or false.
 */
package com.dranelix.lemonpet.gp.shop.subs.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.SessionManager
import app.common.LogUtil
import app.log.sink.StatisticsUtil
import app.ui.base.result.Result2
import app.ui.base.result.getOrNull
import app.util.Logger
import cn.com.dranelix.network.HttpMaster
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.dorrolia.core.axis.Axis
import com.dranelix.appbase.adapter.network.RemoteException
import com.dranelix.appbase.adapter.network.RemoteObj
import com.dranelix.lemonpet.google.api.IGoogleBillingApi
import com.dranelix.lemonpet.google.api.IGoogleBillingCallback
import com.dranelix.lemonpet.gp.shop.pojo.ProductBean
import com.dranelix.lemonpet.gp.shop.subs.vo.SubscriptionPlan
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import shop.price.api.ShopPriceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class MemberSubscriptionViewModel : ViewModel() {

    /**
     * Resolved on first use; if the lookup gives null, subscribeMemberPlan returns null and
     * acknowledgePurchase returns false.
     */
    private val mGoogleApi: IGoogleBillingApi? by lazy {
        Axis.getService(IGoogleBillingApi::class.java)
    }

    /**
     * Read only by subscribe; it must be set before subscribe runs, or subscribe returns null.
     */
    val selectedPlan = MutableLiveData<SubscriptionPlan>()

    /**
     * Replaced as a whole on each completed load, and set to an empty list when the server body
     * has no data.
     */
    val plans: MutableLiveData<List<SubscriptionPlan>> = MutableLiveData()

    /**
     * Posts the purchase token with the "vip" type to exchangeCoins and returns the Boolean data
     * of the parsed reply. It returns false when the API or response is null, when the request
     * throws, or when the body cannot be parsed.
     */
    suspend fun asyncPayment(purchase: Purchase): Boolean {
        val startTime = System.currentTimeMillis()
        val result: Result2<RemoteObj<Boolean>>? = withContext(Dispatchers.IO) {
            try {
                val httpClient =
                    HttpMaster.createApi(ShopPriceApi::class.java)
                        ?: return@withContext null

                val token = SessionManager.getToken()

                // Only the first sku is sent; a purchase with no skus sends an empty id.
                val productId = purchase.skus.firstOrNull() ?: ""

                val response = httpClient.exchangeCoins(
                    token,
                    productId,
                    purchase.purchaseToken,
                    "vip"
                ) ?: return@withContext null

                val json = response.string()

                var remoteObj: RemoteObj<Boolean>? = null
                // Parse errors are swallowed here, so a malformed body becomes a Failure result
                // instead of reaching the outer catch.
                try {
                    remoteObj = Gson().fromJson(json, BooleanRemoteObjToken().type)
                } catch (e: Exception) {
                }

                remoteObj
                    ?.let { Result2.Success(it) }
                    ?: Result2.Failure(RemoteException(-1, "服务器无信息返回"))
            } catch (e: Exception) {
                LogUtil.logDuration("request_server_verify_time", startTime, "失败 ${purchase.skus} ")
                StatisticsUtil.onEventWithLabel("request_server_verify_result_multi", "失败 ${purchase.skus}")
                null
            }
        }

        return if (result == null) {
            false
        } else {
            // Runs for any non-null result, including the Failure built from an unparsable body,
            // so this label marks a finished request rather than a true verification flag.
            LogUtil.logDuration("request_server_verify_time", startTime, "成功 ${purchase.skus} ")
            StatisticsUtil.onEventWithLabel("request_server_verify_result_multi", "成功 ${purchase.skus}")
            // A Failure or a null data field both give false.
            result.getOrNull()?.data ?: false
        }
    }

    suspend fun acknowledgePurchase(purchase: Purchase): Boolean {
        // True only when the service returns a result whose response code is OK; a missing service
        // or a null result counts as failure.
        val acknowledged =
            mGoogleApi?.acknowledgePurchaseAsync(purchase)?.takeIf { it.responseCode == BillingClient.BillingResponseCode.OK } != null
        StatisticsUtil.onEventWithLabel("shop_google_pay_subscription_acknowledge_result_multi", if (acknowledged) "成功" else "失败")
        return acknowledged
    }

    /**
     * onFinished gets false when the request throws and gets whether the list is non-empty after a
     * reply. When the API or response is null, it is not called at all.
     */
    suspend fun getSubscriptionPlans(onFinished: ((Boolean) -> Unit)?) {
        val startTime = System.currentTimeMillis()

        val result: Result2<RemoteObj<List<ProductBean>>>? = withContext(Dispatchers.IO) {
            try {
                val httpClient =
                    HttpMaster.createApi(ShopPriceApi::class.java)
                        ?: return@withContext null
                val token = SessionManager.getToken()

                val response = httpClient.getVipPackages(
                    token,
                    false
                ) ?: return@withContext null

                val json = response.string()

                var remoteObj: RemoteObj<List<ProductBean>>? = null
                try {
                    remoteObj = Gson().fromJson(json, ProductPlanListToken().type)
                } catch (e: Exception) {
                }

                remoteObj
                    ?.let { Result2.Success(it) }
                    ?: Result2.Failure(RemoteException(-1, "服务器无信息返回"))
            } catch (e: Exception) {
                LogUtil.logDuration("request_subscription_plan_time", startTime, "失败")
                StatisticsUtil.onEventWithLabel("request_subscription_plan_result_multi", "失败")
                // The exception path switches to Main for the callback. The normal path calls it
                // later, on the caller's context.
                withContext(Dispatchers.Main) {
                    onFinished?.invoke(false)
                }
                null
            }
        }

        if (result != null) {
            LogUtil.logDuration("request_subscription_plan_time", startTime, "成功")
            StatisticsUtil.onEventWithLabel("request_subscription_plan_result_multi", "成功")

            val remote = result.getOrNull()

            // skuID falls back to the productId string. For example, an originalPrice of 9.99
            // becomes "$9.99", and an activityName of "Sale" becomes "(Sale)" while null gives "".
            val list = remote?.data?.map {
                SubscriptionPlan(
                    skuID = it.skuId ?: it.productId.toString(),
                    subscriptionPeriod = it.dataCount,
                    formattedOriginalPrice = "$${it.originalPrice}",
                    formattedPrice = "$${it.discountPrice}",
                    formattedDiscountPercent = it.activityName?.let { "($it)" } ?: ""
                )
            } ?: emptyList()

            // LiveData.value must be set on the main thread, so this method has to be called from
            // a main-thread coroutine.
            plans.value = list
            onFinished?.invoke(list.isNotEmpty())
        }
    }

    suspend fun subscribeMemberPlan(activity: Activity, subscriptionPlan: SubscriptionPlan): Purchase? {
        // Connects to billing and checks the connection result in the bundle. It then queries
        // "subs" details and takes the first entry; any failure returns null before a callback is
        // registered.
        var billingConnectBundle = mGoogleApi?.connectBillingSystem() ?: return null
        val connectResult = billingConnectBundle.getInt("billing_connection_result")
        if (connectResult != BillingClient.BillingResponseCode.OK) return null

        val productDetailsResult = mGoogleApi?.querySkuDetailsFromGooglePlay(listOf(subscriptionPlan.skuID), "subs") ?: return null
        val skuDetail = productDetailsResult.skuDetailsList?.firstOrNull() ?: return null


        // The continuation is resumed with the purchase from onPurchaseResult, or with null on an
        // error or a cancel, so a null purchase reaches the caller as a failed subscription.
        return suspendCancellableCoroutine<Purchase?> {

            // The callback is set before the flow starts, so no result can arrive unheard. The
            // error and cancel paths check isActive so they do not resume an already finished
            // continuation.
            mGoogleApi?.setBillingCallback(object : IGoogleBillingCallback() {
                override fun onPurchaseResult(purchase: Purchase?) {
                    Logger.debugWithTag(
                        TAG,
                        "onPurchaseResult"
                    )
                    it.resume(purchase)

                    StatisticsUtil.onEventWithLabel(
                        "shop_google_pay_subscription_result",
                        (if (purchase == null) "失败 " else "成功 ") + subscriptionPlan.skuID
                    )
                }

                override fun onPurchaseError() {
                    Logger.debugWithTag(
                        TAG,
                        "onPurchaseError"
                    )
                    if (it.isActive) it.resume(null)

                    StatisticsUtil.onEventWithLabel(
                        "shop_google_pay_subscription_result",
                        "失败 ${subscriptionPlan.skuID}"
                    )
                }

                override fun onPurchaseCanceled() {
                    Logger.debugWithTag(
                        TAG,
                        "onPurchaseCanceled"
                    )
                    if (it.isActive) it.resume(null)
                    StatisticsUtil.onEventWithLabel(
                        "shop_google_pay_subscription_result",
                        "取消 ${subscriptionPlan.skuID}"
                    )
                }
            })

            // The flow starts in a separate viewModelScope coroutine, so this lambda returns at
            // once and the call stays suspended until one of the callbacks resumes it.
            viewModelScope.launch {
                mGoogleApi?.launchBillingFlow(activity, skuDetail)
            }
        }
    }

    suspend fun subscribe(activity: Activity): Purchase? {
        // Returns null without touching billing when no plan is selected.
        return subscribeMemberPlan(activity, selectedPlan.value ?: return null)
    }

    /**
     * Shared across calls to onAcknowledgeException and lowered by each failed verification. After
     * four straight failures it goes 3, 2, 1, 0 and is then reset to 3. A success leaves it at
     * whatever value it had reached.
     */
    private var retryCount = 3

    // Retries server verification until the retry budget is used up, then resets the budget.
    suspend fun onAcknowledgeException(purchase: Purchase) {
        // Each retry recurses at once, with no delay between server calls.
        if (asyncPayment(purchase)) {
            acknowledgePurchase(purchase)
        } else if (retryCount > 0) {
            retryCount--
            onAcknowledgeException(purchase)
        } else{
            retryCount = 3
        }
    }

    suspend fun handleAfterSubscribe(purchase: Purchase): Boolean {
        // The purchase is acknowledged only after the server confirms it, and a false verification
        // skips acknowledgement.
        return if (asyncPayment(purchase)) {
            acknowledgePurchase(purchase)
        } else {
            false
        }
    }

    /**
     * These TypeToken subclasses keep the nested generic arguments at runtime, so Gson can build
     * RemoteObj with its inner list or Boolean type.
     */
    private class ProductPlanListToken : TypeToken<RemoteObj<List<ProductBean>>>()

    private class BooleanRemoteObjToken : TypeToken<RemoteObj<Boolean>>()

    companion object {
        /**
         * Prefix passed to Logger.debugWithTag by the billing callbacks.
         */
        private const val TAG = "[MemberSubscriptionViewModel]: "
    }
}
