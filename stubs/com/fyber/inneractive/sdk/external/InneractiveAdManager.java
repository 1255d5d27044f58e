// Stand-in for an ad network SDK (not rebuilt): only its version getter, which the mediation start-up logs.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    public static String getVersion() { return "stub"; }
}
