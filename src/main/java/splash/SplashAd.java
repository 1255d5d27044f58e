package splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.appsflyer.ad.AppsFlyerInterstitial;

// Shows the interstitial as the splash ad when one is ready.
public class SplashAd {
    private static final SplashAd INSTANCE = new SplashAd();

    public static SplashAd getInstance() {
        return INSTANCE;
    }

    public void showSplashAd(Activity activity, ViewGroup container) {
        AppsFlyerInterstitial.getInstance().showInterstitialAd("splash");
    }
}
