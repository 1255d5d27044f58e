// Stand-in for the Google Play Billing client: it keeps a catalog and the owned purchases in memory.
// It answers unpaid: a purchase succeeds only after a test's own call to payNextPurchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    private static final Map<String, ProductDetails> CATALOG = new LinkedHashMap<>();
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static String nextPaidOrder;

    public static void addProduct(ProductDetails details) {
        CATALOG.put(details.getProductId(), details);
    }

    public static void payNextPurchase(String orderId) {
        nextPaidOrder = orderId;
    }

    private final PurchasesUpdatedListener listener;
    private boolean connected;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored in this stub.
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /**
     * Reports OK at once on the calling thread; the real client binds to the Play service and
     * reports setup later.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        connected = false;
    }

    public void queryProductDetails(List<String> ids, String type, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        for (String id : ids) {
            ProductDetails d = CATALOG.get(id);
            if (d != null && d.getProductType().equals(type)) found.add(d);
        }
        l.onProductDetailsResponse(new BillingResult(connected ? BillingResponseCode.OK : BillingResponseCode.ITEM_UNAVAILABLE), found);
    }

    public void queryPurchases(String type, PurchasesResponseListener l) {
        List<Purchase> found = new ArrayList<>();
        for (Purchase p : OWNED) {
            ProductDetails d = CATALOG.get(p.getProductId());
            if (d != null && d.getProductType().equals(type)) found.add(p);
        }
        l.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), found);
    }

    /**
     * Never shows a purchase screen: without a prior payNextPurchase it reports USER_CANCELED,
     * unlike the real client, which waits for the user.
     */
    public void launchBillingFlow(Activity activity, ProductDetails details, String accountId) {
        if (nextPaidOrder == null) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            return;
        }
        Purchase purchase = new Purchase(nextPaidOrder, details.getProductId(), activity.getPackageName());
        nextPaidOrder = null;
        OWNED.add(purchase);
        List<Purchase> list = new ArrayList<>();
        list.add(purchase);
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), list);
    }
}
