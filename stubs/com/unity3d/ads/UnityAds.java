// Stand-in for an ad network SDK (not rebuilt): only its version getter, which the mediation start-up logs.
package com.unity3d.ads;

public class UnityAds {
    public static String getVersion() { return "stub"; }
}
