// Stand-in for an ad network SDK (not rebuilt): only its version getter, which the mediation start-up logs.
package com.inmobi.sdk;

public class InMobiSdk {
    public static String getVersion() { return "stub"; }
}
