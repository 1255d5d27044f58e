/*
 * Routes ad requests from the game layer to three singleton ad wrappers (rewarded, interstitial,
 * banner) and forwards their callbacks to the call dispatcher. init must run before anything else:
 * it starts the mediation SDK, then gives each wrapper a listener and initialises it with the
 * activity, and also the container view for the banner. Showing an interstitial is gated twice, by
 * a probability check on the plugin's progress value and by a minimum interval from remote config.
 * Closing a rewarded video also stamps the interstitial's last-show time, so the two ad types
 * share one cooldown.
 */
package com.appsflyer.ad;

import com.appsflyer.plugin.AppsFlyerCallDispatcher;

import TallaRen.AppUtils;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.MediationSdk;

import java.util.Date;

import pelnoRel.PluginState;

public class AdManager {
    private static String TAG = "";

    static {
        TAG = util.Xor.xorToString(new byte[]{}, "");
    }

    /**
     * Eager singleton built at class load; the private constructor leaves getInstance as the only
     * way in.
     */
    private static final AdManager instance = new AdManager();

    private AdManager() {

    }

    public static AdManager getInstance() {
        return instance;
    }

    /**
     * The SDK is started before any wrapper is initialised, and each initXListener sets the
     * listener before calling the wrapper's init, so no early callback can arrive without a
     * listener.
     */
    public void init(Activity activity, ViewGroup viewGroup) {
        MediationSdk.initSdk(activity);
        initRewardedListener(activity);
        initInterstitialListener(activity);
        initBannerListener(activity, viewGroup);
    }

    public boolean hasRewardedVideo(String str) {
        return AppsFlyerRewarded.getInstance().hasRewardedVideo(str);
    }

    public void showRewardedVideo(String str) {
        AppsFlyerRewarded.getInstance().showRewardedVideo(str);
    }

    public boolean hasInterstitialAd(String str) {
        return AppsFlyerInterstitial.getInstance().hasInterstitialAd(str);
    }

    public void showInterstitialAd(String str) {
        // First gate: returns with only a log line when AppUtils.isHitProbability rejects the
        // current progress value, before the interval is even read.
        if (!AppUtils.isHitProbability(PluginState.getInstance().getProgress())) {
            Log.v(TAG, util.Xor.xorToString(new byte[]{}, ""));
            return;
        }

        // Second gate, in milliseconds: the remote interval is in seconds and is scaled by 1000.
        // With an interval of 30, the last show at t and now at t+20000, the gap of 20000 is below
        // 30000, so nothing is shown.
        final long curTime = new Date().getTime();
        long interval = AppsFlyerInterstitial.getInstance().getLastShowInterstitialTime();
        float intervalFrequency = pelnoRel.RemoteConfig.getInstance().getInterstitialInterval() * 1000.0F;//动态配置广告间隔时间
        if (curTime - interval < intervalFrequency) {
            Log.v(TAG, util.Xor.xorToString(new byte[]{}, ""));
            return;
        }

        AppsFlyerInterstitial.getInstance().showInterstitialAd(str);
    }

    public void showBannerAd(int gravity) {
        // The gravity value is passed to the banner wrapper unchanged.
        AppsFlyerBanner.getInstance().showBannerAd(gravity);
    }

    public void hideBannerAd() {
        AppsFlyerBanner.getInstance().hideBannerAd();
    }

    private void initRewardedListener(Activity activity) {
        // Load and load-failure events are ignored; show, click, reward and close are forwarded to
        // the dispatcher under the rewarded-video callbacks.
        AppsFlyerRewarded.getInstance().setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String str) {

            }

            @Override
            public void onAdShow(String str) {
                AppsFlyerCallDispatcher.getInstance().onRewardedVideoAdPlayStart(str);
            }

            @Override
            public void onAdLoadFailed(String str) {

            }

            @Override
            public void onAdClicked(String str) {
                AppsFlyerCallDispatcher.getInstance().onRewardedVideoAdPlayClicked(str);
            }

            @Override
            public void onAdRewarded(String str) {
                AppsFlyerCallDispatcher.getInstance().onReward(str);
            }

            // Because the interstitial's show time is updated here, a showInterstitialAd call
            // within the remote interval after a rewarded video closes is skipped.
            @Override
            public void onAdClosed(String str) {
                AppsFlyerCallDispatcher.getInstance().onRewardedVideoAdClosed(str);
                AppsFlyerInterstitial.getInstance().updateShowAdTime();//记录互动广告播放时间
            }
        }).init(activity);
    }

    private void initInterstitialListener(Activity activity) {
        // The interstitial listener forwards only show, click and close; the reward callback has
        // no meaning for this ad type and is left empty.
        AppsFlyerInterstitial.getInstance().setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String str) {

            }

            @Override
            public void onAdShow(String str) {
                AppsFlyerCallDispatcher.getInstance().onInterstitialAdShow(str);
            }

            @Override
            public void onAdLoadFailed(String str) {

            }

            @Override
            public void onAdClicked(String str) {
                AppsFlyerCallDispatcher.getInstance().onInterstitialAdClicked(str);
            }

            @Override
            public void onAdRewarded(String str) {

            }

            @Override
            public void onAdClosed(String str) {
                AppsFlyerCallDispatcher.getInstance().onInterstitialAdClose(str);
            }
        }).init(activity);
    }

    private void initBannerListener(Activity activity, ViewGroup viewGroup) {
        // The banner wrapper is the only one given the ViewGroup, which it receives at init time.
        AppsFlyerBanner.getInstance().setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String str) {

            }

            @Override
            public void onAdShow(String str) {
                AppsFlyerCallDispatcher.getInstance().onBannerShow(str);
            }

            @Override
            public void onAdLoadFailed(String str) {

            }

            @Override
            public void onAdClicked(String str) {
                AppsFlyerCallDispatcher.getInstance().onBannerClicked(str);
            }

            @Override
            public void onAdRewarded(String str) {

            }

            @Override
            public void onAdClosed(String str) {
                AppsFlyerCallDispatcher.getInstance().onBannerClose(str);
            }
        }).init(activity, viewGroup);
    }
}
