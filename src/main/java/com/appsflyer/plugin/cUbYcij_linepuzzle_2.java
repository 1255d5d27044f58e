package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;

import java.util.List;

// Turns each callback into one (event name, data) message for a game engine.
public abstract class cUbYcij_linepuzzle_2 implements AppsFlyerCallPluginApi {

    protected abstract void Q9Y9QN3_linepuzzle(String eventName, String data);

    @Override
    public void onPluginInitSuccess() {
        Q9Y9QN3_linepuzzle("onPluginInitSuccess", "");
    }

    @Override
    public void onPluginInitFailed(String data) {
        Q9Y9QN3_linepuzzle("onPluginInitFailed", data);
    }

    @Override
    public void onStuffTurnChanged(boolean data) {
        Q9Y9QN3_linepuzzle("onStuffTurnChanged", String.valueOf(data));
    }

    @Override
    public void onInviteCode(String inviteCode) {
        Q9Y9QN3_linepuzzle("onInviteCode", inviteCode);
    }

    @Override
    public void onRewardedVideoAdPlayStart(String data) {
        Q9Y9QN3_linepuzzle("onRewardedVideoAdPlayStart", data);
    }

    @Override
    public void onRewardedVideoAdClosed(String data) {
        Q9Y9QN3_linepuzzle("onRewardedVideoAdClosed", data);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(String data) {
        Q9Y9QN3_linepuzzle("onRewardedVideoAdPlayClicked", data);
    }

    @Override
    public void onReward(String data) {
        Q9Y9QN3_linepuzzle("onReward", data);
    }

    @Override
    public void onInterstitialAdClicked(String data) {
        Q9Y9QN3_linepuzzle("onInterstitialAdClicked", data);
    }

    @Override
    public void onInterstitialAdShow(String data) {
        Q9Y9QN3_linepuzzle("onInterstitialAdShow", data);
    }

    @Override
    public void onInterstitialAdClose(String data) {
        Q9Y9QN3_linepuzzle("onInterstitialAdClose", data);
    }

    @Override
    public void onBannerClicked(String data) {
        Q9Y9QN3_linepuzzle("onBannerClicked", data);
    }

    @Override
    public void onBannerShow(String data) {
        Q9Y9QN3_linepuzzle("onBannerShow", data);
    }

    @Override
    public void onBannerClose(String data) {
        Q9Y9QN3_linepuzzle("onBannerClose", data);
    }

    @Override
    public void onBillingIapItemDetails(List<BillingItemDetails> iapItemDetails) {
        Q9Y9QN3_linepuzzle("onBillingIapItemDetails", GameSdk.getGson().toJson(iapItemDetails));
    }

    @Override
    public void onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> unconsumedItems) {
        Q9Y9QN3_linepuzzle("onBillingIapUnconsumedItemUpdated", GameSdk.getGson().toJson(unconsumedItems));
    }

    @Override
    public void onBillingSubscribeItemDetails(List<BillingItemDetails> subscribeItemDetails) {
        Q9Y9QN3_linepuzzle("onBillingSubscribeItemDetails", GameSdk.getGson().toJson(subscribeItemDetails));
    }

    @Override
    public void onBillingSubscribeUpdated(List<BillingSubscriptionItem> subscriptionItems) {
        Q9Y9QN3_linepuzzle("onBillingSubscribeUpdated", GameSdk.getGson().toJson(subscriptionItems));
    }
}
