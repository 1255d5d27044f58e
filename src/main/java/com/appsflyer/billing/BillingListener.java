package com.appsflyer.billing;

public interface BillingListener {
    void onBillingSubscribePurchased(String jsonString);

    void onBillingIapPurchased(String purchaseJson, String signature);

    void onBillingQueryItemDetailsFinished();

    void onBillingPurchasesResult(int state);
}
