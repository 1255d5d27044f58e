/*
 * Starts the Adjust SDK and records which attribution network the install came from. When a token
 * is given, init configures Adjust in sandbox or production mode, depending on whether the app is
 * debuggable. It also registers a listener that saves each reported network to preferences. The
 * first non-organic network is saved once under a second key and logged as the "SdkChannel" user
 * status. On each start, init logs that saved value again, or asks Adjust for its current
 * attribution when none is saved yet.
 */
package com.appsflyer;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appsflyer.adjust.AdjustPrefs;
import com.appsflyer.adjust.AppHolder;
import com.appsflyer.events.Events;

import java.util.HashMap;

public class AdjustSdk {
    private final static String TAG="appsflyer_AdjustSdk";

    /**
     * Extra listener, called after the preference bookkeeping on each attribution change; a later
     * setOnAttributionChangedListener call replaces it, and it must be set before init to see the
     * first change.
     */
    private static OnAttributionChangedListener onAttributionChangedListener;


    public static void init(Application application, String token){
        AppHolder.setApp(application);
        Events.init(application);

        if(token!=null){
            boolean isDebug = AdjustPrefs.isDebuggable(application);
            String environment = isDebug ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
            AdjustConfig config = new AdjustConfig(application, token, environment);
            // Change the log level.
            if (isDebug) {
                config.setLogLevel(LogLevel.VERBOSE);
            }
            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution attribution) {
                    // A null or empty network skips all saving but still reaches the extra
                    // listener below.
                    if(!TextUtils.isEmpty(attribution.network)) {
                        Log.v(TAG, "adjust_onAttributionChanged: " + attribution.network);
                        AdjustPrefs.putString(AppHolder.getApp(), "KEY_ADJUST_NETWORK", attribution.network);
                        String network = attribution.network.toLowerCase();
                        // Example: networks arrive as "Organic", then "NetA", then "NetB".
                        // "Organic" is stored only as KEY_ADJUST_NETWORK. "NetA" is also stored as
                        // the non-organic network and logged. "NetB" overwrites KEY_ADJUST_NETWORK
                        // but not the non-organic key, which is already set. The check is
                        // lowercased, so "ORGANIC" counts as organic, while the stored value keeps
                        // its case.
                        if (!TextUtils.isEmpty(network) && !TextUtils.equals(network, "organic")
                                && TextUtils.isEmpty(AdjustPrefs.getString(AppHolder.getApp(), "KEY_ADJUST_NO_ORGANIC_NETWORK", ""))) {
                            AdjustPrefs.putString(AppHolder.getApp(), "KEY_ADJUST_NO_ORGANIC_NETWORK", attribution.network);
                            Events.logUserStatus("SdkChannel", attribution.network);
                        }
                    }

                    if(onAttributionChangedListener!=null){
                        onAttributionChangedListener.onAttributionChanged(attribution);
                    }
                }
            });

            Adjust.onCreate(config);

        }
        Log.v(TAG, "adjust_version: 1.0.16");

        // This runs even when the token is null.
        String noOrganicNetwork = getAdjustNoOrganicNetwork();

        if(!TextUtils.isEmpty(noOrganicNetwork)){
            Events.logUserStatus("SdkChannel", noOrganicNetwork);
        }else {
            try {
                // A null attribution leaves network empty, so nothing is logged; any exception is
                // printed and ignored.
                AdjustAttribution adjustAttribution = Adjust.getAttribution();
                String network = "";
                if (adjustAttribution != null) {
                    network = adjustAttribution.network;
                }
                Log.v(TAG, "adjust_onAttribution: " + network);
                if (!TextUtils.isEmpty(network) && !TextUtils.equals(network.toLowerCase(), "organic")) {
                    Events.logUserStatus("SdkChannel", network);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Events.log("newbyear_lib_ver", new HashMap<String, Object>(){{
            put("name", "marketing_adjust");
            put("value", "1.0.16");
        }});

        Events.log("newbyear_lib_ver", new HashMap<String, Object>(){{
            put("name", "adjust");
            put("value", Adjust.getSdkVersion());
        }});
    }

    public static void onResume(){
        Adjust.onResume();
    }

    public static void onPause(){
        Adjust.onPause();
    }

    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener){
        onAttributionChangedListener=listener;
    }

    public static void adjustEvent(String event){
        Adjust.trackEvent(new AdjustEvent(event));
    }

    public static String getAdjustNetwork(){
        return AdjustPrefs.getString(AppHolder.getApp(), "KEY_ADJUST_NETWORK", "");
    }

    public static String getAdjustNoOrganicNetwork(){

        return AdjustPrefs.getString(AppHolder.getApp(), "KEY_ADJUST_NO_ORGANIC_NETWORK", "");
    }
}
