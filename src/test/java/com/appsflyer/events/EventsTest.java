/*
 * Robolectric tests that drive the SDK's event, login, attribution, lifecycle and ad-mediation
 * entry points. They check the effects mostly by counting lines logged under the appsflyer_events
 * tag, and otherwise by reading stored preferences or the state held by the Adjust and AppLovin
 * classes on the test classpath. Several steps run through the main looper, so those tests idle it
 * before they assert.
 */
package com.appsflyer.events;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.AdjustSdk;
import com.appsflyer.GameSdk;
import com.appsflyer.MediationSdk;
import com.appsflyer.PublishSdk;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import calroVo.EventDispatcher;
import calroVo.EventType;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Counts captured lines under the tag whose message contains the text anywhere, so a probe
     * also matches longer messages that embed it; the count covers everything logged since the log
     * was last cleared.
     */
    private static long logged(String text) {
        return ShadowLog.getLogsForTag("appsflyer_events").stream().filter(l -> l.msg.contains(text)).count();
    }

    @Test
    public void gameSdkInitRunsOnceInItsOrder() {
        // The context is expected to be set already, so the init call below is a repeat and must
        // leave the core-version count unchanged.
        assertNotNull(AppContext.getContext());
        long before = logged("init core_version");
        GameSdk.init(RuntimeEnvironment.getApplication(), true);
        assertEquals("second init does nothing", before, logged("init core_version"));
    }

    @Test
    public void whitelistDecidesWhatIsReported() {
        ShadowLog.reset();
        Events.log("anything", new HashMap<>());
        Events.logNormal("anything", "v");
        Events.logNormalForJson("anything", "{\"a\":1}");
        // Each of the three calls is expected to log its own filter-pass line for the name, giving
        // 3.
        assertEquals("log and logNormal pass nothing through the first commit's filter", 3, logged("filter pass: anything"));
        Events.logUserEvent("not_listed", 1);
        // An unlisted user event still passes once, while a user status named SdkChannel is
        // expected to log no filter-pass line.
        assertEquals(1, logged("filter pass: not_listed"));
        Events.logUserStatus("SdkChannel", "net");
        assertEquals(0, logged("filter pass: SdkChannel"));
        Events.logAd("applovin", "video", "u", "default", "click", 0.0F);
        Events.logAd("applovin", "video", "u", "default", "click", 0.0);
        // Both the float and the double overloads of logAd are expected to log the click.
        assertEquals(2, logged("event: click"));
    }

    @Test
    public void loginStoresUidAndUrl() {
        Events.onLoginSuccess("", "ws://x");
        assertEquals(1, logged("uid or urlPrefix is empty"));
        Events.onLoginSuccess("user-1", "ws://127.0.0.1:1/socket/");
        // The uid and URL are expected only after pending main-looper tasks have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("user-1", SDKUtils.getUid());
        assertEquals("ws://127.0.0.1:1/socket", SDKUtils.getWssUrl());
    }

    @Test
    public void adjustAttributionStoresNetworkAndLogsChannelOnce() {
        // The no-organic preference is cleared before each report; Adjust here hands an
        // attribution to a listener only after onCreate got a config, so these steps rely on the
        // SDK having registered one.
        com.appsflyer.adjust.AdjustPrefs.putString(com.appsflyer.adjust.AppHolder.getApp(), "KEY_ADJUST_NO_ORGANIC_NETWORK", "");
        AdjustAttribution organic = new AdjustAttribution();
        organic.network = "Organic";
        Adjust.setAttribution(organic);
        assertEquals("Organic", AdjustSdk.getAdjustNetwork());
        com.appsflyer.adjust.AdjustPrefs.putString(com.appsflyer.adjust.AppHolder.getApp(), "KEY_ADJUST_NO_ORGANIC_NETWORK", "");
        AdjustAttribution paid = new AdjustAttribution();
        paid.network = "Paid";
        Adjust.setAttribution(paid);
        Adjust.setAttribution(paid);
        assertEquals("Paid", AdjustSdk.getAdjustNoOrganicNetwork());
        // Three attribution reports went through, yet the SdkChannel status is expected to be
        // logged only once.
        assertEquals(1, logged("called logUserStatus...name: SdkChannel"));
        AdjustSdk.adjustEvent("level_up");
        assertTrue(Adjust.TRACKED.contains("level_up"));
    }

    @Test
    public void publishResumeReachesEvents() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        PublishSdk.onResume(activity);
        PublishSdk.onPause(activity);
        // Only the resume counts; the pause must not add a matching line.
        assertEquals(1, logged("called onResume"));
    }

    @Test
    public void mediationInitSdkRetriesForTheUserId() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Map<String, String> units = new HashMap<>();
        units.put("MAX_UNIT_ID_REWARD", "r");
        MediationSdk.init(RuntimeEnvironment.getApplication(), units);
        // With no stored uid, initSdk cannot set the AppLovin user id, and after two idle seconds
        // it is still null; once a uid is stored, two more seconds let a later attempt apply it.
        CorePrefs.putString(AppContext.getContext(), "KEY_UID", "");
        AppLovinSdk.getInstance(activity).setUserIdentifier(null);
        MediationSdk.initSdk(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(AppLovinSdk.getInstance(activity).getUserIdentifier());
        CorePrefs.putString(AppContext.getContext(), "KEY_UID", "uid-9");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("uid-9", AppLovinSdk.getInstance(activity).getUserIdentifier());
        MediationSdk.showMediationDebugger(activity);
    }
}
