/*
 * Reads back the uid and URL that Events.onLoginSuccess saved, returning an empty string when
 * nothing has been stored or no context has been set.
 */
package com.appsflyer.events;

public class SDKUtils {
    public static String getUid() {
        return CorePrefs.getString(AppContext.getContext(), "KEY_UID","");
    }

    public static String getWssUrl() {
        return CorePrefs.getString(AppContext.getContext(), "KEY_WSS_URL", "");
    }
}
