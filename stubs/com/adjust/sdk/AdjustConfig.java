// Stand-in for the Adjust attribution SDK (not rebuilt): keeps the config and the tracked events in memory.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";
    final String appToken, environment;
    LogLevel logLevel = LogLevel.INFO;
    OnAttributionChangedListener listener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel level) { logLevel = level; }

    public void setOnAttributionChangedListener(OnAttributionChangedListener l) { listener = l; }
}
