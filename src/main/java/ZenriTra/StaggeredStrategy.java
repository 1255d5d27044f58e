package ZenriTra;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class StaggeredStrategy extends ConnectionStrategy {

    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int nextIndex = 0;

    StaggeredStrategy(ConnectionManager mgr) {
        super(mgr);
    }

    @Override
    String getName() {
        return util.Xor.xorToString(new byte[]{}, "");
    }

    @Override
    public void start() {
        super.start();
        staggerRunnable.run();
    }

    WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if(connected)
                return;
            connected = true;

            mHandler.removeCallbacks(staggerRunnable);

            for (int i = 0; i < endpoints.length; i++) {
                Endpoint endpoint = endpoints[i];

                if(endpoint == null || endpoint.socket == null)
                    continue;

                if (endpoint.socket == webSocket) {
                    winner = endpoint;

                    if (winner.index != 0)
                        endpoint.route.setWeight(endpoint.index * 3 - 1);

                } else {
                    endpoint.socket.cancel();
                    endpoints[i] = null;
                }
            }

            manager.saveWeights();
            manager.onSocketOpened(StaggeredStrategy.this, (StatefulWebSocket)webSocket, response);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            checkFinished();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            checkFinished();
        }
    };

    // Opens one endpoint per step, each next one after a growing delay
    Runnable staggerRunnable = new Runnable() {
        @Override
        public void run() {
            if(nextIndex > endpoints.length - 1)
                return;

            Endpoint endpoint = endpoints[nextIndex];

            endpoint.index = nextIndex;
            endpoint.socket = new StatefulWebSocket(endpoint.url, socketListener);

            if(nextIndex >= endpoints.length - 1)
                return;

            nextIndex++;

            mHandler.postDelayed(staggerRunnable, 1000 * (nextIndex + 1));
        }
    };

}
