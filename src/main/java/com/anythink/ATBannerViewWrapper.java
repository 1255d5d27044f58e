/*
 * Wraps a MaxAdView banner so callers can attach their own listener, add the view to a FrameLayout
 * and detach it again. The constructor installs a fixed internal listener on the banner. It
 * forwards each callback to whatever listener setListener last stored, so the listener can be set
 * or replaced after construction, and callbacks that arrive before then are dropped. Display and
 * click callbacks are also reported to AdEventReporter with the ad type "banner", whether or not a
 * caller listener is set.
 */
package com.anythink;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class ATBannerViewWrapper {

    private MaxAdView mBannerView = null;

    /**
     * Caller listener; it is null until setListener is called, and every forwarding callback
     * checks for null first.
     */
    private MaxAdViewAdListener mListener;

    public ATBannerViewWrapper(String AdId, Activity context) {
        mBannerView = new MaxAdView(AdId, context);
        mBannerView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdExpanded(ad);
                }
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
                if (mListener != null) {
                    mListener.onAdCollapsed(ad);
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
                // Reported after forwarding, so a caller listener that throws here stops the
                // impression from being reported.
                AdEventReporter.reportAdEvent("impression", "banner", ad);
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
                AdEventReporter.reportAdEvent("click", "banner", ad);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (mListener != null) {
                    mListener.onAdDisplayFailed(ad, error);
                }
            }
        });
    }

    public void setListener(MaxAdViewAdListener l) {
        mListener = l;
    }

    /**
     * Width and height go straight into FrameLayout.LayoutParams, so MATCH_PARENT (-1) or
     * WRAP_CONTENT (-2) work as well as pixel sizes. Android throws when adding a view that
     * already has a parent, so call recycle first when moving the banner to another layout.
     */
    public void addView(FrameLayout layout, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        layout.addView(mBannerView, params);
    }

    public void loadAd() {
        if (mBannerView != null) {
            mBannerView.loadAd();
        }
    }

    public void clean() {
    }

    /**
     * Returns null while the banner is not attached to any layout.
     */
    public ViewParent getParent() {
        return mBannerView.getParent();
    }

    public View getView() {
        return this.mBannerView;
    }

    /**
     * Detaches the banner from its parent but keeps the view, so addView can attach it again
     * later; any exception raised while removing it is swallowed.
     */
    public void recycle() {
        if (mBannerView != null) {
            try {
                if (mBannerView.getParent() != null) {
                    ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                }
            }catch (Exception e){

            }

        }
    }
}
