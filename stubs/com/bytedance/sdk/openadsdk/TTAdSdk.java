// Stand-in for an ad network SDK (not rebuilt): only its version getter, which the mediation start-up logs.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static class AdManager {
        public String getSDKVersion() { return "stub"; }
    }

    public static AdManager getAdManager() { return new AdManager(); }
}
