/*
 * Callback base for billing outcomes. Every hook has an empty body, so a subclass overrides only
 * the cancel, purchase, acknowledge, consume or error events it handles.
 */
package com.dranelix.lemonpet.google.api;

import androidx.annotation.Keep;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResult;
import com.android.billingclient.api.Purchase;

@Keep
public abstract class IGoogleBillingCallback {
    public void onPurchaseCanceled() {};

    public void onPurchaseResult(Purchase purchase) {}

    public void onAcknowledgeResult(BillingResult billingResult) {}

    public void onConsumeResult(ConsumeResult consumeResult) {}

    public void onPurchaseError() {}
}
