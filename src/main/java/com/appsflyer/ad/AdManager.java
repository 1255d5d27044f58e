package com.appsflyer.ad;

import util.ProbabilityUtils;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.MediationSdk;

import java.util.Date;

import config.AdProbabilityConfig;

public class AdManager {
    private static String TAG = "";

    static {
        TAG = strings.StringDecoder.decode(new byte[]{}, "");
    }

    private static final AdManager instance = new AdManager();

    private AdManager() {

    }

    public static AdManager getInstance() {
        return instance;
    }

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
        if (!ProbabilityUtils.isHitProbability(AdProbabilityConfig.getInstance().getInterstitialProbability())) {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        final long curTime = new Date().getTime();
        long interval = AppsFlyerInterstitial.getInstance().getLastShowInterstitialTime();
        float intervalFrequency = config.AdIntervalConfig.getInstance().getInterstitialInterval() * 1000.0F;//动态配置广告间隔时间
        if (curTime - interval < intervalFrequency) {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        AppsFlyerInterstitial.getInstance().showInterstitialAd(str);
    }

    public void showBannerAd(int gravity) {
        AppsFlyerBanner.getInstance().showBannerAd(gravity);
    }

    public void hideBannerAd() {
        AppsFlyerBanner.getInstance().hideBannerAd();
    }

    private void initRewardedListener(Activity activity) {
        AppsFlyerRewarded.getInstance().setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String str) {

            }

            @Override
            public void onAdShow(String str) {
                com.appsflyer.plugin.PluginBridge.getInstance().onRewardedVideoAdPlayStart(str);
            }

            @Override
            public void onAdLoadFailed(String str) {

            }

            @Override
            public void onAdClicked(String str) {
                com.appsflyer.plugin.PluginBridge.getInstance().onRewardedVideoAdPlayClicked(str);
            }

            @Override
            public void onAdRewarded(String str) {
                com.appsflyer.plugin.PluginBridge.getInstance().onReward(str);
            }

            @Override
            public void onAdClosed(String str) {
                com.appsflyer.plugin.PluginBridge.getInstance().onRewardedVideoAdClosed(str);
                AppsFlyerInterstitial.getInstance().updateShowAdTime();//记录互动广告播放时间
            }
        }).init(activity);
    }

    private void initInterstitialListener(Activity activity) {
        AppsFlyerInterstitial.getInstance().setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String str) {

            }

            @Override
            public void onAdShow(String str) {
                com.appsflyer.plugin.PluginBridge.getInstance().onInterstitialAdShow(str);
            }

            @Override
            public void onAdLoadFailed(String str) {

            }

            @Override
            public void onAdClicked(String str) {
                com.appsflyer.plugin.PluginBridge.getInstance().onInterstitialAdClicked(str);
            }

            @Override
            public void onAdRewarded(String str) {

            }

            @Override
            public void onAdClosed(String str) {
                com.appsflyer.plugin.PluginBridge.getInstance().onInterstitialAdClose(str);
            }
        }).init(activity);
    }

    private void initBannerListener(Activity activity, ViewGroup viewGroup) {
        AppsFlyerBanner.getInstance().setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(String str) {

            }

            @Override
            public void onAdShow(String str) {
                com.appsflyer.plugin.PluginBridge.getInstance().onBannerShow(str);
            }

            @Override
            public void onAdLoadFailed(String str) {

            }

            @Override
            public void onAdClicked(String str) {
                com.appsflyer.plugin.PluginBridge.getInstance().onBannerClicked(str);
            }

            @Override
            public void onAdRewarded(String str) {

            }

            @Override
            public void onAdClosed(String str) {
                com.appsflyer.plugin.PluginBridge.getInstance().onBannerClose(str);
            }
        }).init(activity, viewGroup);
    }
}
