// Stand-in for the Adjust attribution SDK (not rebuilt): keeps the config and the tracked events in memory.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
    void onAttributionChanged(AdjustAttribution attribution);
}
