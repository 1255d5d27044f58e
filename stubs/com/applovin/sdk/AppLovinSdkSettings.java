// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): enough for the project's ad code to run.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verbose;

    public void setVerboseLogging(boolean verbose) { this.verbose = verbose; }

    public boolean isVerboseLoggingEnabled() { return verbose; }
}
