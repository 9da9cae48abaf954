package com.dranelix.lemonpet.google.api;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * Methods that take a Continuation and return Object are Kotlin suspend functions and must be
 * called from a coroutine.
 */
@Keep
public interface IGoogleBillingApi {
    /**
     * 连接谷歌计费系统
     */
    Object connectBillingSystem(Continuation<? super android.os.Bundle> $completion);
    /**
     * Completes with the ConsumeResult; consumePurchase below completes with Unit and returns no
     * result.
     */
    Object consumePurchaseAsync(final Purchase purchase,
                                final Continuation<? super ConsumeResult> $completion);

    Object consumePurchase(final Purchase purchase, final Continuation<? super Unit> $completion);

    /**
     * 确认购买
     */
    Object acknowledgePurchaseAsync(Purchase purchase, Continuation<? super BillingResult> $completion);

    /**
     * Unlike acknowledgePurchaseAsync, this completes with Unit, so no BillingResult is returned.
     */
    Object acknowledgePurchase(final Purchase purchase, final Continuation<? super Unit> $completion);

    /**
     * 查询需要购买的商品列表
     */
    Object querySkuDetailsFromGooglePlay(final List<String> iapTypeList,
                                         final String skuType, final Continuation<? super SkuDetailsResult> $completion);

    /**
     * 查询已购的商品列表
     */
    List<Purchase> queryPurchases(final String skuType);

    /**
     * 请求购买商品
     *
     * @param skuDetails 需要购买的商品
     */
    BillingResult launchBillingFlow(final Activity activity,
                                    final SkuDetails skuDetails);

    void setBillingCallback(IGoogleBillingCallback billingCallback);

    void startGoogleBillingSimpleFragment();

    void startGoogleAuthSimpleFragment();
}
