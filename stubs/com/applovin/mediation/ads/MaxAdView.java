// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): enough for the project's ad code to run.
// A banner view: loadAd reports loaded, then displayed while the view is in a container; a tap reports a click.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
        setBackgroundColor(Color.DKGRAY);
        setOnClickListener(v -> listener.onAdClicked(new MaxAd(adUnitId)));
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }

    public void loadAd() {
        MaxAd ad = new MaxAd(adUnitId);
        listener.onAdLoaded(ad);
        if (getParent() != null) listener.onAdDisplayed(ad);
    }
}
