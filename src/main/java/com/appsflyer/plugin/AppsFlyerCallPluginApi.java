package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

// The callbacks the SDK sends to the game.
public interface AppsFlyerCallPluginApi {
    void onPluginInitSuccess();

    void onPluginInitFailed(String data);

    void onStuffTurnChanged(boolean data);

    void onInviteCode(String inviteCode);

    void onRewardedVideoAdPlayStart(String data);

    void onRewardedVideoAdClosed(String data);

    void onRewardedVideoAdPlayClicked(String data);

    void onReward(String data);

    void onInterstitialAdClicked(String data);

    void onInterstitialAdShow(String data);

    void onInterstitialAdClose(String data);

    void onBannerClicked(String data);

    void onBannerShow(String data);

    void onBannerClose(String data);

    void onBillingIapItemDetails(List<BillingItemDetails> iapItemDetails);

    void onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> unconsumedItems);

    void onBillingSubscribeItemDetails(List<BillingItemDetails> subscribeItemDetails);

    void onBillingSubscribeUpdated(List<BillingSubscriptionItem> subscriptionItems);
}
