package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.ATBannerViewWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import TallaRen.AppUtils;

public class AppsFlyerBanner {

    private static final String TAG = "AppsFlyerBanner";
    private static final AppsFlyerBanner INSTANCE = new AppsFlyerBanner();
    public static String bannerEntry = "";

    private ATBannerViewWrapper bannerView;
    private FrameLayout container;
    private AdListener adListener = null;
    private String unitId = "";

    private AppsFlyerBanner() { }

    public static AppsFlyerBanner getInstance() {
        return INSTANCE;
    }

    public AppsFlyerBanner init(Activity activity, ViewGroup viewGroup) {
        if (TextUtils.isEmpty(unitId) || TextUtils.equals(unitId, "null")) {
            Log.e(TAG, "unit is is empty");
            return this;
        }
        container = (FrameLayout) viewGroup;
        bannerView = new ATBannerViewWrapper(unitId, activity);
        bannerView.setListener(new MaxAdViewAdListener() {
            @Override public void onAdExpanded(MaxAd ad) { }

            @Override public void onAdCollapsed(MaxAd ad) { }

            @Override public void onAdLoaded(MaxAd ad) {
                if (adListener != null) adListener.onAdLoaded(bannerEntry);
            }

            @Override public void onAdLoadFailed(String adUnitId, MaxError error) {
                Log.e(TAG, "onBannerLoadFail: " + error.getAdLoadFailureInfo());
                if (adListener != null) adListener.onAdLoadFailed(bannerEntry);
            }

            @Override public void onAdDisplayed(MaxAd ad) {
                if (adListener != null) adListener.onAdShow(bannerEntry);
            }

            @Override public void onAdHidden(MaxAd ad) { }

            @Override public void onAdClicked(MaxAd ad) {
                if (adListener != null) adListener.onAdClicked(bannerEntry);
            }

            @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Log.e(TAG, "onAdDisplayFailed: " + error.getAdLoadFailureInfo());
            }
        });
        return this;
    }

    public void showBannerAd(int gravity) {
        if (bannerView == null || container == null) {
            return;
        }
        if (bannerView.getParent() == null) {
            bannerView.addView(container, FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(container.getContext(), 50));
        }
        ((FrameLayout.LayoutParams) bannerView.getView().getLayoutParams()).gravity = gravity;
        bannerView.loadAd();
    }

    public void hideBannerAd() {
        if (bannerView == null || bannerView.getParent() == null) {
            return;
        }
        bannerView.recycle();
        if (adListener != null) adListener.onAdClosed(bannerEntry);
    }

    public AppsFlyerBanner setAdListener(AdListener adListener) {
        this.adListener = adListener;
        return this;
    }

    public AppsFlyerBanner setUnitId(String bannerAdUnitId) {
        this.unitId = bannerAdUnitId;
        return this;
    }
}
