/*
 * Keeps one wrapper per ad unit id around a MaxRewardedAd. Each wrapper forwards rewarded
 * callbacks to a single replaceable listener and reports displays and clicks to AdEventReporter as
 * "video". getInstance caches wrappers in a static map, so later calls with the same ad unit
 * return the first wrapper even when they pass another Activity. Calling setListener on that
 * wrapper therefore replaces the listener for every caller that shares the ad unit.
 */
package com.anythink;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAdWrapper {
    /**
     * Keyed by ad unit id; entries are never removed.
     */
    private static final Map<String, ATRewardVideoAdWrapper> instances = new HashMap<>();


    /**
     * Example: getInstance("A", act1) builds and stores a wrapper. A later getInstance("A", act2)
     * returns that same wrapper and ignores act2, while getInstance("B", act2) builds a second
     * wrapper.
     */
    public static ATRewardVideoAdWrapper getInstance(String adUnit, Activity activity) {
        ATRewardVideoAdWrapper instance = instances.get(adUnit);
        if (instance != null) {
            return instance;
        }
        instance = new ATRewardVideoAdWrapper(adUnit, activity);
        instances.put(adUnit, instance);
        return instance;
    }


    private MaxRewardedAd videoAd;
    private MaxRewardedAdListener mListener;

    private ATRewardVideoAdWrapper(String adUnit, Activity activity) {
        videoAd = MaxRewardedAd.getInstance(adUnit, activity);
        videoAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                if (mListener != null) {
                    mListener.onRewardedVideoStarted(ad);
                }
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                if (mListener != null) {
                    mListener.onRewardedVideoCompleted(ad);
                }
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // Forwarded only if a listener is set at that moment; a reward earned while no
                // listener is stored is not kept for later delivery.
                if (mListener != null) {
                    mListener.onUserRewarded(ad, reward);
                }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (mListener != null) {
                    mListener.onAdLoadFailed(adUnitId, error);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdDisplayed(ad);
                }
                AdEventReporter.reportAdEvent("impression", "video", ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdHidden(ad);
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdClicked(ad);
                }
                AdEventReporter.reportAdEvent("click", "video", ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (mListener != null) {
                    mListener.onAdDisplayFailed(ad, error);
                }
            }
        });
    }

    public void setListener(MaxRewardedAdListener l) {
        mListener = l;
    }

    public boolean isReady() {
        return videoAd.isReady();
    }

    public void showAd() {
        videoAd.showAd();
    }

    public void showAd(String s) {
        videoAd.showAd(s);
    }

    public void loadAd() {
        videoAd.loadAd();
    }
}
