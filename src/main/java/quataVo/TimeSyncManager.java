package quataVo;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.appsflyer.GameSdk;

import calroVo.EventDispatcher;
import calroVo.EventListener;
import calroVo.Q9Y9QN3_linepuzzle_2;

public class TimeSyncManager implements EventListener {
    private static TimeSyncManager instance;

    private long localOffsetMs = 0;

    public void init() {
        EventDispatcher.getInstance().addListener(this, Q9Y9QN3_linepuzzle_2.wgw8Rnd_linepuzzle);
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
            com.appsflyer.socket.mJFs5QG_linepuzzle_2.bUtM9Qp_linepuzzle()
                    .SkpHOR4_linepuzzle(new cUbYcij_linepuzzle.cUbYcij_linepuzzle_2());
            mHandler.postDelayed(mRunnable, HEARTBEAT_INTERVAL_MS);
        }
    };
    public static final long HEARTBEAT_INTERVAL_MS = 6000L;
    private long serverTimeMs;

    @Override
    public void onEvent(Q9Y9QN3_linepuzzle_2 event, Object data) {
        switch (event) {
            case wgw8Rnd_linepuzzle:
                handleMessage((Q9Y9QN3_linepuzzle.cUbYcij_linepuzzle_2) data);
                break;
        }
    }

    private void handleMessage(Q9Y9QN3_linepuzzle.cUbYcij_linepuzzle_2 message) {
        if (message.type.equals(SkpHOR4_linepuzzle.SkpHOR4_linepuzzle_2.Q9Y9QN3_linepuzzle(new byte[]{}, ""))) { // 服务器时间更新
            parseAndApply(message.Gk0k4JU_linepuzzle);
        }
    }

    private void parseAndApply(String json) {
        mJFs5QG_linepuzzle.cUbYcij_linepuzzle_2 resp = GameSdk.getGson()
                .fromJson(json, mJFs5QG_linepuzzle.cUbYcij_linepuzzle_2.class);
        if (!TextUtils.isEmpty(resp.qKaGufJ_linepuzzle))
            return;
        setServerTimeSeconds(((mJFs5QG_linepuzzle.cUbYcij_linepuzzle_2.SkpHOR4_linepuzzle_2) resp.data).time);
    }
}
