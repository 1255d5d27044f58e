/*
 * Forwards each ad impression or click to Events.logAd, with the network fixed as "applovin" and
 * the ad's unit id, then writes a debug log line; the ad passed in must not be null.
 */
package com.anythink;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.appsflyer.events.Events;

public class AdEventReporter {

    // 统一上报广告事件
    public static void reportAdEvent(String eventType, String adType, MaxAd ad) {
        Events.logAd("applovin", adType, ad.getAdUnitId(), "default", eventType,0.0F);
        Log.d("上报广告事件:", adType);
        sendAdEvent(eventType, adType);
    }

    private static void  sendAdEvent(String eventType, String adType){
    }
}
