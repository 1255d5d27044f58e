/*
 * Static holder for the Application; getApp returns null until setApp has been called.
 */
package com.appsflyer.adjust;

import android.app.Application;

public class AppHolder {
    private static Application app;

    public static Application getApp() {
        return AppHolder.app;
    }

    public static void setApp(Application app) {
        AppHolder.app = app;
    }
}
