package com.appsflyer.plugin;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.GameSdk;

import java.util.List;

// Turns each callback into one (event name, data) message for a game engine.
public abstract class AppsFlyerMessageBridge implements AppsFlyerCallPluginApi {

    protected abstract void sendMessage(String eventName, String data);

    @Override
    public void onPluginInitSuccess() {
        sendMessage("onPluginInitSuccess", "");
    }

    @Override
    public void onPluginInitFailed(String data) {
        sendMessage("onPluginInitFailed", data);
    }

    @Override
    public void onStuffTurnChanged(boolean data) {
        sendMessage("onStuffTurnChanged", String.valueOf(data));
    }

    @Override
    public void onInviteCode(String inviteCode) {
        sendMessage("onInviteCode", inviteCode);
    }

    @Override
    public void onRewardedVideoAdPlayStart(String data) {
        sendMessage("onRewardedVideoAdPlayStart", data);
    }

    @Override
    public void onRewardedVideoAdClosed(String data) {
        sendMessage("onRewardedVideoAdClosed", data);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(String data) {
        sendMessage("onRewardedVideoAdPlayClicked", data);
    }

    @Override
    public void onReward(String data) {
        sendMessage("onReward", data);
    }

    @Override
    public void onInterstitialAdClicked(String data) {
        sendMessage("onInterstitialAdClicked", data);
    }

    @Override
    public void onInterstitialAdShow(String data) {
        sendMessage("onInterstitialAdShow", data);
    }

    @Override
    public void onInterstitialAdClose(String data) {
        sendMessage("onInterstitialAdClose", data);
    }

    @Override
    public void onBannerClicked(String data) {
        sendMessage("onBannerClicked", data);
    }

    @Override
    public void onBannerShow(String data) {
        sendMessage("onBannerShow", data);
    }

    @Override
    public void onBannerClose(String data) {
        sendMessage("onBannerClose", data);
    }

    @Override
    public void onBillingIapItemDetails(List<BillingItemDetails> iapItemDetails) {
        sendMessage("onBillingIapItemDetails", GameSdk.getGson().toJson(iapItemDetails));
    }

    @Override
    public void onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> unconsumedItems) {
        sendMessage("onBillingIapUnconsumedItemUpdated", GameSdk.getGson().toJson(unconsumedItems));
    }

    @Override
    public void onBillingSubscribeItemDetails(List<BillingItemDetails> subscribeItemDetails) {
        sendMessage("onBillingSubscribeItemDetails", GameSdk.getGson().toJson(subscribeItemDetails));
    }

    @Override
    public void onBillingSubscribeUpdated(List<BillingSubscriptionItem> subscriptionItems) {
        sendMessage("onBillingSubscribeUpdated", GameSdk.getGson().toJson(subscriptionItems));
    }
}
