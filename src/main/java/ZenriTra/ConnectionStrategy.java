package ZenriTra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class ConnectionStrategy {

    Endpoint winner;
    protected Endpoint[] endpoints;
    protected boolean connected = false;
    protected final ConnectionManager manager;

    abstract String getName();

    ConnectionStrategy(ConnectionManager mgr) {
        manager = mgr;
    }

    public void start() {

        final String[] urls = manager.urls;
        List<Endpoint> endpointsList = new ArrayList<>();

        for (String url : urls) {
            Endpoint endpoint = new Endpoint();
            endpoint.url = url;
            endpoint.weight = manager.getWeight(url);
            endpoint.route = manager.createRoute(url);
            endpointsList.add(endpoint);
        }

        // Highest weight first.
        // Note: If two elements are equal, sort preserves their original order.
        Collections.sort(endpointsList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareEndpoints((Endpoint)o1, (Endpoint)o2);
            }

            public int compareEndpoints(Endpoint e1, Endpoint e2) {
                int cmp = e1.weight - e2.weight;
                if (cmp > 0)
                    return -1;
                else if (cmp < 0)
                    return 1;
                return 0;
            }
        });

        endpoints = new Endpoint[urls.length];
        endpointsList.toArray(endpoints);
    }

    protected void checkFinished() {
        int completed = 0;

        for (int i = 0; i < endpoints.length; i++) {
            Endpoint endpoint = endpoints[i];

            if(endpoint == null || endpoint.socket == null)
                continue;

            if(endpoint.socket.getState() == StatefulWebSocket.State.CLOSED
                || endpoint.socket.getState() == StatefulWebSocket.State.FAILED)
                completed++;
        }

        if(completed == endpoints.length)
            manager.onStrategyFailed(this);
    }

    class Endpoint {
        String url;
        StatefulWebSocket socket;
        public int openOrder;
        public int index;
        public int weight;
        public ConnectionManager.Route route;
    }
}
