package ZenriTra;

import androidx.annotation.Nullable;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class ParallelStrategy extends ConnectionStrategy {

    private int openCounter = 0;
    private boolean settled;
    private int openedCount;

    @Override
    String getName() {
        return util.Xor.xorToString(new byte[]{}, "");
    }

    ParallelStrategy(ConnectionManager mgr) {
        super(mgr);
    }

    WebSocketListener socketListener = new WebSocketListener() {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            for (int i = 0; i < endpoints.length; i++) {
                Endpoint endpoint = endpoints[i];

                if(endpoint == null || endpoint.socket == null)
                    continue;

                if (endpoint.socket == webSocket) {
                    openedCount++;

                    endpoint.openOrder = ++openCounter;
                    if(!connected) {
                        connected = true;
                        winner = endpoint;
                        manager.onSocketOpened(ParallelStrategy.this, (StatefulWebSocket) webSocket, response);
                    }
                }
            }

            settleWinner();
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            settleWinner();
            checkFinished();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
            settleWinner();
            checkFinished();
        }
    };

    private void settleWinner() {
        if(settled)
            return;

        int pending = 0;
        for(Endpoint endpoint: endpoints) {
            if(endpoint.socket.getState() == StatefulWebSocket.State.CONNECTING)
                pending++;
        }

        // settle once connected with at most one socket left in that state, or when none is left
        if(connected && pending <= 1 || pending == 0) {
            settled = true;

            for (Endpoint endpoint : endpoints) {
                if (endpoint.openOrder != 0 && endpoint.openOrder != endpoints.length)
                    endpoint.route.setWeight(endpoints.length * 2 - endpoint.openOrder - openedCount - 1);

                if (endpoint != winner)
                    endpoint.socket.cancel();
            }

            manager.saveWeights();
        }
    }

    @Override
    public void start() {
        super.start();

        for (Endpoint endpoint : endpoints) {
            endpoint.socket = new StatefulWebSocket(endpoint.url, socketListener);
        }
    }
}
