/*
 * Process-wide static holder for the application Context, a main-thread Handler and a
 * socketEnabled flag that starts as true.
 */
package com.appsflyer.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContext {
    /**
     * Null until setContext is called; CorePrefs treats a null context as "no storage".
     */
    private static Context context;
    public static boolean socketEnabled = true;
    /**
     * Bound to the main looper at class load, so anything posted to it runs on the UI thread.
     */
    private final static Handler handler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }

    public static Handler getHandler() {
        return handler;
    }

}
