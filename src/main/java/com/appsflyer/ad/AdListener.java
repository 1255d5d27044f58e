package com.appsflyer.ad;

public interface AdListener {
    void onAdLoaded(String str);

    void onAdShow(String str);

    void onAdLoadFailed(String str);

    void onAdClicked(String str);

    void onAdRewarded(String str);

    void onAdClosed(String str);
}
