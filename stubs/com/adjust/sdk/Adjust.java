// Stand-in for the Adjust attribution SDK (not rebuilt): keeps the config and the tracked events in memory.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public class Adjust {
    private static AdjustConfig config;
    private static AdjustAttribution attribution;
    private static boolean resumed;
    public static final List<String> TRACKED = new ArrayList<>();

    public static void onCreate(AdjustConfig adjustConfig) { config = adjustConfig; }

    public static AdjustAttribution getAttribution() { return attribution; }

    // The attribution the Adjust backend would report; hands it to the configured listener.
    public static void setAttribution(AdjustAttribution newAttribution) {
        attribution = newAttribution;
        if (config != null && config.listener != null) config.listener.onAttributionChanged(newAttribution);
    }

    public static String getSdkVersion() { return "stub"; }

    public static void trackEvent(AdjustEvent event) { TRACKED.add(event.token); }

    public static void onResume() { resumed = true; }

    public static void onPause() { resumed = false; }

    public static boolean isResumed() { return resumed; }
}
