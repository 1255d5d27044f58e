/*
 * Connects the host activity's lifecycle to several SDKs and owns the flags the dispatcher checks.
 * init must run first: it installs the callback delegate, records the activity and sets
 * activityInitSuccess, which AppsFlyerCallDispatcher.replayState requires before replaying state.
 * The host then forwards its lifecycle calls here. Resume and pause toggle
 * AppForegroundState.isForeground, publish an event on EventDispatcher and notify the SDKs. The
 * first resume also tries to show the splash ad.
 */
package com.appsflyer.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AdjustSdk;
import com.appsflyer.AppForegroundState;
import com.appsflyer.MediationSdk;
import com.appsflyer.PublishSdk;
import com.appsflyer.billing.BillingSdk;

import calroVo.EventDispatcher;
import calroVo.EventType;
import lifecycle.ActivityTracker;
import splash.SplashAd;
import util.Xor;

public class AppsFlyerPluginCore {

    public interface EventCallback{
        /**
        *
        * @param eventName: 事件名称
        * @param eventData：事件信息 */
        void onEvent(String eventName,String eventData);
    }
    private static AppsFlyerPluginCore INSTANCE = new AppsFlyerPluginCore();
    public Activity activity = null;
    /**
     * Set true by init and never reset in this class; AppsFlyerCallDispatcher.replayState reads it
     * to choose between replaying success and reporting failure.
     */
    public boolean activityInitSuccess = false;
    /**
     * Guards the splash ad so it is attempted at most once for the lifetime of this singleton, on
     * the first resume.
     */
    private boolean splashIsShowed = false;

    public boolean gameInitSuccess = false;
    private AppsFlyerPluginCore(){}

    public static AppsFlyerPluginCore getInstance(){
        return INSTANCE;
    }


    /**
     * Sets the delegate before the billing and ad managers are initialized, so callbacks they
     * raise during init reach the caller's api rather than the logger. activityInitSuccess is set
     * before those inits run, so it is true even if one of them throws.
     */
    public void init(Activity activity, AppsFlyerCallPluginApi api, ViewGroup splashContainer){

        AppsFlyerCallDispatcher.getInstance().setApi(api);
        AppsFlyerPluginCore.getInstance().activity = activity;
        AppsFlyerPluginCore.getInstance().activityInitSuccess = true;
        quataVo.BillingManager.getInstance().init(activity);
        com.appsflyer.ad.AdManager.getInstance().init(activity,splashContainer);


    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        ActivityTracker.getInstance().onCreated(activity);
    }


    public void onActivityResumed(@NonNull Activity activity) {

        // Marked foreground before CHECK_CONNECTION is dispatched, so listeners reacting to that
        // event see the app as foreground.
        AppForegroundState.isForeground = true;
        EventDispatcher.getInstance().dispatch(EventType.CHECK_CONNECTION,null);
        PublishSdk.onResume(activity);
        AdjustSdk.onResume();
        BillingSdk.onResume(activity);
        MediationSdk.onResume(activity);
        Log.v(Xor.xorToString(new byte[]{}, ""),Xor.xorToString(new byte[]{}, "") +activity.getClass().getSimpleName());

        // The splash ad is shown only on the first resume.
        if (!splashIsShowed){
            try {
                // The splash is placed into the activity's content view, android.R.id.content,
                // found through the window's decor view.
                SplashAd.getInstance().showSplashAd(activity,(ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content));

            }catch (Exception e){
                e.printStackTrace();
            }

            // Set after the try block, so a splash that throws is only printed and is not retried
            // on later resumes.
            splashIsShowed = true;
        }


    }

    public void onActivityPaused(@NonNull Activity activity) {

        // Mirrors onActivityResumed by clearing the foreground flag and dispatching IDLE;
        // BillingSdk gets no pause call, only resume and destroy.
        AppForegroundState.isForeground = false;
        EventDispatcher.getInstance().dispatch(EventType.IDLE,null);
        PublishSdk.onPause(activity);
        AdjustSdk.onPause();
        MediationSdk.onPause(activity);
    }


    public void onActivityDestroyed(@NonNull Activity activity) {
        // Only billing is told about destruction; the stored activity field is not cleared here.
        BillingSdk.onDestroyed(activity);
    }

    public void onActivityStarted(@NonNull Activity activity) {

    }


    public void onActivityStopped(@NonNull Activity activity) {

    }

    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent data) {


    }

}
