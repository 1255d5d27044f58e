/*
 * Wraps a MaxInterstitialAd with the same forwarding pattern as the banner wrapper. A fixed
 * internal listener relays each callback to the listener stored by setListener, and display and
 * click callbacks are also reported to AdEventReporter as "interstitial". The usual sequence is
 * loadAd, then waiting for onAdLoaded or checking isReady, then showAd.
 */
package com.anythink;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class ATInterstitialWrapper {

    private MaxInterstitialAd interstitialAd;
    /**
     * Null until setListener is called; callbacks that arrive earlier are not forwarded anywhere.
     */
    private MaxAdListener mListener;

    public ATInterstitialWrapper(String adUnit, Activity activity) {
        interstitialAd = new MaxInterstitialAd(adUnit, activity);
        interstitialAd.setListener(new MaxAdListener() {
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
                // The report runs even when no caller listener is set.
                AdEventReporter.reportAdEvent("impression", "interstitial", ad);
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
                AdEventReporter.reportAdEvent("click", "interstitial", ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (mListener != null) {
                    mListener.onAdDisplayFailed(ad, error);
                }
            }
        });
    }


    public boolean isReady() {
        return interstitialAd.isReady();
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public void showAd() {
        interstitialAd.showAd();
    }

    /**
     * Passes the string to the SDK's showAd overload that takes a placement name.
     */
    public void showAd(String s) {
        interstitialAd.showAd(s);
    }


    public void setListener(MaxAdListener l) {
        mListener = l;
    }
}
