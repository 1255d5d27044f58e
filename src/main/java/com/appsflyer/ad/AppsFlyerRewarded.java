/*
 * Wraps one rewarded video unit as a process-wide singleton. setUnitId must run before init, which
 * gets the wrapper, attaches a listener and starts the first load. Events go to an optional
 * AdListener, tagged with the entry of the last ad shown. A failure schedules a reload with a
 * growing delay, and a close loads the next ad at once. lastShowAdTime marks a show that has not
 * yet closed. If a display is not followed by a close within 45 seconds, hasRewardedVideo starts a
 * new load.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.ATRewardVideoAdWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import com.appsflyer.events.AppContext;

public class AppsFlyerRewarded  {

    private static final String TAG                     = "AppsFlyerRewarded";
    private ATRewardVideoAdWrapper   videoAd;
    private String                  unitId                  = "";
    private int                     adFailedCnt             = 0;
    private long                    lastShowAdTime          = 0;
    private AdListener              adListener              = null;

    private static final AppsFlyerRewarded  INSTANCE            = new AppsFlyerRewarded();
    /**
     * This is static and is set only when a video is actually shown. Callbacks therefore report
     * the latest show's entry, or an empty string before the first show.
     */
    public  static String                   videoEntry          = "";


    private AppsFlyerRewarded() { }

    public static AppsFlyerRewarded getInstance() {
        return INSTANCE;
    }


    /**
     * When the unit id is empty or the literal text "null", this returns without an ad, and
     * hasRewardedVideo then stays false.
     */
    public AppsFlyerRewarded init(Activity activity) {
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, "unit is is empty");
            return this;
        }
        if (TextUtils.equals(unitId, "null")) {
            Log.e(TAG, "unit is is null");
            return this;
        }
        // The wrapper is obtained through its own getInstance with the unit id, not built with
        // new.
        videoAd = ATRewardVideoAdWrapper.getInstance(unitId, activity);
        videoAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward reward) {
                if(adListener != null) {
                    adListener.onAdRewarded(videoEntry);
                }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {
                if(adListener != null) {
                    adListener.onAdLoaded(videoEntry);
                }
                resetTryReloadAd();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.e(TAG, "onRewardedVideoAdFailed: " + error.getAdLoadFailureInfo());
                if(adListener != null) {
                    adListener.onAdLoadFailed(videoEntry);
                }
                tryReloadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                // A nonzero value means a show is open. onAdHidden sets it back to zero.
                lastShowAdTime = System.currentTimeMillis();
                if(adListener != null) {
                    adListener.onAdShow(videoEntry);
                }
                resetTryReloadAd();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                lastShowAdTime = 0;
                if(adListener != null) {
                    adListener.onAdClosed(videoEntry);
                }
                resetTryReloadAd();
                if(videoAd != null ) {
                    videoAd.loadAd();
                }
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if(adListener != null) {
                    adListener.onAdClicked(videoEntry);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.e(TAG, "onAdDisplayFailed: " + error.getAdLoadFailureInfo());
                tryReloadAd();
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {

            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {

            }
        });
        videoAd.loadAd();
        return this;
    }

    /**
     * Besides answering, this can start a load when a show has stayed open too long.
     */
    public boolean hasRewardedVideo(String entry) {
        if(videoAd == null) {
            return false;
        }

        if (videoAd.isReady()) {
            return true;
        }

        // Reload if the last shown ad was never closed within 45 seconds
        if (lastShowAdTime > 0 && (System.currentTimeMillis() - lastShowAdTime) > 45_000) {
            // Clearing it first makes the stale-show reload happen only once. For example, an ad
            // displayed at 0 s with no close is reloaded by a check at 46 s, but not again by a
            // check at 50 s.
            lastShowAdTime = 0;
            videoAd.loadAd();
        }

        return false;
    }

    /**
     * When no video is ready this does nothing, and no callback follows.
     */
    public void showRewardedVideo(String entry) {
        if(hasRewardedVideo(entry)) {
            videoEntry = entry;
            videoAd.showAd(entry);
        }
    }


    public AppsFlyerRewarded setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public AppsFlyerRewarded setUnitId(String rewardedAdUnitId) {
        this.unitId = rewardedAdUnitId;
        return this;
    }

    // Reloads with a delay doubling on each failure, capped at 2^9 ms
    private void tryReloadAd() {
        // Failures give delays of 1, 2, 4 ... 512 ms, and every later failure also waits 512 ms.
        if (adFailedCnt > 9) {
            adFailedCnt = 9;
        }
        int delay = (int) Math.pow(2, adFailedCnt);
        AppContext.getHandler().postDelayed(loadAdRunnable, delay);
        // The counter is raised after scheduling, so the first failure waits 2^0 = 1 ms.
        adFailedCnt ++;
    }

    private void resetTryReloadAd() {
        adFailedCnt = 0;
    }

    /**
     * Reads the field when it runs, so it loads whichever wrapper init stored most recently.
     */
    private final Runnable loadAdRunnable = new Runnable() {
        @Override
        public void run() {
            if(videoAd != null ) {
                videoAd.loadAd();
            }
        }
    };

}
