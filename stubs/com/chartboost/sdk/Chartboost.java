// Stand-in for an ad network SDK (not rebuilt): only its version getter, which the mediation start-up logs.
package com.chartboost.sdk;

public class Chartboost {
    public static String getSDKVersion() { return "stub"; }
}
