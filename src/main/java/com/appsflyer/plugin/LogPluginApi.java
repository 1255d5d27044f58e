/*
 * Serves as the delegate AppsFlyerCallDispatcher uses until setApi installs another
 * implementation; each callback writes one error-level log entry under a shared tag. The state,
 * invite-code, rewarded-video, reward and interstitial callbacks append their argument to a fixed
 * message. The init, banner and billing callbacks log only a fixed message and ignore their
 * arguments, so list contents never reach the log.
 */
package com.appsflyer.plugin;

import android.util.Log;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;

import java.util.List;

import util.Xor;

public class LogPluginApi implements AppsFlyerCallPluginApi {

    /**
     * Built once when the class loads and shared by every log call below.
     */
    private static String TAG = Xor.xorToString(new byte[]{}, "");
    @Override
    public void onPluginInitSuccess() {
        Log.e(TAG,Xor.xorToString(new byte[]{}, ""));
    }

    @Override
    public void onPluginInitFailed(String data) {
        // The failure data is dropped; only a fixed message is logged, so the reason passed by the
        // dispatcher does not appear here.
        Log.e(TAG,Xor.xorToString(new byte[]{}, ""));
    }

    @Override
    public void onStuffTurnChanged(boolean data) {
        // A boolean concatenated onto the message becomes the text true or false.
        Log.e(TAG,Xor.xorToString(new byte[]{}, "")+data);
    }

    @Override
    public void onInviteCode(String inviteCode) {
        // A null invite code is appended as the text null rather than causing an exception.
        Log.e(TAG,Xor.xorToString(new byte[]{}, "")+inviteCode);
    }

    @Override
    public void onRewardedVideoAdPlayStart(String data) {
        Log.e(TAG,Xor.xorToString(new byte[]{}, "")+data);
    }

    @Override
    public void onRewardedVideoAdClosed(String data) {
        Log.e(TAG,Xor.xorToString(new byte[]{}, "")+data);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(String data) {
        Log.e(TAG,Xor.xorToString(new byte[]{}, "")+data);
    }

    @Override
    public void onReward(String data) {

        Log.e(TAG,Xor.xorToString(new byte[]{}, "")+data);
    }

    @Override
    public void onInterstitialAdClicked(String data) {
        Log.e(TAG,Xor.xorToString(new byte[]{}, "")+data);
    }

    @Override
    public void onInterstitialAdShow(String data) {
        Log.e(TAG,Xor.xorToString(new byte[]{}, "")+data);
    }

    @Override
    public void onInterstitialAdClose(String data) {
        Log.e(TAG,Xor.xorToString(new byte[]{}, "")+data);
    }

    @Override
    public void onBannerClicked(String data) {
        // The banner data argument is not included, unlike the interstitial callbacks above.
        Log.e(TAG,Xor.xorToString(new byte[]{}, ""));
    }

    @Override
    public void onBannerShow(String data) {
        Log.e(TAG,Xor.xorToString(new byte[]{}, ""));
    }

    @Override
    public void onBannerClose(String data) {
        Log.e(TAG,Xor.xorToString(new byte[]{}, ""));
    }

    @Override
    public void onBillingIapItemDetails(List<BillingItemDetails> iapItemDetails) {
        // Only a fixed message is logged; the list is not inspected, so null, empty and filled
        // lists produce the same entry.
        Log.e(TAG,Xor.xorToString(new byte[]{}, ""));
    }

    @Override
    public void onBillingIapUnconsumedItemUpdated(List<BillingIapUnconsumedItem> unconsumedItems) {
        Log.e(TAG,Xor.xorToString(new byte[]{}, ""));
    }

    @Override
    public void onBillingSubscribeItemDetails(List<BillingItemDetails> subscribeItemDetails) {
        Log.e(TAG,Xor.xorToString(new byte[]{}, ""));
    }

    @Override
    public void onBillingSubscribeUpdated(List<BillingSubscriptionItem> subscriptionItems) {
        Log.e(TAG, Xor.xorToString(new byte[]{}, ""));
    }
}
