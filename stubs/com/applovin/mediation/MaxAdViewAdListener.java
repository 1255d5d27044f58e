// Stand-in for the AppLovin MAX SDK (ad service, not rebuilt): enough for the project's ad code to run.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);
    void onAdCollapsed(MaxAd ad);
}
