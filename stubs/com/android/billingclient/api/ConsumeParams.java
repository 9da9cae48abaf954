/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing-ktx 4.x), a remote payment
 * service that cannot run here. Written from this project's callers: every purchase answers unpaid;
 * products and purchases exist only when a test's own call puts them in StandInPlayStore.
 */
package com.android.billingclient.api;

public class ConsumeParams {

    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            ConsumeParams params = new ConsumeParams();
            params.purchaseToken = purchaseToken;
            return params;
        }
    }
}
