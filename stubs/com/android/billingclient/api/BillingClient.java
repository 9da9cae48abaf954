/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing-ktx 4.x), a remote payment
 * service that cannot run here. Written from this project's callers: every purchase answers unpaid;
 * products and purchases exist only when a test's own call puts them in StandInPlayStore.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored here, while the real builder keeps it to bind to the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * In this stub the call does nothing, so build() accepts a client without it, whereas the
         * real 4.x builder throws when pending purchases were not enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public boolean isReady() {
        return ready;
    }

    /** The local store is always reachable: setup finishes at once. */
    public void startConnection(BillingClientStateListener stateListener) {
        // The stub calls back synchronously, before startConnection returns, while the real client
        // reports setup later, once its service connection is made.
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * No payment can be taken here: the flow answers unpaid, unless a test has put a purchase of
     * this product in StandInPlayStore, which the listener then receives.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String sku = params.getSkuDetails().getSku();
        final Purchase purchase = StandInPlayStore.findPurchaseOf(sku);
        final BillingResult flowResult = purchase != null ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.BILLING_UNAVAILABLE, "No payment can be taken here: " + sku + " stays unpaid.");
        new Handler(Looper.getMainLooper()).post(() -> listener.onPurchasesUpdated(flowResult,
                purchase == null ? null : Collections.singletonList(purchase)));
        return flowResult;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), StandInPlayStore.findPurchases(skuType));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = StandInPlayStore.findSkuDetails(params.getSkusList(), params.getSkuType());
        // The answer is given synchronously inside this call, unlike the real client's later
        // callback.
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        boolean owned = StandInPlayStore.acknowledge(params.getPurchaseToken());
        responseListener.onAcknowledgePurchaseResponse(owned ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase."));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean owned = StandInPlayStore.consume(params.getPurchaseToken());
        responseListener.onConsumeResponse(owned ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase."), params.getPurchaseToken());
    }
}
