// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): enough for the project's ad code to run.
package com.applovin.mediation;

public class MaxAd {
    private final String adUnitId;

    public MaxAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }
}
