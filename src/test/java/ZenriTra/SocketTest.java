/*
 * Robolectric tests for the socket layer against local MockWebServer endpoints. They cover the
 * connection manager's parallel and staggered strategies, the login, message, time-sync and event
 * flow of the socket connection, events sent again after a reconnect, and the reconnect back-off.
 * The helpers share state: server() registers each server it starts for tearDown and records every
 * text the server receives, await() pumps the main looper and collects whatever it throws, and the
 * listener logs manager callbacks in events. Several tests read private fields by reflection and
 * clear the manager singleton so each one starts with its own manager.
 */
package ZenriTra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appsflyer.events.Events;
import com.appsflyer.socket.ReconnectManager;
import com.appsflyer.socket.SocketConnection;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import protocol.Message;
import quataVo.TimeSyncManager;

// A local game-server stand-in (mockwebserver) on this machine.
@RunWith(RobolectricTestRunner.class)
public class SocketTest {
    private final List<MockWebServer> servers = new ArrayList<>();
    /**
     * Filled by await() with whatever the main looper throws while it is idled.
     */
    private final List<Throwable> errors = new ArrayList<>();
    /**
     * Copy-on-write because server listener threads add to it while the test thread reads it.
     */
    private final List<String> received = new CopyOnWriteArrayList<>();
    private final List<String> events = new ArrayList<>();

    private String server(boolean accepts, String... replies) throws Exception {
        MockWebServer server = new MockWebServer();
        if (accepts) {
            server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                int next = 0;

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    received.add(text);
                    if (next < replies.length) {
                        webSocket.send(replies[next++]);
                        // Each message gets the next reply, and when only one reply is left after
                        // that, it goes out at once. With two replies the first message gets both:
                        // next becomes 1, which equals length-1, so replies[1] follows
                        // immediately.
                        if (next == replies.length - 1) webSocket.send(replies[next++]);
                    }
                }
            }));
        } else {
            server.enqueue(new MockResponse().setResponseCode(404));
        }
        server.start();
        servers.add(server);
        return "ws://127.0.0.1:" + server.getPort() + "/ws";
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds: once the deadline passes with the condition still false, the
        // assertion fails.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Runs queued main-thread work and collects what it throws instead of ending the
                // wait, so a test can wait for that failure itself.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable t) {
                errors.add(t);
            }
            // The short sleep lets socket and server threads make progress between polls.
            Thread.sleep(20);
        }
    }

    // Saving the weights encrypts them; the hidden key-store alias makes that throw on SDK >= 23.
    private void assertStoppedAtSaveWeights() {
        assertFalse(errors.isEmpty());
        // Walks down the cause chain of the first collected error and stops at the first
        // LinkageError, which both accepted kinds are.
        Throwable root = errors.get(0);
        while (root.getCause() != null && !(root instanceof LinkageError)) root = root.getCause();
        assertTrue(root.toString(), root instanceof ExceptionInInitializerError || root instanceof NoClassDefFoundError);
    }

    private final ConnectionManager.Listener listener = new ConnectionManager.Listener() {
        @Override
        public void onConnected(StatefulWebSocket wrapped, Response response) {
            // Records the port of the winning connection so the test can tell which server won.
            events.add("connected:" + wrapped.request().url().port());
        }

        @Override
        public void onAllFailed() {
            events.add("all failed");
        }
    };

    /**
     * Reads the manager's private strategy field to see which strategy start() picked.
     */
    private static ConnectionStrategy strategy(ConnectionManager manager) throws ReflectiveOperationException {
        Field field = ConnectionManager.class.getDeclaredField("strategy");
        field.setAccessible(true);
        return (ConnectionStrategy) field.get(manager);
    }

    @After
    public void tearDown() throws Exception {
        // Shuts down every server the test started, whether through server() or by hand, which
        // frees their ports.
        for (MockWebServer server : servers) server.shutdown();
    }

    @Test
    public void parallelReportsWinnerAndWeighsRoutesUntilSaving() throws Exception {
        // An anonymous subclass gives a manager separate from the static instance.
        ConnectionManager manager = new ConnectionManager() { };
        String bad = server(false);
        String good = server(true);
        manager.start(new String[]{bad, good}, listener);
        assertTrue(strategy(manager) instanceof ParallelStrategy);
        // Saving throws only after the winner has been reported and the weights have been updated,
        // so the assertions below can check both.
        await(() -> !errors.isEmpty());
        assertEquals(List.of("connected:" + servers.get(1).getPort()), events);
        assertEquals("open order 1 of 2: 2*2-1-1-1", 1, manager.getWeight(good));
        assertEquals(0, manager.getWeight(bad));
        assertStoppedAtSaveWeights();
    }

    @Test
    public void staggeredOpensOneAtATimeAndReportsAllFailed() throws Exception {
        ConnectionManager manager = new ConnectionManager() { };
        // A first start on this manager runs in parallel and stops when saving throws. Clearing
        // errors afterwards lets the second start be checked on its own.
        manager.start(new String[]{server(false)}, listener);
        await(() -> !errors.isEmpty());
        errors.clear();
        String first = server(false), second = server(false);
        manager.start(new String[]{first, second}, listener);
        // The second start staggers its routes and opens only the first endpoint straight away.
        StaggeredStrategy strategy = (StaggeredStrategy) strategy(manager);
        assertNotNull(strategy.endpoints[0].socket);
        assertNull("the next endpoint waits", strategy.endpoints[1].socket);
        // Once the first endpoint has failed, nothing is reported yet, because the second endpoint
        // hasn't been tried.
        await(() -> strategy.endpoints[0].socket.getState() == StatefulWebSocket.State.FAILED);
        assertTrue(events.isEmpty());
        // Advancing the looper by two seconds releases the delayed second endpoint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(strategy.endpoints[1].socket);
        await(() -> !events.isEmpty());
        // With both endpoints failed there is exactly one all-failed callback and no connected
        // callback.
        assertEquals(List.of("all failed"), events);
    }

    // A new manager opens its routes in parallel; a later start staggers them and stops at the hidden save.
    private static void freshConnectionManager() throws ReflectiveOperationException {
        // Nulls the static singleton field, so the next use creates a fresh manager.
        Field instance = ConnectionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void socketLogsInDispatchesMessagesAndSyncsTime() throws Exception {
        freshConnectionManager();
        // Both replies go out together after the login packet arrives: the first carries the uid,
        // the second the time message.
        String url = server(true, "{\"data\":{\"uid\":\"u-1\",\"info\":{\"label\":\"l\",\"token\":\"\"}}}",
                "{\"type\":\"\",\"data\":{\"time\":5000}}");
        List<Message> messages = new ArrayList<>();
        // Collects every server message that goes through the shared dispatcher.
        calroVo.EventDispatcher.getInstance().addListener((e, m) -> messages.add((Message) m), calroVo.EventType.SERVER_MESSAGE);
        // Logs in as user-42 against the local URL, which opens the socket and sends the login
        // packet.
        Events.onLoginSuccess("user-42", url);
        await(() -> SocketConnection.getInstance().isConnected() && !messages.isEmpty());
        assertStoppedAtSaveWeights();
        // Only the login packet has reached the server at this point.
        assertEquals(1, received.size());
        assertTrue("the login packet carries the game's uid", received.get(0).contains("\"user\":{\"uid\":\"user-42\""));
        // The session holds the uid from the server's reply, u-1, not the one the game passed in.
        assertEquals("u-1", pelnoRel.UserSession.getInstance().getUid());
        assertEquals("", messages.get(0).type);
        long elapsed = TimeSyncManager.getInstance().getElapsedMillis();
        // The 5000 in the reply comes out as about 5,000,000 ms, a factor of 1000, with a minute
        // of slack.
        assertTrue(String.valueOf(elapsed), Math.abs(elapsed - 5_000_000L) < 60_000);

        // After init, advancing the looper by one heartbeat interval triggers the ping checked
        // below.
        TimeSyncManager.getInstance().init();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TimeSyncManager.HEARTBEAT_INTERVAL_MS));
        await(() -> received.size() >= 2);
        assertEquals("a ping", "{\"type\":\"\",\"data\":{}}", received.get(1));

        // logged in and connected: a whitelisted event goes out at once as a TextPacket
        Events.logUserStatus("SdkChannel", "net");
        await(() -> received.stream().anyMatch(r -> r.contains("\"type\":\"USER_STATUS\"") && r.contains("SdkChannel")));

        // Stopping the server must drive the connection state to DISCONNECTED.
        servers.get(0).shutdown();
        await(() -> SocketConnection.getInstance().getState() == SocketConnection.SocketState.DISCONNECTED);
    }

    @Test
    public void eventsReachTheServerAgainAfterAReconnect() throws Exception {
        freshConnectionManager();
        MockWebServer server = new MockWebServer();
        servers.add(server);
        // Queues two upgrades on one server. The first answers the login and then closes with
        // 1000, which forces a reconnect; the second stays open.
        for (boolean closes : new boolean[]{true, false}) {
            server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                boolean replied;

                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    received.add(text);
                    // On each connection only the first message gets the uid reply.
                    if (replied) return;
                    replied = true;
                    webSocket.send("{\"data\":{\"uid\":\"u-2\"}}");
                    if (closes) webSocket.close(1000, "bye");
                }
            }));
        }
        server.start();
        List<Object> states = new CopyOnWriteArrayList<>();
        // Records every connection state in order, so the wait below can see CONNECTED followed by
        // a later DISCONNECTED.
        calroVo.EventDispatcher.getInstance().addListener((e, state) -> states.add(state), calroVo.EventType.CONNECTION_STATE);
        Events.onLoginSuccess("u-2", "ws://127.0.0.1:" + server.getPort() + "/ws");
        await(() -> states.contains(SocketConnection.SocketState.CONNECTED)
                && states.get(states.size() - 1) == SocketConnection.SocketState.DISCONNECTED);
        // The event is logged while disconnected, and the test then checks that it reaches the
        // server over the second connection.
        Events.logAd("applovin", "video", "after-reconnect", "default", "show", 1.0);
        // A fresh manager plus a CHECK_CONNECTION dispatch start the reconnect that takes the
        // second queued upgrade.
        freshConnectionManager();
        calroVo.EventDispatcher.getInstance().dispatch(calroVo.EventType.CHECK_CONNECTION, null);
        await(() -> received.stream().anyMatch(r -> r.contains("AD_EVENT") && r.contains("after-reconnect")));
        server.shutdown();
        await(() -> SocketConnection.getInstance().getState() == SocketConnection.SocketState.DISCONNECTED);
    }

    @Test
    public void reconnectDoublesItsDelayUpToSixtySeconds() throws Exception {
        // Uses the shared reconnect manager and reads its private delay fields by reflection.
        ReconnectManager reconnect = ReconnectManager.getInstance();
        reconnect.init();
        Field delay = ReconnectManager.class.getDeclaredField("retryDelaySeconds");
        delay.setAccessible(true);
        // Nine disconnects are more than enough to reach the cap: doubling from 1 gives 2, 4, 8,
        // 16 and 32, and then 64 is capped to 60.
        for (int i = 0; i < 9; i++) {
            reconnect.onEvent(calroVo.EventType.CONNECTION_STATE, SocketConnection.SocketState.DISCONNECTED);
        }
        assertEquals(60, delay.get(reconnect));
        // A connection resets the retry delay to 1.
        reconnect.onEvent(calroVo.EventType.CONNECTION_STATE, SocketConnection.SocketState.CONNECTED);
        assertEquals(1, delay.get(reconnect));
        // While a relogin delay is pending, a disconnect leaves the retry delay unchanged.
        reconnect.scheduleRelogin(5);
        reconnect.onEvent(calroVo.EventType.CONNECTION_STATE, SocketConnection.SocketState.DISCONNECTED);
        assertEquals("no retry while relogin is delayed", 1, delay.get(reconnect));
        Field relogin = ReconnectManager.class.getDeclaredField("reloginDelaySeconds");
        relogin.setAccessible(true);
        // Five seconds of looper time count the relogin delay down to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("the relogin delay has run out", 0, relogin.get(reconnect));
    }
}
