/*
 * Robolectric tests for the plugin's shared state and its call dispatcher, which check what
 * reaches the game by reading the message list that the UnityPlayer class on the test classpath
 * records. Results sent while a logging delegate is set are expected to be cached and replayed
 * when replayState runs with a game-facing delegate. Other tests merge parsed store listings into
 * PluginState and check item expiry against the synced server time. The last test follows an
 * activity's lifecycle into the foreground flag, Adjust and billing. The state object is a
 * singleton, so setUp clears the fields these tests read.
 */
package pelnoRel;

import static org.junit.Assert.*;

import com.appsflyer.BillingItemDetails;
import com.appsflyer.GameSdk;
import com.appsflyer.plugin.AppsFlyerCallDispatcher;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.LogPluginApi;
import com.appsflyer.plugin.unity.v1903.UnityPlayerActivity;
import com.adjust.sdk.Adjust;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import quataVo.TimeSyncManager;
import taldenex.Store;

@RunWith(RobolectricTestRunner.class)
public class PluginStateTest {
    private final PluginState state = PluginState.getInstance();

    @Before
    public void setUp() {
        UnityPlayer.MESSAGES.clear();
        state.current = null;
        state.lastStuffTurn = false;
    }

    private Store.Listing listing(String json) {
        return GameSdk.getGson().fromJson(json, Store.Listing.class);
    }

    @Test
    public void dispatcherCachesAndReplaysToANewDelegate() {
        AppsFlyerCallDispatcher dispatcher = AppsFlyerCallDispatcher.getInstance();
        dispatcher.setApi(new LogPluginApi());
        // With activity init marked as failed, the replay is expected to send only the failure
        // callback.
        AppsFlyerPluginCore.getInstance().activityInitSuccess = false;
        dispatcher.setApi(new NlrZEDv_linepuzzle.ActivityCallbacks());
        dispatcher.replayState();
        assertEquals(List.of("AppsFlyerPlugin.onPluginInitFailed()"), UnityPlayer.MESSAGES);

        BillingItemDetails item = new BillingItemDetails();
        item.id = "gem";
        dispatcher.setApi(new LogPluginApi());
        dispatcher.onBillingIapItemDetails(Collections.singletonList(item));
        // An empty invite code is sent first and then CODE; the later replay is expected to carry
        // CODE.
        state.setInviteCode("");
        state.setInviteCode("CODE");

        UnityPlayer.MESSAGES.clear();
        AppsFlyerPluginCore.getInstance().activityInitSuccess = true;
        dispatcher.setApi(new NlrZEDv_linepuzzle.ActivityCallbacks());
        dispatcher.replayState();
        // The replay sends the init result first and the cached item details last.
        assertEquals("AppsFlyerPlugin.onPluginInitSuccess()", UnityPlayer.MESSAGES.get(0));
        assertTrue(UnityPlayer.MESSAGES.contains("AppsFlyerPlugin.onInviteCode(CODE)"));
        assertTrue(UnityPlayer.MESSAGES.get(UnityPlayer.MESSAGES.size() - 1).contains("\"id\":\"gem\""));
    }

    @Test
    public void applyCurrentMergesAndReportsTurnOnlyOnChange() throws Exception {
        // Before any listing is applied, progress reads 100.
        assertEquals(100f, state.getProgress(), 0f);
        state.applyCurrent(listing("{\"hasMore\":false,\"progress\":30}"), null);
        assertEquals(30f, state.getProgress(), 0f);
        // The game-facing delegate is attached only now, so only reports from the later listings
        // are recorded.
        AppsFlyerCallDispatcher.getInstance().setApi(new NlrZEDv_linepuzzle.ActivityCallbacks());
        // A negative progress leaves 30 in place while scale 2 is merged in. hasMore true flips
        // the stored turn from false to true and reports onStuffTurnChanged(true) once. The next
        // listing with hasMore true changes nothing, so the list holds just that one message.
        state.applyCurrent(listing("{\"hasMore\":true,\"progress\":-1,\"scale\":2}"), null);
        assertEquals(30f, state.getProgress(), 0f);
        assertEquals(2f, state.current.scale, 0f);
        assertTrue(state.lastTurnState());
        state.applyCurrent(listing("{\"hasMore\":true}"), null);
        assertEquals(List.of("AppsFlyerPlugin.onStuffTurnChanged(true)"), UnityPlayer.MESSAGES);
    }

    @Test
    public void listingMergeAndItemValidity() throws Exception {
        Store.Listing base = listing("{\"offset\":1,\"progress\":30,\"items\":[{\"id\":\"a\"}]}");
        // Merging a listing that has only an offset replaces 1 with 5 and keeps the single item,
        // because the incoming listing has no items.
        base.merge(listing("{\"offset\":5}"), null);
        assertEquals(5, base.offset);
        assertEquals(1, base.items.size());
        base.merge(listing("{\"hasMore\":true}"), null);
        assertTrue(base.hasMore);
        assertEquals("a parsed listing without offset or progress keeps them", 5, base.offset);
        assertEquals(30f, base.progress, 0f);
        try {
            // the key that hasMore is read under is hidden, so a response without it is reported and skipped
            base.merge(listing("{}"), new JSONObject("{\"hasMore\":false}"));
        } catch (Exception e) {
            fail(e.toString());
        }
        // hasMore keeps its earlier true.
        assertTrue(base.hasMore);

        // An expiresAt of 0 counts as valid; with the server time at 1000 seconds, 999 is expired
        // and 1001 is still valid.
        Store.Item item = GameSdk.getGson().fromJson("{\"id\":\"a\",\"expiresAt\":0}", Store.Item.class);
        assertTrue(item.isValid());
        TimeSyncManager.getInstance().setServerTimeSeconds(1000);
        item.expiresAt = 999;
        assertFalse(item.isValid());
        item.expiresAt = 1001;
        assertTrue(item.isValid());
        // Items compare by id alone: the item with expiresAt 1001 equals a parsed one with the
        // same id and no expiry.
        assertEquals(item, GameSdk.getGson().fromJson("{\"id\":\"a\"}", Store.Item.class));
        assertNotEquals(item, GameSdk.getGson().fromJson("{\"id\":\"b\"}", Store.Item.class));
    }

    @Test
    public void notifyGameInitReportsStoredTurnWithAdjustNetworkAsDefault() {
        AppsFlyerCallDispatcher.getInstance().setApi(new NlrZEDv_linepuzzle.ActivityCallbacks());
        AppsFlyerPluginCore.getInstance().gameInitSuccess = false;
        // Nothing is reported while game init is marked unsuccessful.
        state.notifyGameInit();
        assertTrue(UnityPlayer.MESSAGES.isEmpty());
        AppsFlyerPluginCore.getInstance().gameInitSuccess = true;
        com.adjust.sdk.AdjustAttribution attribution = new com.adjust.sdk.AdjustAttribution();
        attribution.network = "Paid Net";
        // The non-organic attribution reaches the SDK through the listener registered with Adjust,
        // and the last message is expected to report the turn as true.
        Adjust.setAttribution(attribution);
        assertEquals("AppsFlyerPlugin.onStuffTurnChanged(true)", UnityPlayer.MESSAGES.get(UnityPlayer.MESSAGES.size() - 1));
        // The flag lives on a singleton, so it is put back for the tests that follow.
        AppsFlyerPluginCore.getInstance().gameInitSuccess = false;
    }

    @Test
    public void activityLifecycleReachesTheComponents() {
        // Create, start and resume are expected to set the foreground flag, resume Adjust and
        // finish billing init; pause undoes the first two, and only destroy ends billing.
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();
        assertTrue(com.appsflyer.AppForegroundState.isForeground);
        assertTrue(Adjust.isResumed());
        assertTrue(com.appsflyer.billing.BillingSdk.isBillingInitSuccess());
        controller.pause();
        assertFalse(com.appsflyer.AppForegroundState.isForeground);
        assertFalse(Adjust.isResumed());
        controller.destroy();
        assertFalse(com.appsflyer.billing.BillingSdk.isBillingInitSuccess());
    }
}
