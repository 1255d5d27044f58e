/*
 * Robolectric tests for the ad layer, where the mediation and engine classes record what reaches
 * the game in static lists. setUp initializes mediation with three unit ids, resumes a new game
 * activity, and clears the message list and plugin state. The tests cover the rewarded,
 * interstitial and banner flows, the interstitial interval and probability gates, load retries
 * with a doubling delay, rejected unit ids, the once-only splash, and the engine bridges waiting
 * for game init.
 */
package com.appsflyer.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.appsflyer.MediationSdk;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.unity.v1903.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import layaair.game.browser.ConchJNI;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import pelnoRel.PluginState;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private UnityPlayerActivity activity;

    @Before
    public void setUp() {
        // The three unit keys feed rewarded, interstitial and banner setup, and every test uses
        // ads built from them.
        Map<String, String> units = new HashMap<>();
        units.put("MAX_UNIT_ID_REWARD", "reward-unit");
        units.put("MAX_UNIT_ID_INTERSTITIAL", "inter-unit");
        units.put("MAX_UNIT_ID_BANNER", "banner-unit");
        MediationSdk.init(RuntimeEnvironment.getApplication(), units);
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume().get();
        UnityPlayer.MESSAGES.clear();
        // Clearing the messages from activity start-up and resetting plugin state means each
        // assertion sees only its own test's calls.
        PluginState.getInstance().current = null;
    }

    @Test
    public void rewardedVideoReachesTheGame() {
        AdManager ads = AdManager.getInstance();
        assertTrue(ads.hasRewardedVideo("level"));
        ads.showRewardedVideo("level");
        // A rewarded show sends play start, reward and close in that order, each tagged with the
        // placement.
        assertEquals(List.of("AppsFlyerPlugin.onRewardedVideoAdPlayStart(level)", "AppsFlyerPlugin.onReward(level)",
                "AppsFlyerPlugin.onRewardedVideoAdClosed(level)"), UnityPlayer.MESSAGES);
        // Closing a rewarded video also resets the interstitial clock.
        assertTrue("closing updates the interstitial time",
                System.currentTimeMillis() - AppsFlyerInterstitial.getInstance().getLastShowInterstitialTime() < 5000);
        assertTrue(ShadowLog.getLogsForTag("appsflyer_events").stream().anyMatch(l -> l.msg.contains("type: video event: impression")));
        // A new rewarded ad is loaded once the last one closes.
        assertTrue("reloaded after closing", ads.hasRewardedVideo("level"));
    }

    @Test
    public void interstitialHeldBackByIntervalThenShown() throws Exception {
        AdManager ads = AdManager.getInstance();
        // Marks an ad as just shown, which starts the interval now.
        AppsFlyerInterstitial.getInstance().updateShowAdTime();
        pelnoRel.RemoteConfig config = pelnoRel.RemoteConfig.getInstance();
        Field cached = config.getClass().getDeclaredField("cachedResponse");
        cached.setAccessible(true);
        // A cached config with value 60 holds the ad back, and clearing it below lets the same
        // call show.
        cached.set(config, com.appsflyer.GameSdk.getGson().fromJson("{\"page\":{\"rating\":{\"value\":60}}}", taldenex.Catalog.Envelope.class));
        ads.showInterstitialAd("menu");
        assertTrue("interval holds it back", UnityPlayer.MESSAGES.isEmpty());
        // With no cached config, the same call shows the ad and then closes it.
        cached.set(config, null);
        ads.showInterstitialAd("menu");
        assertEquals(List.of("AppsFlyerPlugin.onInterstitialAdShow(menu)", "AppsFlyerPlugin.onInterstitialAdClose(menu)"),
                UnityPlayer.MESSAGES);

        UnityPlayer.MESSAGES.clear();
        // A listing with progress 0 gives a show probability of 0, so nothing is shown.
        PluginState.getInstance().current = com.appsflyer.GameSdk.getGson().fromJson("{\"progress\":0}", taldenex.Store.Listing.class);
        ads.showInterstitialAd("menu");
        assertTrue("probability 0 holds it back", UnityPlayer.MESSAGES.isEmpty());
    }

    @Test
    public void bannerIsAddedAndRemoved() {
        FrameLayout container = (FrameLayout) activity.findViewById(android.R.id.content);
        // The game player is the first child of the content frame, and the banner is added as the
        // player's first child.
        UnityPlayer player = (UnityPlayer) ((FrameLayout) container).getChildAt(0);
        AdManager.getInstance().showBannerAd(Gravity.BOTTOM);
        MaxAdView banner = (MaxAdView) player.getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // A click on the banner view reaches the game as onBannerClicked.
        banner.performClick();
        AdManager.getInstance().hideBannerAd();
        // Hiding the banner detaches its view.
        assertNull(banner.getParent());
        assertEquals(List.of("AppsFlyerPlugin.onBannerShow()", "AppsFlyerPlugin.onBannerClicked()", "AppsFlyerPlugin.onBannerClose()"),
                UnityPlayer.MESSAGES);
    }

    @Test
    public void failedLoadRetriesWithDoublingDelay() throws Exception {
        // The first three loads fail, and the retries wait 1, 2 and 4 ms, so the fourth load
        // succeeds after 1+2+4 = 7 ms.
        MaxInterstitialAd.failNextLoads = 3;
        AppsFlyerInterstitial inter = AppsFlyerInterstitial.getInstance();
        Field ad = AppsFlyerInterstitial.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        // Nulls the existing ad so that init creates a new one and starts loading again.
        ad.set(inter, null);
        inter.init(activity);
        assertFalse(inter.hasInterstitialAd("x"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1));
        assertFalse("second try after 1 ms fails, third waits 2 ms", inter.hasInterstitialAd("x"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2));
        assertFalse(inter.hasInterstitialAd("x"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4));
        assertTrue(inter.hasInterstitialAd("x"));
    }

    @Test
    public void emptyOrNullUnitLeavesAdOff() {
        AppsFlyerRewarded rewarded = AppsFlyerRewarded.getInstance();
        // The unit "null" and an empty unit each stop init with a log line. The real unit is set
        // again at the end so later tests can still load.
        rewarded.setUnitId("null").init(activity);
        assertTrue(ShadowLog.getLogsForTag("AppsFlyerRewarded").stream().anyMatch(l -> l.msg.equals("unit is is null")));
        rewarded.setUnitId("").init(activity);
        assertTrue(ShadowLog.getLogsForTag("AppsFlyerRewarded").stream().anyMatch(l -> l.msg.equals("unit is is empty")));
        rewarded.setUnitId("reward-unit");
    }

    @Test
    public void splashShowsOnFirstResumeOnly() {
        // setUp's resume was the first of the process only in the first test; a fresh core shows it here
        AdManager.getInstance().init(activity, (FrameLayout) activity.findViewById(android.R.id.content));
        // Resets the private shown flag so the next resume counts as the first.
        try {
            Field shown = AppsFlyerPluginCore.class.getDeclaredField("splashIsShowed");
            shown.setAccessible(true);
            shown.set(AppsFlyerPluginCore.getInstance(), false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppsFlyerPluginCore.getInstance().onActivityResumed(activity);
        // The second resume must not show the splash again, so only one show and one close appear.
        AppsFlyerPluginCore.getInstance().onActivityResumed(activity);
        assertEquals(List.of("AppsFlyerPlugin.onInterstitialAdShow(splash)", "AppsFlyerPlugin.onInterstitialAdClose(splash)"),
                UnityPlayer.MESSAGES);
    }

    @Test
    public void engineBridgesSendOnlyAfterGameInit() {
        Cocos2dxActivity cocos = Robolectric.buildActivity(Cocos2dxActivity.class).create().get();
        // Points the plugin core at an engine activity so both bridges have something to send to.
        AppsFlyerPluginCore.getInstance().activity = cocos;
        lanveVo.AppsFlyerCocosBridge cocosBridge = new lanveVo.AppsFlyerCocosBridge();
        renriZa.AppsFlyerJsBridge layaBridge = new renriZa.AppsFlyerJsBridge();
        Cocos2dxJavascriptJavaBridge.SCRIPTS.clear();
        ConchJNI.SCRIPTS.clear();
        // While the game isn't initialized, both bridges drop the callback rather than queue it:
        // "a" never appears later.
        AppsFlyerPluginCore.getInstance().gameInitSuccess = false;
        cocosBridge.onReward("a");
        layaBridge.onReward("a");
        assertTrue(Cocos2dxJavascriptJavaBridge.SCRIPTS.isEmpty());
        assertTrue(ConchJNI.SCRIPTS.isEmpty());
        AppsFlyerPluginCore.getInstance().gameInitSuccess = true;
        cocosBridge.onReward("b");
        layaBridge.onBannerShow("c");
        // Each script is the callback name followed by its argument, so onReward with b gives
        // onRewardb.
        assertEquals(List.of("onRewardb"), Cocos2dxJavascriptJavaBridge.SCRIPTS);
        assertEquals(List.of("onBannerShowc"), ConchJNI.SCRIPTS);
        // Resets the flag so it doesn't carry into later tests through the shared core.
        AppsFlyerPluginCore.getInstance().gameInitSuccess = false;
    }
}
