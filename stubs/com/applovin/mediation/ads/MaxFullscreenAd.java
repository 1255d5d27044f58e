// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): enough for the project's ad code to run.
// A full-screen ad: loadAd reports loaded (or failed while failNextLoads is set); showAd reports displayed, then hidden.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class MaxFullscreenAd {
    public static int failNextLoads = 0;
    protected final String adUnitId;
    protected MaxAdListener listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) { this.adUnitId = adUnitId; }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public boolean isReady() { return ready; }

    public void loadAd() {
        if (failNextLoads > 0) {
            failNextLoads--;
            listener.onAdLoadFailed(adUnitId, new MaxError("no fill"));
            return;
        }
        ready = true;
        listener.onAdLoaded(new MaxAd(adUnitId));
    }

    public void showAd() { showAd(null); }

    public void showAd(String placement) {
        if (!ready) {
            listener.onAdDisplayFailed(new MaxAd(adUnitId), new MaxError("not ready"));
            return;
        }
        ready = false;
        MaxAd ad = new MaxAd(adUnitId);
        listener.onAdDisplayed(ad);
        onShown(ad);
        listener.onAdHidden(ad);
    }

    void onShown(MaxAd ad) { }

    // The user taps the ad while it shows.
    public void performClick() { listener.onAdClicked(new MaxAd(adUnitId)); }
}
