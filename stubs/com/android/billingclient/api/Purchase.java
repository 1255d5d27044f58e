// Stand-in for the Google Play Billing client (see BillingClient).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String orderId, productId, packageName;

    Purchase(String orderId, String productId, String packageName) {
        this.orderId = orderId;
        this.productId = productId;
        this.packageName = packageName;
    }

    /**
     * Always PURCHASED here; the real class can also report PENDING.
     */
    public int getPurchaseState() { return PurchaseState.PURCHASED; }

    public String getProductId() { return productId; }

    /**
     * A hash of the JSON here, not the Play-signed signature that the real class returns.
     */
    public String getSignature() { return Integer.toHexString(getOriginalJson().hashCode()); }

    public String getOriginalJson() {
        try {
            return new JSONObject().put("orderId", orderId).put("packageName", packageName)
                    .put("productId", productId).put("purchaseToken", "token-" + orderId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
