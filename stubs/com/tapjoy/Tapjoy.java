// Stand-in for an ad network SDK (not rebuilt): only its version getter, which the mediation start-up logs.
package com.tapjoy;

public class Tapjoy {
    public static String getVersion() { return "stub"; }
}
