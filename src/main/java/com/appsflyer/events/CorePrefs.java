/*
 * Core counterpart of the preference helper: private string storage in a package-named file with
 * its own suffix, plus a clock in whole seconds.
 */
package com.appsflyer.events;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint("ApplySharedPref")
class CorePrefs {
    private static SharedPreferences prefs;

    public static int currentTimeSeconds() {
        // Integer division drops the milliseconds, so 1700000000999 ms becomes 1700000000 s before
        // the cast to int.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Synchronized, so concurrent first calls create a single cached instance. The first non-null
     * context picks the file.
     */
    private static synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + ".android_core",
                    Context.MODE_PRIVATE);
        }

        return prefs;
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) {
            return;
        }

        // commit blocks until the write is done; with a null context nothing is written.
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }

        return getPrefs(context).getString(key, defValue);
    }
}
