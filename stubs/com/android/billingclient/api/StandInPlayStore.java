/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing-ktx 4.x), a remote payment
 * service that cannot run here. Written from this project's callers: every purchase answers unpaid;
 * products and purchases exist only when a test's own call puts them in StandInPlayStore.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The store behind the stand-in BillingClient; empty unless a test fills it. */
public final class StandInPlayStore {

    private static final Map<String, String> skuDetails = new LinkedHashMap<>();
    private static final Map<String, String> purchases = new LinkedHashMap<>();

    private StandInPlayStore() {
    }

    /** For tests: offers a product, given as Play's SkuDetails JSON (productId, type, price, title, ...). */
    public static synchronized void addSkuDetails(String json) throws JSONException {
        skuDetails.put(new JSONObject(json).getString("productId"), json);
    }

    /** For tests: records a purchase, given as Play's purchase JSON (productId, purchaseToken, ...). */
    public static synchronized void setPurchase(String json) throws JSONException {
        purchases.put(new Purchase(json, "").getPurchaseToken(), json);
    }

    /** For tests: empties the store. */
    public static synchronized void clear() {
        skuDetails.clear();
        purchases.clear();
    }

    /** For the stand-in server, as Play answers a server's purchase check: the purchase of this token, or null. */
    public static synchronized String findPurchaseJson(String purchaseToken) {
        return purchases.get(purchaseToken);
    }

    static synchronized List<SkuDetails> findSkuDetails(List<String> skus, String type) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : skus) {
            String json = skuDetails.get(sku);
            if (json != null) {
                SkuDetails details = SkuDetails.parse(json);
                if (type == null || type.equals(details.getType())) {
                    found.add(details);
                }
            }
        }
        return found;
    }

    static synchronized List<Purchase> findPurchases(String type) {
        List<Purchase> found = new ArrayList<>();
        for (String json : purchases.values()) {
            Purchase purchase = Purchase.parse(json);
            String sku = purchase.getSkus().isEmpty() ? null : purchase.getSkus().get(0);
            String skuJson = sku == null ? null : skuDetails.get(sku);
            String skuType = skuJson == null ? BillingClient.SkuType.INAPP : SkuDetails.parse(skuJson).getType();
            if (type == null || type.equals(skuType)) {
                found.add(purchase);
            }
        }
        return found;
    }

    static synchronized Purchase findPurchaseOf(String sku) {
        for (String json : purchases.values()) {
            Purchase purchase = Purchase.parse(json);
            if (purchase.getSkus().contains(sku)) {
                return purchase;
            }
        }
        return null;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        String json = purchases.get(purchaseToken);
        if (json == null) {
            return false;
        }
        try {
            purchases.put(purchaseToken, new JSONObject(json).put("acknowledged", true).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    static synchronized boolean consume(String purchaseToken) {
        return purchases.remove(purchaseToken) != null;
    }
}
