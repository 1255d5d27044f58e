/*
 * Stores string preferences in a private SharedPreferences file named after the package with a
 * fixed suffix, and reports whether the app is built debuggable.
 */
package com.appsflyer.adjust;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

/**
 * 偏好设置。
 */
@SuppressLint("ApplySharedPref")
public class AdjustPrefs {
	/**
	 * Cached after the first lookup, so the package of the first Context passed in fixes the file
	 * for the whole process.
	 */
	private static SharedPreferences prefs;

	private static synchronized SharedPreferences getPrefs(Context context) {
		if (prefs == null) {
			prefs = context.getSharedPreferences(context.getPackageName() + ".android_adjust",
					Context.MODE_PRIVATE);
		}

		return prefs;
	}

	public static String getString(Context context, String key, String defValue) {
		if (context == null) {
			return defValue;
		}

		return getPrefs(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		if (context == null) {
			return;
		}

		// commit writes synchronously, which is why the lint warning is suppressed. A null context
		// turns the call into a no-op.
		getPrefs(context).edit().putString(key, value).commit();
	}

	//是否处于调试状态
	public static boolean isDebuggable(Context context) {
		int flags = context.getApplicationInfo().flags;
		// True only when the FLAG_DEBUGGABLE bit is set in the application's flags.
		return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
