// Stand-in for the Google Play Billing client (see BillingClient).
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId, productType, formattedPrice, originalFormattedPrice;

    public ProductDetails(String productId, String productType, String formattedPrice, String originalFormattedPrice) {
        this.productId = productId;
        this.productType = productType;
        this.formattedPrice = formattedPrice;
        this.originalFormattedPrice = originalFormattedPrice;
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    /**
     * The real class keeps prices in its offer detail objects, not in getters like these.
     */
    public String getFormattedPrice() { return formattedPrice; }

    public String getOriginalFormattedPrice() { return originalFormattedPrice; }
}
