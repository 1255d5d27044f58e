// Stand-in for an ad network SDK (not rebuilt): only its version getter, which the mediation start-up logs.
package com.adcolony.sdk;

public class AdColony {
    public static String getSDKVersion() { return "stub"; }
}
