/*
 * Sets up ad mediation around the AppLovin SDK. init stores the reward, interstitial and banner
 * unit ids in the three ad singletons, prepares the shared context and events, and reports each ad
 * library's version as an event. initSdk needs an Activity; it starts the AppLovin SDK and
 * attaches a user id, retrying on the shared handler every two seconds while the id is empty. The
 * retry runnable and its counter are static, so every call shares them.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.appsflyer.ad.AppsFlyerBanner;
import com.appsflyer.ad.AppsFlyerInterstitial;
import com.appsflyer.ad.AppsFlyerRewarded;
import com.appsflyer.events.Events;
import com.appsflyer.events.SDKUtils;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

import com.appsflyer.adjust.AdjustPrefs;
import com.appsflyer.events.AppContext;

/**
 * Description:聚合广告
 */
public class MediationSdk {

    private static final String TAG                     = "appsflyer_MediationSdk";

    /**
     * Reads the three unit ids from fixed map keys. A missing key gives null, which is passed on
     * as is, and the app id and key are always null on this path.
     */
    public static void init(Application application, Map<String, String> map) {
        String REWARD_UNIT_ID_DEF = map.get("MAX_UNIT_ID_REWARD");
        String INTERSTITIAL_UNIT_ID_DEF = map.get("MAX_UNIT_ID_INTERSTITIAL");
        String BANNER_UNIT_ID_DEF = map.get("MAX_UNIT_ID_BANNER");
        init(application, REWARD_UNIT_ID_DEF, INTERSTITIAL_UNIT_ID_DEF, BANNER_UNIT_ID_DEF, null, null);
    }

    /**
     * Must run before the ad singletons' init methods, because those read the unit ids set here.
     */
    public static void init(Application application, String REWARD_UNIT_ID, String INTERSTITIAL_UNIT_ID, String BANNER_UNIT_ID, String APP_ID, String KEY) {
        boolean debuggable = AdjustPrefs.isDebuggable(application);
        AppContext.setContext(application);
        Events.init(application);
        AppsFlyerRewarded.getInstance().setUnitId(REWARD_UNIT_ID);
        AppsFlyerInterstitial.getInstance().setUnitId(INTERSTITIAL_UNIT_ID);
        AppsFlyerBanner.getInstance().setUnitId(BANNER_UNIT_ID);

        Log.v(TAG, "MediationSdk_version: " + "max 1.0.24");
        if (debuggable) {
            Log.v(TAG, "ads: reward: " + REWARD_UNIT_ID + " interstitial: " + INTERSTITIAL_UNIT_ID + " banner: " + BANNER_UNIT_ID
                    + " appId: " + APP_ID + " appKey: " + KEY);
        } else {
            // In non-debuggable builds only the first five characters of the reward id are logged,
            // and only when the id is longer than six; a ten-character id logs five.
            if (!TextUtils.isEmpty(REWARD_UNIT_ID) && REWARD_UNIT_ID.length() > 6) {
                Log.v(TAG, "reward: " + REWARD_UNIT_ID.substring(0, 5));
            }
        }
        if (debuggable) {
            AppLovinSdk.getInstance(application).getSettings().setVerboseLogging(true);
        }

        logVersion();
    }

    /**
     * Any exception from SDK setup or the uid lookup is swallowed, so a failure here raises
     * nothing to the caller.
     */
    public static void initSdk(Activity context) {
        try {
            AppLovinSdk.getInstance(context).setMediationProvider("max");
            AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    Log.v(TAG, "onSdkInitialized...");
                }
            });
            String uid = SDKUtils.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(TAG, "init fetch User ID success...");
                AppLovinSdk.getInstance(context).setUserIdentifier(uid);
            } else {
                AppContext.getHandler().postDelayed(RUNNABLE, 2 * 1000);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Sends one event per ad library with its name and version string. Some versions are constants
     * and others come from calls into the library itself.
     */
    private static void logVersion() {

        //插件 版本
        logVersion("mediation_max", "1.0.24");

        //聚合SDKn广告源版本

        logVersion("max", AppLovinSdk.VERSION);

        logVersion("facebook", "6.5.0");

        logVersion("applovin", AppLovinSdk.VERSION);

        logVersion("mintegral", "");

        logVersion("iron_source", "7.1.5.1");

        logVersion("unity", UnityAds.getVersion());

        logVersion("vungle", "6.9.1");

        logVersion("adcolony", AdColony.getSDKVersion());

        logVersion("fyber", InneractiveAdManager.getVersion());

        logVersion("", Tapjoy.getVersion());

        logVersion("chartboost", Chartboost.getSDKVersion());

        logVersion("inmobi", InMobiSdk.getVersion());

        logVersion("pangle", TTAdSdk.getAdManager().getSDKVersion());

    }

    private static void logVersion(final String name, final String value) {

        // An anonymous HashMap subclass with an instance initializer fills the two entries inline.
        Events.log("newbyear_lib_ver", new HashMap<String, Object>() {{
            put("name", name);
            put("value", value);
        }});
    }

    // Retries fetching the user id every 2 seconds, at most 7 times
    private final static Runnable RUNNABLE = new Runnable() {

        @Override
        public void run() {
            // The counter is raised before the check, so runs one to seven fetch the uid and the
            // eighth returns. Together with the lookup in initSdk, that makes up to eight lookups.
            FETCH_UID_CNT++;
            if (FETCH_UID_CNT >= 8) {
                return;
            }
            String uid = SDKUtils.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(TAG, "fetch User ID success...");
                AppLovinSdk.getInstance(AppContext.getContext()).setUserIdentifier(uid);
            } else {
                AppContext.getHandler().postDelayed(RUNNABLE, 2 * 1000);
            }
        }
    };

    /**
     * Never reset, so once it reaches eight, later initSdk calls get only their own first lookup.
     */
    private static int FETCH_UID_CNT;

    public static void showMediationDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    public static String mediationSdk() {
        return "MAX";
    }

    public static void onPause(Activity activity) {

    }

    public static void onResume(Activity activity) {

    }
}
