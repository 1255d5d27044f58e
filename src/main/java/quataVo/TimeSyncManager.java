package quataVo;

import protocol.Message;
import taldenex.ServerTime;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appsflyer.GameSdk;

import calroVo.EventDispatcher;
import calroVo.EventListener;
import calroVo.EventType;

public class TimeSyncManager implements EventListener {
    private static TimeSyncManager instance;

    private long localOffsetMs = 0;

    public void init() {
        EventDispatcher.getInstance().addListener(this, EventType.SERVER_MESSAGE);
        setServerTimeSeconds((int)(System.currentTimeMillis() / 1000));
        // 心跳
        mHandler.postDelayed(mRunnable, HEARTBEAT_INTERVAL_MS);
    }

    static public TimeSyncManager getInstance() {
        if (instance == null)
            instance = new TimeSyncManager();
        return instance;
    }

    private long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public void setServerTimeSeconds(int serverTimeSeconds) {
        this.serverTimeMs = serverTimeSeconds * 1000L;
        this.localOffsetMs = currentTimeMillis() - this.serverTimeMs;
    }

    public long getElapsedMillis() {
        return currentTimeMillis() - localOffsetMs;
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // 发送心跳
            com.appsflyer.socket.SocketConnection.getInstance()
                    .send(new packet.Ping());
            mHandler.postDelayed(mRunnable, HEARTBEAT_INTERVAL_MS);
        }
    };
    public static final long HEARTBEAT_INTERVAL_MS = 6000L;
    private long serverTimeMs;

    @Override
    public void onEvent(EventType event, Object data) {
        switch (event) {
            case SERVER_MESSAGE:
                handleMessage((Message) data);
                break;
        }
    }

    private void handleMessage(Message message) {
        if (message.type.equals(util.Xor.xorToString(new byte[]{}, ""))) { // 服务器时间更新
            parseAndApply(message.text);
        }
    }

    private void parseAndApply(String json) {
        ServerTime resp = GameSdk.getGson()
                .fromJson(json, ServerTime.class);
        if (!TextUtils.isEmpty(resp.error))
            return;
        setServerTimeSeconds(resp.data.time);
    }
}
