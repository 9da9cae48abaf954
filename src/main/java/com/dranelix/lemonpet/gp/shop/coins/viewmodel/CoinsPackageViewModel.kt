/*
 * Holds the coin packages the shop offers and drives the Google Play purchase of one of them.
 * getCoinsPackages fetches the list from the server on the IO dispatcher and publishes it to
 * coinsPackages, and the user's pick sits in selectedPackage. The purchase methods connect to
 * billing, look up the SKU and suspend until PurchaseCallback resumes them with the Purchase.
 * handleAfterPurchase and onConsumeException then verify that purchase with the server through
 * asyncPayment before consuming it through the billing service.
 */
package com.dranelix.lemonpet.gp.shop.coins.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.session.SessionManager
import app.ui.base.result.Result2
import app.ui.base.result.getOrNull
import app.common.LogUtil
import app.log.sink.StatisticsUtil
import shop.price.api.ShopPriceApi
import cn.com.dranelix.network.HttpMaster
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.dorrolia.core.axis.Axis
import com.dranelix.appbase.adapter.network.RemoteException
import com.dranelix.appbase.adapter.network.RemoteObj
import com.dranelix.lemonpet.google.api.IGoogleBillingApi
import com.dranelix.lemonpet.google.api.IGoogleBillingCallback
import com.dranelix.lemonpet.gp.shop.coins.vo.CoinsPackage
import com.dranelix.lemonpet.gp.shop.pojo.ProductBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.util.Logger
import kotlin.coroutines.resume

class CoinsPackageViewModel : ViewModel() {

    /**
     * Subclassing TypeToken keeps the full generic type at runtime, so Gson can build the nested
     * RemoteObj and list types.
     */
    private class ProductListResponseType : TypeToken<RemoteObj<List<ProductBean>>>() {}

    private class PaymentResponseType : TypeToken<RemoteObj<Boolean>>() {}

    val selectedPackage = MutableLiveData<CoinsPackage>()
    val coinsPackages = MutableLiveData<List<CoinsPackage>>()

    /**
     * Looked up once, on first use; every call site allows for a null service.
     */
    private val mGoogleApi by lazy { Axis.getService(IGoogleBillingApi::class.java) }

    /**
     * Returns true only when the server reply parses and its data field is true. No API instance,
     * no body, bad JSON or a thrown exception all end as false.
     */
    suspend fun asyncPayment(purchase: Purchase): Boolean {
        val startTime = System.currentTimeMillis()
        val result = withContext(Dispatchers.IO) {
            return@withContext try {
                HttpMaster.createApi(ShopPriceApi::class.java)?.let { api ->
                    val token = SessionManager.getToken()
                    // A purchase with no SKUs sends an empty SKU id instead of failing.
                    val skuId = purchase.skus.firstOrNull() ?: ""
                    val purchaseToken = purchase.purchaseToken
                    val responseBody = api.exchangeCoins(
                        token,
                        skuId,
                        purchaseToken,
                        "coin",
                    )
                    responseBody?.let { body ->
                        val jsonStr = body.string()
                        // A parse error becomes null here, so the step below turns it into a
                        // Failure result.
                        val remoteObj = try {
                            Gson().fromJson<RemoteObj<Boolean>>(jsonStr, PaymentResponseType().type)
                        } catch (e: Exception) {
                            null
                        }
                        remoteObj?.let { obj ->
                            Result2.Success(obj)
                        } ?: Result2.Failure(RemoteException(-1, "服务器无信息返回"))
                    }
                }
            } catch (e: Exception) {
                // On an exception the block yields null, so the method returns false after these
                // failure metrics.
                LogUtil.logDuration("request_server_verify_time", startTime, "失败 ${purchase.skus} ")
                StatisticsUtil.onEventWithLabel("request_server_verify_result_multi", "失败 ${purchase.skus}")
                null
            }
        }
        // Success metrics are logged whenever the IO block produced any result object.
        return result?.let {
            LogUtil.logDuration("request_server_verify_time", startTime, "成功 ${purchase.skus} ")
            StatisticsUtil.onEventWithLabel("request_server_verify_result_multi", "成功 ${purchase.skus}")
            val value = it.getOrNull()
            return value?.data ?: false
        } ?: false
    }

    /**
     * Returns true only when billing reports OK. A missing service or a missing result gives
     * false.
     */
    suspend fun consumePurchase(purchase: Purchase): Boolean {
        val consumeResult = mGoogleApi?.consumePurchaseAsync(purchase)
        val isSuccess = consumeResult?.billingResult?.responseCode == BillingClient.BillingResponseCode.OK
        val result = if (isSuccess) "成功" else "失败"
        StatisticsUtil.onEventWithLabel("shop_google_pay_recharge_consume_result_multi", result)
        return isSuccess
    }

    /**
     * The callback receives true only when at least one package was mapped.
     */
    suspend fun getCoinsPackages(callback: ((Boolean) -> Unit)?) {
        val startTime = System.currentTimeMillis()
        val result = withContext(Dispatchers.IO) {
            return@withContext try {
                HttpMaster.createApi(ShopPriceApi::class.java)?.let { api ->
                    val token = SessionManager.getToken()
                    val responseBody = api.getCoinsPackages(token)
                    responseBody?.let { body ->
                        val jsonStr = body.string()
                        val remoteObj = try {
                            Gson().fromJson<RemoteObj<List<ProductBean>>>(jsonStr, ProductListResponseType().type)
                        } catch (e: Exception) {
                            null
                        }
                        remoteObj?.let { obj ->
                            Result2.Success(obj)
                        } ?: Result2.Failure(RemoteException(-1, "服务器无信息返回"))
                    }
                }
            } catch (e: Exception) {
                LogUtil.logDuration("request_coin_package_time", startTime, "失败")
                StatisticsUtil.onEventWithLabel("request_coin_package_result_multi","失败")
                null
            }
        }
        LogUtil.logDuration("request_coin_package_time", startTime, "成功")
        StatisticsUtil.onEventWithLabel("request_coin_package_result_multi", "成功")
        // Any failure, including a null body or a Failure result, yields an empty list. The value
        // and its formatted text both come from dataCount.
        val list = result?.getOrNull()?.data?.map {
            // Prices are cut to whole numbers by toInt, so 4.99 shows as "4". A missing skuId
            // falls back to the productId text.
            CoinsPackage(
                skuID = it.skuId ?: it.productId.toString(),
                value = it.dataCount,
                formattedTotalReceiveValue = it.productName ?: "",
                formattedValueOfGift = it.subActivityName ?: "",
                formattedValue = it.dataCount.toString(),
                formattedPrice = it.discountPrice.toInt().toString(),
                formattedOriginalPrice = it.originalPrice.toInt().toString(),
            )
        } ?: emptyList()
        // Setting LiveData.value needs the main thread, so callers must resume this function
        // there.
        coinsPackages.value = list
        callback?.invoke(list.isNotEmpty())
    }

    /**
     * Consumes only after the server has verified the purchase, so a purchase that fails
     * verification stays unconsumed.
     */
    suspend fun handleAfterPurchase(purchase: Purchase) : Boolean {
        val verifyResult = asyncPayment(purchase)
        if (!verifyResult) {
            return false
        }
        return consumePurchase(purchase)
    }

    /**
     * Shared by every onConsumeException call on this ViewModel.
     */
    private var retryCount = 3

    /**
     * Verifies again and consumes once verification succeeds. Starting from 3, a purchase that
     * keeps failing is verified four times (3→2→1→0), and then the counter goes back to 3.
     */
    suspend fun onConsumeException(purchase: Purchase) {
        val verifyResult = asyncPayment(purchase)
        if (verifyResult) {
            consumePurchase(purchase)
        } else if (retryCount <= 0) {
            // retries used up, reset the counter for the next purchase
            retryCount = 3
        } else {
            retryCount--
            onConsumeException(purchase)
        }
    }

    /**
     * Returns null when no package is selected.
     */
    suspend fun purchase(activity: Activity): Purchase? {
        return selectedPackage.value?.let {
            purchaseCoinsPackage(activity, it)
        }
    }

    suspend fun purchaseCoinsPackage(activity: Activity, coinsPackage: CoinsPackage): Purchase? {
        val connectGoogleBillingResult = mGoogleApi?.connectBillingSystem()
        // A missing service or result also fails this check and returns null.
        if (connectGoogleBillingResult?.getInt("billing_connection_result") != BillingClient.BillingResponseCode.OK) return null
        val skuList = mGoogleApi?.querySkuDetailsFromGooglePlay(listOf(coinsPackage.skuID), BillingClient.SkuType.INAPP)
        // Returns null when Google Play has no details for the package's SKU.
        val skuDetail = skuList?.skuDetailsList?.firstOrNull() ?: return null
        // suspends until the billing callback reports the purchase
        return suspendCancellableCoroutine { continuation ->
            mGoogleApi?.setBillingCallback(PurchaseCallback(continuation, this, coinsPackage, activity, skuDetail))
            // The flow is started in viewModelScope, apart from the block that sets up the
            // suspension.
            viewModelScope.launch {
                mGoogleApi?.launchBillingFlow(activity, skuDetail)
            }
        }
    }

    /**
     * Bridges the billing callbacks to the suspended purchase. Each outcome resumes the
     * continuation only if it is still active, because a second resume would throw. Each outcome
     * also logs a metric labelled with the outcome and the SKU.
     */
    class PurchaseCallback(
        private val continuation: CancellableContinuation<Purchase?>,
        private val model: CoinsPackageViewModel,
        private val cp: CoinsPackage,
        private val activity: Activity,
        private val details: SkuDetails,
    ) : IGoogleBillingCallback() {

        override fun onPurchaseError() {
            Logger.debugWithTag("[CoinsPackageViewModel]: ", "onPurchaseError")
            // Error and cancel both resume with null, so the caller cannot tell them apart.
            if (continuation.isActive) continuation.resume(null)
            val result = "失败"
            StatisticsUtil.onEventWithLabel("shop_google_pay_recharge_result_multi", "$result ${cp.skuID}")
        }

        override fun onPurchaseCanceled() {
            Logger.debugWithTag("[CoinsPackageViewModel]: ", "onPurchaseCanceled")
            if (continuation.isActive) continuation.resume(null)
            val result = "取消"
            StatisticsUtil.onEventWithLabel("shop_google_pay_recharge_result_multi", "$result ${cp.skuID}")
        }

        override fun onPurchaseResult(purchase: Purchase?) {
            Logger.debugWithTag("[CoinsPackageViewModel]: ", "onPurchaseResult")
            if (continuation.isActive == true) {
                continuation.resume(purchase)
            }
            // A null purchase is counted as a failure even though it arrived through the result
            // callback.
            val result = if (purchase == null) "失败" else "成功"
            StatisticsUtil.onEventWithLabel("shop_google_pay_recharge_result_multi", "$result ${cp.skuID}")
        }

    }

    companion object

}
