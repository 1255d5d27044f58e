package ZenriTra;

import com.appsflyer.events.AppContext;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

// A WebSocket that reports its state and hands itself to its listener on the main thread.
public class StatefulWebSocket implements WebSocket {

    public enum State {
        CONNECTING,
        OPEN,
        CLOSED,
        FAILED
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final WebSocket socket;
    private volatile WebSocketListener listener;
    private volatile State state = State.CONNECTING;

    public StatefulWebSocket(String url, WebSocketListener listener) {
        this.listener = listener;
        this.socket = CLIENT.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, final Response response) {
                AppContext.getHandler().post(() -> {
                    state = State.OPEN;
                    StatefulWebSocket.this.listener.onOpen(StatefulWebSocket.this, response);
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, final String text) {
                AppContext.getHandler().post(() -> StatefulWebSocket.this.listener.onMessage(StatefulWebSocket.this, text));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, final int code, final String reason) {
                AppContext.getHandler().post(() -> {
                    state = State.CLOSED;
                    StatefulWebSocket.this.listener.onClosed(StatefulWebSocket.this, code, reason);
                });
            }

            @Override
            public void onFailure(WebSocket webSocket, final Throwable t, final Response response) {
                AppContext.getHandler().post(() -> {
                    state = State.FAILED;
                    StatefulWebSocket.this.listener.onFailure(StatefulWebSocket.this, t, response);
                });
            }
        });
    }

    public State getState() {
        return state;
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    @Override public Request request() {
        return socket.request();
    }

    @Override public long queueSize() {
        return socket.queueSize();
    }

    @Override public boolean send(String text) {
        return socket.send(text);
    }

    @Override public boolean send(ByteString bytes) {
        return socket.send(bytes);
    }

    @Override public boolean close(int code, String reason) {
        return socket.close(code, reason);
    }

    @Override public void cancel() {
        socket.cancel();
    }
}
