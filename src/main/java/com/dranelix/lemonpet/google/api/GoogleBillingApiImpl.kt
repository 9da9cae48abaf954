/*
 * Implements IGoogleBillingApi by passing each billing call unchanged to one GoogleBillingModel,
 * and starts two sample screens through the framework environment. The @ServiceRegister annotation
 * names IGoogleBillingApi as the interface this class serves, and @Keep stops code shrinking from
 * removing or renaming it. Suspend methods stay suspending and await the model, while
 * launchBillingFlow, queryPurchases, setBillingCallback and the fragment launchers are plain
 * calls.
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
import com.dorrolia.annotation.ServiceRegister
import com.dranelix.lemonpet.google.billing.GoogleBillingModel
import com.dranelix.lemonpet.google.simple.GoogleAuthSimpleFragment
import com.dranelix.lemonpet.google.simple.GoogleBillingSimpleFragment
import app.core.manager.Framework

@ServiceRegister(serviceInterface = IGoogleBillingApi::class)
@Keep
class GoogleBillingApiImpl : IGoogleBillingApi {

    /**
     * The model is created on first use and then reused, so the callback set through
     * setBillingCallback lives on the same model that connects, queries, acknowledges and
     * consumes.
     */
    private val mBillingModel: GoogleBillingModel by lazy {
        GoogleBillingModel()
    }

    override suspend fun acknowledgePurchase(purchase: Purchase) {
        mBillingModel.acknowledgePurchase(purchase)
    }

    override suspend fun acknowledgePurchaseAsync(purchase: Purchase): BillingResult {
        return mBillingModel.acknowledgePurchaseForResult(purchase)
    }

    override suspend fun connectBillingSystem(): Bundle {
        return mBillingModel.connectBillingSystem()
    }

    override suspend fun consumePurchase(purchase: Purchase) {
        mBillingModel.consumePurchase(purchase)
    }

    override suspend fun consumePurchaseAsync(purchase: Purchase): ConsumeResult {
        return mBillingModel.consumePurchaseForResult(purchase)
    }

    override fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails): BillingResult {
        return mBillingModel.launchBillingFlow(activity, skuDetails)
    }

    override fun queryPurchases(skuType: String): List<Purchase>? {
        return mBillingModel.queryPurchases(skuType)
    }

    override suspend fun querySkuDetailsFromGooglePlay(
        skuList: List<String>, skuType: String
    ): SkuDetailsResult {
        return mBillingModel.querySkuDetailsFromGooglePlay(skuList, skuType)
    }

    override fun setBillingCallback(callback: IGoogleBillingCallback) {
        mBillingModel.setCallback(callback)
    }

    override fun startGoogleAuthSimpleFragment() {
        // Both fragment launchers pass the class name and an empty Bundle, so the started screen
        // receives no arguments.
        Framework.getInstance().environment.startFragment(
            GoogleAuthSimpleFragment::class.java.name, Bundle.EMPTY
        )
    }

    override fun startGoogleBillingSimpleFragment() {
        Framework.getInstance().environment.startFragment(
            GoogleBillingSimpleFragment::class.java.name, Bundle.EMPTY
        )
    }
}
