/*
 * Checks app start-up under Robolectric: the application class becomes the shared app context, and
 * after the game activity runs through its whole lifecycle, both the plugin core and the activity
 * tracker still hold it as current, with the activity init flag set.
 */
package com.android.game;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.appsflyer.events.AppContext;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.unity.v1903.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lifecycle.ActivityTracker;

// Starts the app as the manifest names it: GameApplication, then UnityPlayerActivity through its lifecycle.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationStartsSdkAndActivityRunsItsLifecycle() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(AppContext.getContext() instanceof GameApplication);

        // The references are checked after destroy(), so destroying the activity doesn't clear
        // them.
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class)
                .create().start().resume().pause().destroy().get();

        assertSame(activity, AppsFlyerPluginCore.getInstance().activity);
        assertSame(activity, ActivityTracker.getInstance().getCurrent());
        assertTrue(AppsFlyerPluginCore.getInstance().activityInitSuccess);
    }
}
