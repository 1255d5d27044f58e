/*
 * Robolectric tests for the billing path end to end: a MockWebServer plays the game server over a
 * WebSocket, and the billing client on the test classpath supplies products and purchases. setUp
 * seeds that catalog, starts a UnityPlayerActivity and attaches the game-facing delegate. It then
 * injects the remote-config product lists and a user session, hands an open socket to
 * SocketConnection and discards the first message that arrives. Each test triggers a connection
 * event, a purchase, a consume or a server push, then checks the socket traffic, the stored prices
 * or the messages sent to the game.
 */
package quataVo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.appsflyer.GameSdk;
import com.appsflyer.billing.BillingSdk;
import com.appsflyer.plugin.AppsFlyerCallDispatcher;
import com.appsflyer.plugin.unity.v1903.UnityPlayerActivity;
import com.appsflyer.socket.SocketConnection;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ZenriTra.StatefulWebSocket;
import calroVo.EventDispatcher;
import calroVo.EventType;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import pelnoRel.PluginState;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Written from the server's OkHttp thread and read by the test thread, hence a concurrent
     * list.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    /**
     * Set on the server's thread when the socket opens and read later by a test.
     */
    private volatile WebSocket serverSocket;

    @Before
    public void setUp() throws Exception {
        // The catalog is static and keyed by id, so repeating this in each setUp replaces the
        // entries rather than adding more.
        BillingClient.addProduct(new ProductDetails("gem", BillingClient.ProductType.INAPP, "$1", "$2"));
        BillingClient.addProduct(new ProductDetails("vip", BillingClient.ProductType.SUBS, "$5", "$6"));
        Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();
        AppsFlyerCallDispatcher.getInstance().setApi(new NlrZEDv_linepuzzle.ActivityCallbacks());
        UnityPlayer.MESSAGES.clear();

        // Sets the private cached response by reflection, so the product lists come from here:
        // recent holds gem and none, featured holds vip.
        Field cached = pelnoRel.RemoteConfig.class.getDeclaredField("cachedResponse");
        cached.setAccessible(true);
        cached.set(pelnoRel.RemoteConfig.getInstance(), GameSdk.getGson().fromJson(
                "{\"page\":{\"products\":{\"recent\":[{\"product_id\":\"gem\"},{\"product_id\":\"none\"}],"
                        + "\"featured\":[{\"product_id\":\"vip\"}]}}}", taldenex.Catalog.Envelope.class));
        pelnoRel.UserSession.getInstance().setUserInfo(
                GameSdk.getGson().fromJson("{\"uid\":\"user-7\"}", taldenex.AppResponse.App.class));

        // the game server: an open socket handed to SocketConnection
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, okhttp3.Response response) {
                serverSocket = webSocket;
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(text);
            }
        }));
        server.start();
        StatefulWebSocket socket = new StatefulWebSocket("ws://127.0.0.1:" + server.getPort() + "/", new WebSocketListener() { });
        SocketConnection.getInstance().onConnected(socket, null);
        // Connecting is expected to send exactly one message; it is cleared so each test counts
        // only its own traffic.
        awaitReceived(1);
        received.clear();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls for up to 5 seconds, running main-looper tasks each round so posted callbacks fire and
     * sleeping 20 ms so OkHttp threads can deliver. On timeout it returns without failing and
     * leaves the check to the caller.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void awaitReceived(int count) throws InterruptedException {
        await(() -> received.size() >= count);
        // The count must match exactly, so an extra message fails the test as well.
        assertEquals(count, received.size());
    }

    @Test
    public void connectedQueriesCatalogAndHandsPricesToTheGame() {
        assertTrue(BillingSdk.isBillingInitSuccess());
        // The CONNECTED event is expected to query the catalog. none is not in the billing catalog
        // and is left out, which leaves one IAP list with gem and one subscription list with vip.
        EventDispatcher.getInstance().dispatch(EventType.CONNECTION_STATE, SocketConnection.SocketState.CONNECTED);
        assertEquals("$1", BillingSdk.getProductPrice("gem"));
        assertEquals("$6", BillingSdk.getProductOriginalPrice("vip"));
        assertTrue(BillingSdk.isSubs("vip"));
        assertFalse(BillingSdk.isSubs("gem"));
        assertEquals("each list reaches the game once", 2, UnityPlayer.MESSAGES.size());
        String last = UnityPlayer.MESSAGES.get(UnityPlayer.MESSAGES.size() - 1);
        assertTrue(last, last.startsWith("AppsFlyerPlugin.onBillingSubscribeItemDetails(") && last.contains("\"price\":\"$5\""));
        assertTrue(UnityPlayer.MESSAGES.stream().anyMatch(m -> m.startsWith("AppsFlyerPlugin.onBillingIapItemDetails(")
                && m.contains("\"originalPrice\":\"$2\"") && !m.contains("none")));
    }

    @Test
    public void purchasesAreVerifiedOverTheSocket() throws Exception {
        EventDispatcher.getInstance().dispatch(EventType.CONNECTION_STATE, SocketConnection.SocketState.CONNECTED);
        // No order is paid, so the billing client reports USER_CANCELED and there is nothing to
        // verify.
        BillingSdk.launchBillingFlow("gem");
        // The pause gives any unexpected send time to arrive before the socket is checked for
        // silence.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("unpaid: nothing to verify", received.isEmpty());

        // The next launch now succeeds with order-1.
        BillingClient.payNextPurchase("order-1");
        BillingSdk.launchBillingFlow("gem");
        awaitReceived(1);
        JSONObject verify = new JSONObject(received.get(0)).getJSONObject("data");
        // The verify message's token is the purchase JSON, which carries the order id; packageName
        // is the activity's package, which the billing client writes into the purchase.
        assertEquals("order-1", new JSONObject(verify.getString("token")).getString("orderId"));
        assertEquals("com.android.game", verify.getString("packageName"));

        // a subscription's productId is read under a hidden key whose decoder call divides by its empty key:
        // it throws before IapVerify is reported
        assertThrows(ArithmeticException.class, () -> BillingManager.getInstance()
                .onBillingSubscribePurchased("{\"productId\":\"vip\",\"orderId\":\"order-2\"}"));
        // Only the gem verification was sent.
        assertEquals(1, received.size());
    }

    @Test
    public void consumeSendsEcho() throws Exception {
        BillingManager.getInstance().consumeBillingIapPurchase("order-9");
        awaitReceived(1);
        // The consumed order id comes back as the message field of the data object.
        assertEquals("order-9", new JSONObject(received.get(0)).getJSONObject("data").getString("message"));
    }

    @Test
    public void loginReplyListingReachesTheGame() throws Exception {
        // The shared state is reset so that the listing's hasMore true counts as a change.
        PluginState.getInstance().current = null;
        PluginState.getInstance().lastStuffTurn = false;
        serverSocket.send("{\"data\":{\"listing\":{\"progress\":0,\"hasMore\":true,\"items\":["
                + "{\"id\":\"gem\",\"signature\":\"o-1\"},{\"id\":\"vip\",\"expiresAt\":2000000000}]}}}");
        // Waits until at least five messages have reached the game; the third is the turn change,
        // and the fourth and fifth carry the items.
        await(() -> UnityPlayer.MESSAGES.size() >= 5);
        assertEquals("progress 0 holds every interstitial back", 0f, PluginState.getInstance().getProgress(), 0f);
        assertEquals("AppsFlyerPlugin.onStuffTurnChanged(true)", UnityPlayer.MESSAGES.get(2));
        // gem, which has a signature, is reported as an unconsumed IAP with orderId o-1. vip is
        // reported as a subscription whose expiresAt of 2000000000 seconds becomes an expireTime
        // of 2000000000000 milliseconds.
        String unconsumed = UnityPlayer.MESSAGES.get(3), subscribed = UnityPlayer.MESSAGES.get(4);
        assertTrue(unconsumed, unconsumed.startsWith("AppsFlyerPlugin.onBillingIapUnconsumedItemUpdated(")
                && unconsumed.contains("\"orderId\":\"o-1\"") && !unconsumed.contains("vip"));
        assertTrue(subscribed, subscribed.startsWith("AppsFlyerPlugin.onBillingSubscribeUpdated(")
                && subscribed.contains("\"expireTime\":2000000000000"));
    }
}
