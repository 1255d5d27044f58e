/*
 * Robolectric tests for the utility layer: typed settings storage, file and compression round
 * trips, JSON parsing, probability and device helpers, the HTTP post helper, Gson conversion of
 * packets and typed collections, the tree writer, object nodes and the event dispatcher. Each test
 * builds its own writers, nodes and dispatchers and runs against the Robolectric application
 * context.
 */
package TallaRen;

import static org.junit.Assert.*;

import android.content.Context;

import com.appsflyer.GameSdk;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calroVo.EventDispatcher;
import calroVo.EventListener;
import calroVo.EventType;
import dranoNo.TreeWriter;
import lanravio.ArrayNode;
import lanravio.NullNode;
import lanravio.ObjectNode;
import lanravio.PrimitiveNode;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import packet.VerifyToken;
import taldenex.ServerTime;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    /**
     * Robolectric's application gives the settings and file calls real storage to work against.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsFilesAndCompression() {
        // One key per type checks that the stored value and the default's type pick the same
        // accessor, so 7 stored as an int reads back as 7 rather than the default 0.
        AppUtils.putAndCommitKey(context, "i", 7);
        AppUtils.putAndCommitKey(context, "f", 1.5f);
        AppUtils.putAndCommitKey(context, "l", 9L);
        AppUtils.putAndCommitKey(context, "b", true);
        assertEquals(7, AppUtils.getByKey(context, "i", 0));
        assertEquals(1.5f, AppUtils.getByKey(context, "f", 0f), 0f);
        assertEquals(9L, AppUtils.getByKey(context, "l", 0L));
        assertTrue(AppUtils.getByKey(context, "b", false));
        // With a null context the read falls back to the default, 3, instead of failing.
        assertEquals(3, AppUtils.getByKey(null, "i", 3));
        assertEquals("a string never stored reads as its default", "fallback", AppUtils.getByKey(context, "never", "fallback"));

        // Write and read are given the same false flag, and with matching flags the text comes
        // back unchanged.
        AppUtils.writeFile(context, "plain.txt", "hello", false);
        assertEquals("hello", AppUtils.readFile(context, "plain.txt", false));
        // A file that was never written reads as null, not as an empty string.
        assertNull(AppUtils.readFile(context, "missing.txt", false));

        String text = "round trip round trip round trip";
        // Compression has to be lossless, so decompressing the compressed text gives the exact
        // input back.
        assertEquals(text, AppUtils.decompress(AppUtils.compress(text)));
    }

    @Test
    public void parsingProbabilityAndDevice() {
        // Empty and malformed input both give null rather than an empty map or an exception.
        assertNull(AppUtils.parseJsonToMap(""));
        assertNull(AppUtils.parseJsonToMap("not json"));
        // Parsed values come back as strings, so the number 1 reads as "1".
        assertEquals("1", AppUtils.parseJsonToMap("{\"a\":1}").get("a"));
        // The check is random, so it runs 20 times: 100 must hit every time and 0 must never hit.
        for (int i = 0; i < 20; i++) {
            assertTrue(AppUtils.isHitProbability(100));
            assertFalse(AppUtils.isHitProbability(0));
        }
        assertEquals("", AppUtils.getMetaData(context, "k"));
        // For a package that isn't installed the check returns false, and opening it must return
        // without throwing.
        assertFalse(AppUtils.checkAppInstalled(context, "no.such.app"));
        AppUtils.openApp(context, "no.such.app");
        assertFalse(AppUtils.isProxy());
        // The expected pixels are 10 times the display density, rounded, so a density of 1.5 gives
        // 15.
        assertEquals(Math.round(10 * context.getResources().getDisplayMetrics().density), AppUtils.dpToPx(context, 10));
        assertEquals("", AppUtils.removeNotAnsii(""));
        // Only non-null is required, because the network description depends on the emulated
        // device.
        assertNotNull(AppUtils.getNetString(context));
    }

    @Test
    public void postHttpStopsAtItsHiddenRequestMethod() throws IOException {
        MockWebServer server = new MockWebServer();
        // Both queued responses, including the 500, would show up in the request count if any
        // request reached the server.
        server.enqueue(new MockResponse().setBody("ok-body"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        try {
            // The request method is a hidden (empty) string: setRequestMethod refuses it, so nothing is sent.
            assertNull(AppUtils.postHttp(server.url("/p").toString(), "x"));
            assertEquals(0, server.getRequestCount());
        } finally {
            // Shut down in finally so a failed assertion doesn't leave the server's port open.
            server.shutdown();
        }
    }

    @Test
    public void jsonConverterHandlesPacketsAndTypeTokens() {
        VerifyToken token = new VerifyToken();
        token.data.token = "t";
        token.data.userId = "u";
        // A serialize-then-parse round trip through the shared Gson must keep both nested data
        // fields.
        VerifyToken back = GameSdk.getGson().fromJson(GameSdk.getGson().toJson(token), VerifyToken.class);
        assertEquals("t", back.data.token);
        assertEquals("u", back.data.userId);

        // The envelope keeps time under data and error at the top level, so 42 and "e" land in
        // those two fields.
        ServerTime time = GameSdk.getGson().fromJson("{\"data\":{\"time\":42},\"error\":\"e\"}", ServerTime.class);
        assertEquals(42, time.data.time);
        assertEquals("e", time.error);

        Set<String> ids = new HashSet<>();
        ids.add("a");
        // The anonymous TypeToken subclass keeps the Set<String> element type, so the JSON array
        // parses back into a set equal to the original.
        HashSet<String> set = GameSdk.getGson().fromJson(GameSdk.getGson().toJson(ids),
                new TypeToken<Set<String>>() {}.getType());
        assertEquals(ids, set);
    }

    @Test
    public void treeWriterBuildsNodes() throws IOException {
        TreeWriter writer = new TreeWriter();
        // Builds {a:1, n:null, list:["s", true, false, 2.5, []]} while leaving the outer object
        // open.
        writer.beginObject().name("a").value(1L).name("n").nullValue().name("list").beginArray()
                .value("s").value(true).value(Boolean.FALSE).value(2.5).beginArray().endArray().endArray();
        // get() must refuse to return a tree while the outer object is still open.
        try {
            writer.get();
            fail("open object");
        } catch (IllegalStateException expected) {
        }
        writer.endObject();
        ObjectNode root = (ObjectNode) writer.get();
        assertEquals(NullNode.INSTANCE, root.get("n"));
        assertEquals(new PrimitiveNode(1L), root.get("a"));
        ArrayNode list = root.getArray("list");
        // Five elements: "s", true, FALSE, 2.5 and the empty inner array, which counts as one.
        assertEquals(5, list.size());
        assertEquals(new PrimitiveNode("s"), list.get(0));

        TreeWriter nulls = new TreeWriter();
        // With null serialization off, a null value drops its name as well, so has("n") is false.
        nulls.setSerializeNulls(false);
        nulls.beginObject().name("n").nullValue().endObject();
        assertFalse(((ObjectNode) nulls.get()).has("n"));

        TreeWriter strict = new TreeWriter();
        // A new writer is strict and rejects NaN until lenient mode is switched on.
        try {
            strict.value(Double.NaN);
            fail("NaN refused");
        } catch (IllegalArgumentException expected) {
        }
        strict.setLenient(true);
        strict.value(Double.NaN);
        try {
            // Closing an array when nothing is open is a state error.
            new TreeWriter().endArray();
            fail("nothing open");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void objectNodeAddRemoveCopyEquals() {
        ObjectNode node = new ObjectNode();
        node.addProperty("s", "v");
        node.addProperty("c", 'x');
        // A null value is stored as the shared NullNode.
        node.add("nothing", null);
        assertEquals(NullNode.INSTANCE, node.get("nothing"));
        ObjectNode inner = new ObjectNode();
        inner.addProperty("n", 1);
        node.add("inner", inner);
        // The copy is deep: adding to inner afterwards changes the original but not the copy, so
        // the two no longer compare equal.
        ObjectNode copy = node.copy();
        assertEquals(node, copy);
        inner.addProperty("m", 2);
        assertNotEquals(node, copy);
        // remove returns the value it took out.
        assertEquals(new PrimitiveNode("v"), node.remove("s"));
        assertFalse(node.has("s"));
    }

    @Test
    public void eventDispatcherAddsOnceAndDispatchesToACopy() {
        // An anonymous subclass gives this test its own dispatcher, separate from the one
        // getInstance() returns.
        EventDispatcher dispatcher = new EventDispatcher() { };
        List<Object> seen = new ArrayList<>();
        EventListener second = (event, params) -> seen.add("second:" + params);
        // The first listener registers the second during a dispatch. The second isn't called until
        // the next dispatch, which shows that dispatch walks a copy of the listener list.
        EventListener first = new EventListener() {
            @Override
            public void onEvent(EventType event, Object params) {
                seen.add("first:" + params);
                dispatcher.addListener(second, EventType.IDLE);
            }
        };
        dispatcher.addListener(first, EventType.IDLE);
        // Registering the same listener twice for one event keeps a single entry, so "first:1"
        // appears only once.
        dispatcher.addListener(first, EventType.IDLE);
        dispatcher.dispatch(EventType.IDLE, 1);
        assertEquals(List.of("first:1"), seen);
        dispatcher.dispatch(EventType.IDLE, 2);
        // Dispatch 2 reaches both listeners in registration order.
        assertEquals(List.of("first:1", "first:2", "second:2"), seen);
        // A different event type reaches neither listener, so the count stays at 3.
        dispatcher.dispatch(EventType.NETWORK_STATE, 3);
        assertEquals(3, seen.size());
    }
}
