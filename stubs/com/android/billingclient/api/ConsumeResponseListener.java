/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing-ktx 4.x), a remote payment
 * service that cannot run here. Written from this project's callers: every purchase answers unpaid;
 * products and purchases exist only when a test's own call puts them in StandInPlayStore.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
