package com.appsflyer.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Keeps the Play Billing client, the queried products and hands purchases to BillingGlobal.LISTENER.
public class BillingViewModel implements PurchasesUpdatedListener {
    private static final BillingViewModel INSTANCE = new BillingViewModel();

    private BillingClient client;
    private boolean initSuccess = false;
    private final Map<String, ProductDetails> products = new HashMap<>();
    private int pendingAnswers;

    public static BillingViewModel getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        client = BillingClient.newBuilder(activity).setListener(this).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                initSuccess = result.getResponseCode() == BillingClient.BillingResponseCode.OK;
            }

            @Override
            public void onBillingServiceDisconnected() {
                initSuccess = false;
            }
        });
    }

    public boolean isBillingInitSuccess() {
        return initSuccess;
    }

    public void queryBillingProductDetails(String[] iap, String[] subs) {
        if (client == null) return;
        pendingAnswers = 2;
        List<String> ids = new ArrayList<>();
        if (iap != null) ids.addAll(Arrays.asList(iap));
        client.queryProductDetails(ids, BillingClient.ProductType.INAPP, this::onProductDetails);
        ids = new ArrayList<>();
        if (subs != null) ids.addAll(Arrays.asList(subs));
        client.queryProductDetails(ids, BillingClient.ProductType.SUBS, this::onProductDetails);
    }

    private void onProductDetails(BillingResult result, List<ProductDetails> details) {
        for (ProductDetails detail : details) {
            products.put(detail.getProductId(), detail);
        }
        if (--pendingAnswers == 0 && BillingGlobal.LISTENER != null) {
            BillingGlobal.LISTENER.onBillingQueryItemDetailsFinished();
        }
    }

    public void queryPurchaseHistory() {
        if (client == null) return;
        client.queryPurchases(BillingClient.ProductType.INAPP, this::onPurchasesUpdated);
        client.queryPurchases(BillingClient.ProductType.SUBS, this::onPurchasesUpdated);
    }

    public void launchBillingFlow(String productId) {
        ProductDetails details = products.get(productId);
        if (client == null || details == null) return;
        client.launchBillingFlow(BillingGlobal.ACTIVITY, details, BillingGlobal.UID);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (BillingGlobal.LISTENER == null) return;
        BillingGlobal.LISTENER.onBillingPurchasesResult(result.getResponseCode());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            if (isSubs(purchase.getProductId())) {
                BillingGlobal.LISTENER.onBillingSubscribePurchased(purchase.getOriginalJson());
            } else {
                BillingGlobal.LISTENER.onBillingIapPurchased(purchase.getOriginalJson(), purchase.getSignature());
            }
        }
    }

    public String getProductPrice(String productId) {
        ProductDetails details = products.get(productId);
        return details == null ? "" : details.getFormattedPrice();
    }

    public String getProductOriginalPrice(String productId) {
        ProductDetails details = products.get(productId);
        return details == null ? "" : details.getOriginalFormattedPrice();
    }

    public boolean isSubs(String productId) {
        ProductDetails details = products.get(productId);
        return details != null && BillingClient.ProductType.SUBS.equals(details.getProductType());
    }

    public void onResume(Activity activity) {
        queryPurchaseHistory();
    }

    public void onDestroyed(Activity activity) {
        if (client != null) {
            client.endConnection();
            client = null;
            initSuccess = false;
        }
    }
}
