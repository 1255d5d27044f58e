package com.appsflyer.socket;

import android.text.TextUtils;

import com.appsflyer.GameSdk;
import com.appsflyer.events.Events;
import com.appsflyer.events.SDKUtils;

import org.json.JSONException;
import org.json.JSONObject;

import ZenriTra.ConnectionManager;
import ZenriTra.StatefulWebSocket;
import calroVo.EventDispatcher;
import calroVo.EventType;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import packet.Login;
import pelnoRel.PluginState;
import protocol.Message;
import protocol.Packet;
import taldenex.AppResponse;
import taldenex.Store;

// The game-server socket: connects through ConnectionManager, logs in and dispatches the server's messages.
public class SocketConnection implements ConnectionManager.Listener {

    public enum SocketState {
        DISCONNECTED,
        CONNECTING,
        WAITING,
        CONNECTED
    }

    private static SocketConnection instance;

    private SocketState state = SocketState.DISCONNECTED;
    private StatefulWebSocket socket;

    public static SocketConnection getInstance() {
        if (instance == null) {
            instance = new SocketConnection();
        }
        return instance;
    }

    public void init() {
    }

    public void connect() {
        String url = SDKUtils.getWssUrl();
        if (TextUtils.isEmpty(url) || state != SocketState.DISCONNECTED) {
            return;
        }
        setState(SocketState.CONNECTING);
        ConnectionManager.getInstance().start(new String[]{url}, this);
    }

    @Override
    public void onConnected(StatefulWebSocket wrapped, Response response) {
        socket = wrapped;
        wrapped.setListener(listener);
        setState(SocketState.WAITING);
        Login login = new Login();
        login.data.user.uid = SDKUtils.getUid();
        send(login);
    }

    @Override
    public void onAllFailed() {
        socket = null;
        setState(SocketState.DISCONNECTED);
    }

    private final WebSocketListener listener = new WebSocketListener() {
        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (state == SocketState.WAITING) {
                AppResponse response = GameSdk.getGson().fromJson(text, AppResponse.class);
                pelnoRel.UserSession.getInstance().setUserInfo(response.data);
                pelnoRel.RemoteConfig.getInstance().applyResponse(response);
                setState(SocketState.CONNECTED);
                if (response.data != null && response.data.listing != null) {
                    PluginState.getInstance().applyCurrent(response.data.listing, null);
                    try {
                        PluginState.getInstance().applyRoot(GameSdk.getGson().fromJson(text, Store.class).data, new JSONObject(text));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    EventDispatcher.getInstance().dispatch(EventType.PURCHASES_CHANGED, null);
                }
                Events.onLoginStateChanged(true);
                return;
            }
            Message message = new Message();
            try {
                message.type = new JSONObject(text).optString("type");
            } catch (JSONException e) {
                return;
            }
            message.text = text;
            EventDispatcher.getInstance().dispatch(EventType.SERVER_MESSAGE, message);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            onAllFailed();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            onAllFailed();
        }
    };

    private void setState(SocketState newState) {
        state = newState;
        EventDispatcher.getInstance().dispatch(EventType.CONNECTION_STATE, newState);
    }

    public boolean send(Packet<?> packet) {
        return socket != null && socket.send(GameSdk.getGson().toJson(packet));
    }

    public boolean isConnected() {
        return state == SocketState.CONNECTED;
    }

    public SocketState getState() {
        return state;
    }

    public boolean needsReconnect() {
        return state == SocketState.DISCONNECTED;
    }
}
