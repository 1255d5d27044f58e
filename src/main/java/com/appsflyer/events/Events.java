/*
 * Static entry point for analytics events. init(Application) saves the context, creates the
 * EventReporter once, logs a version event and registers lifecycle callbacks so that every
 * activity pause calls onPause. Each log method checks that the reporter exists, rejects empty
 * names and runs a whitelist check, then calls reportEvent with a type tag (NORMAL, AD_EVENT,
 * USER_EVENT or USER_STATUS) and an isAllowed flag. onLoginSuccess saves the uid and URLs to
 * CorePrefs on the main thread before it notifies the reporter, and SDKUtils reads them back.
 */
package com.appsflyer.events;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.LogTools;
import com.appsflyer.events.EventFilter.BaseEvent;
import com.appsflyer.events.EventFilter.MapEvent;
import com.appsflyer.events.EventFilter.StringEvent;
import com.appsflyer.events.filter.EventWhitelist;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Events {
    private static String TAG = "appsflyer_events";

    /**
     * Null until init(Application); every entry point checks it and gives up when it is null.
     */
    private static EventReporter eventReport;

    /**
     * Does nothing and leaves the reporter null, so log calls made after only this overload still
     * fail with "Please call init first!".
     */
    public static void init() {

    }

    public static void init(Application application) {
        AppContext.setContext(application);
        // The guard keeps a single reporter and a single version event across repeated init calls,
        // but the context is replaced on every call.
        if (eventReport == null) {
            eventReport = new EventReporter();
            Log.v(TAG, "init core_version: 2.0.27");
            // The version event goes through log, so it passes the same whitelist checks as any
            // caller's event; the reporter is assigned just above, so the null check inside log
            // passes.
            log("newbyear_lib_ver", new HashMap<String, Object>() {{
                put("name", "core");
                put("value", "2.0.27");
            }});
        }

        // Each init call registers a further callback, so calling init twice makes onPause run
        // twice per pause. Registration exceptions are swallowed.
        try {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {
                    Events.onPause();
                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        } catch (Exception exception) {

        }
    }

    public static void setLogDebug(boolean debug) {

    }

    public static void log(String eventName, Map<String, Object> eventData) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called log...");
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // The event continues only when shouldSkipWithParams returns true. A false result ends the
        // call here with a "filter pass" log.
        if (!EventWhitelist.getInstance().shouldSkipWithParams(eventName, eventData)) {
            Log.v(TAG, "filter pass: " + eventName);
            return;
        }

        // Computed separately and handed to the reporter, so an event that gets past the check
        // above still reaches the reporter when this flag is false.
        boolean isAllowed = EventWhitelist.getInstance().isAllowed(eventName);

        reportEvent("NORMAL", new MapEvent(eventName, eventData), isAllowed);
    }

    public static void logAd(String platform, String adType, String adUnit, String id, String event, double value) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called logAd...sdk: " + platform + " type: " + adType + " event: " + event + " revenue: " + value);

        // The double overload applies no whitelist check and reports every event, clicks included,
        // with isAllowed true through the two-argument reportEvent.
        reportEvent("AD_EVENT", new com.appsflyer.events.EventFilter.AdEvent(platform, adType, adUnit, id, event, value));
    }

    public static void logAd(String platform, String adType, String adUnit, String id, String event, float value) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called logAd...sdk: " + platform + " type: " + adType + " event: " + event + " revenue: " + value);
        // Only the float overload drops "click" events, and it does so after logging them.
        if (TextUtils.equals(event, "click")) {
            return;
        }
        reportEvent("AD_EVENT", new com.appsflyer.events.EventFilter.AdEvent(platform, adType, adUnit, id, event, value));
    }

    public static void logNormal(String eventName, String eventValue) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called logNormal...");
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        if (!EventWhitelist.getInstance().shouldSkip(eventName, eventValue)) {
            Log.v(TAG, "filter pass: " + eventName);
            return;
        }

        boolean isAllowed = EventWhitelist.getInstance().isAllowed(eventName);

        reportEvent("NORMAL", new StringEvent(eventName, eventValue), isAllowed);
    }

    public static void logNormalForJson(String eventName, String eventValue) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called logNormalForJson...");
        try {
            // Only top-level keys are copied. Nested objects and arrays stay as org.json values.
            // An empty object logs nothing, and invalid JSON only prints a stack trace. An empty
            // name is rejected later, inside log.
            JSONObject jsonObject = new JSONObject(eventValue);
            Iterator<String> iterator = jsonObject.keys();
            Map<String, Object> map = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObject.get(key);
                map.put(key, value);
            }

            if (!map.isEmpty()) {
                log(eventName, map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void logUserEvent(String eventName, int eventValue) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called logUserEvent...name: " + eventName);
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // User events are checked against their int value with isAllowedAt and not with the skip
        // checks used by the other log methods.
        if (!EventWhitelist.getInstance().isAllowedAt(eventName, eventValue)) {
            Log.v(TAG, "filter pass: " + eventName);
            return;
        }

        boolean isAllowed = EventWhitelist.getInstance().isAllowed(eventName);

        reportEvent("USER_EVENT", new com.appsflyer.events.EventFilter.UserEvent(eventName, eventValue), isAllowed);
    }

    public static void logUserStatus(String eventName, String eventValue) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        Log.v(TAG, "called logUserStatus...name: " + eventName);
        if (TextUtils.isEmpty(eventName)) {
            return;
        }

        // Status events use isAllowedFor with the string value; as above, only a true result lets
        // the event through.
        if (!EventWhitelist.getInstance().isAllowedFor(eventName, eventValue)) {
            Log.v(TAG, "filter pass: " + eventName);
            return;
        }

        boolean isAllowed = EventWhitelist.getInstance().isAllowed(eventName);

        reportEvent("USER_STATUS", new com.appsflyer.events.EventFilter.UserStatusEvent(eventName, eventValue), isAllowed);
    }

    public static void onLoginStateChanged(boolean isLogin) {
        // Logged before the init check, so a call made too early still shows up in the log before
        // the error.
        Log.v(TAG, "called onLoginStateChanged: " + isLogin);
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        eventReport.onLoginStateChanged(isLogin);
    }

    public static void onLoginSuccess(final String uid, final String url) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        // Both values must be non-empty; otherwise nothing is stored and the reporter is not told.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(url)) {
            Log.e(TAG, "uid or urlPrefix is empty");
            return;
        }

        Log.v(TAG, "called onLoginSuccess...");
        // The work is posted to the main handler, so the prefs writes and the reporter callback
        // happen after this method returns.
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LogTools.v(TAG, "onLoginSuccess called uid: = " + uid + " url: " + url);
                String urlPrefix = url;
                if (urlPrefix.charAt(urlPrefix.length() - 1) == '/') {
                    urlPrefix = urlPrefix.substring(0, urlPrefix.length() - 1);
                }
                CorePrefs.putString(AppContext.getContext(), "KEY_WSS_URL", urlPrefix);
                String buildUrl = urlPrefix.replace("", "https:");
                LogTools.v(TAG, "onLoginSuccess called buildUrl: " + buildUrl);
                // SDKUtils.getUid and getWssUrl read these keys back. The reporter is notified
                // only after all three writes have been committed.
                CorePrefs.putString(AppContext.getContext(), "KEY_UID", uid);
                CorePrefs.putString(AppContext.getContext(), "KEY_URL_PREFIX", buildUrl);

                eventReport.onLoginSuccess();
            }
        });
    }

    /**
     * Package-private and silent: when init has not run, it returns without logging an error.
     */
    static void onNetworkConnected() {
        if (eventReport == null) {
            return;
        }

        eventReport.onNetworkConnected();
    }

    public static void onPause() {
        Log.v(TAG, "called onPause");
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        eventReport.onPause();
    }

    /**
     * Unlike onPause, an early call returns without an error log.
     */
    public static void onResume() {
        Log.v(TAG, "called onResume");
        if (eventReport == null) {
            return;
        }

        eventReport.onResume();
    }

    /**
     * Defaults isAllowed to true; the ad-event paths use it to bypass the whitelist.
     */
    private static void reportEvent(String eventType, BaseEvent eventAbstract) {
        reportEvent(eventType, eventAbstract, true);
    }

    private static void reportEvent(String eventType, BaseEvent eventAbstract, boolean isAllowed) {
        if (eventReport == null) {
            Log.e(TAG, "Please call init first!");
            return;
        }

        eventReport.report(eventType, eventAbstract, isAllowed);
    }
}
