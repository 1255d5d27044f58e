package com.appsflyer.billing;

import android.app.Activity;

public class BillingGlobal {
    public static Activity ACTIVITY;
    public static BillingListener LISTENER;
    public static String UID;
}
