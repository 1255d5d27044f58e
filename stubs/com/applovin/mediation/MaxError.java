// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): enough for the project's ad code to run.
package com.applovin.mediation;

public class MaxError {
    private final String info;

    public MaxError(String info) { this.info = info; }

    public String getAdLoadFailureInfo() { return info; }
}
