// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): enough for the project's ad code to run.
package com.applovin.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    public static final String VERSION = "stub";
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private String userIdentifier;
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    /**
     * Calls back at once; the real SDK waits for asynchronous start-up.
     */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public AppLovinSdkSettings getSettings() { return settings; }

    public void setMediationProvider(String provider) { mediationProvider = provider; }

    public void setUserIdentifier(String id) { userIdentifier = id; }

    public String getUserIdentifier() { return userIdentifier; }

    /**
     * Only logs; the real one opens a debugger screen.
     */
    public void showMediationDebugger() { Log.i("AppLovinSdk", "mediation debugger (" + mediationProvider + ")"); }
}
