package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.appsflyer.events.Events;

import java.util.HashMap;

public class PublishSdk {
    private final static String TAG = "appsflyer_PublishSdk";

    public static void init(Application application, String token) {
        Log.v(TAG, "publish_version: 1.0.16");
        Events.log("newbyear_lib_ver", new HashMap<String, Object>() {{
            put("name", "publish");
            put("value", "1.0.16");
        }});
    }

    public static void onResume(Activity activity) {
        Events.onResume();
    }

    public static void onPause(Activity activity) {

    }
}
