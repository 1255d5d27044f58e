/*
 * Static billing facade that forwards almost every call to the BillingViewModel singleton. init
 * must be called first: it stores the activity and listener in BillingGlobal statics, initialises
 * the view model and logs a library-version event through Events. launchBillingFlow depends on the
 * activity stored there, because it posts the purchase to that activity's UI thread. The uid from
 * onLoginSuccess is only stored in BillingGlobal.
 */
package com.appsflyer.billing;

import android.app.Activity;

import androidx.collection.ArrayMap;

import com.appsflyer.events.Events;

/**
 * 计费插件
 */
public class BillingSdk
{
    public static void init(Activity activity, BillingListener billingListener)
    {
        BillingGlobal.ACTIVITY = activity;
        BillingGlobal.LISTENER = billingListener;
        BillingViewModel.getInstance().init(activity);
        // Events.log drops this event with an error log unless Events.init(Application) has
        // already run.
        Events.log("newbyear_lib_ver", new ArrayMap<String, Object>() {{put("name", "billing"); put("value", "1.0.12");}});
    }

    public static void onResume(Activity activity)
    {
        BillingViewModel.getInstance().onResume(activity);
    }

    public static void onDestroyed(Activity activity)
    {
        BillingViewModel.getInstance().onDestroyed(activity);
    }

    public static void onLoginSuccess(String uid)
    {
        // Only records the uid in BillingGlobal; no billing call is made here.
        BillingGlobal.UID = uid;
    }

    public static boolean isBillingInitSuccess()
    {
        return BillingViewModel.getInstance().isBillingInitSuccess();
    }

    public static void queryProductDetails(String[] products, String[] subs)
    {
        BillingViewModel.getInstance().queryBillingProductDetails(products, subs);
    }

    public static void queryPurchaseHistory()
    {
        BillingViewModel.getInstance().queryPurchaseHistory();
    }

    public static void launchBillingFlow(String productId)
    {
        // BillingGlobal.ACTIVITY is set only by init, so init must run first. The flow runs later
        // on the main thread, not before this method returns.
        BillingGlobal.ACTIVITY.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BillingViewModel.getInstance().launchBillingFlow(productId);
            }
        });
    }

    public static String getProductPrice(String productId)
    {
        return BillingViewModel.getInstance().getProductPrice(productId);
    }

    public static String getProductOriginalPrice(String productId)
    {
        return BillingViewModel.getInstance().getProductOriginalPrice(productId);
    }

    public static boolean isSubs(String productId)
    {
        return BillingViewModel.getInstance().isSubs(productId);
    }
}
