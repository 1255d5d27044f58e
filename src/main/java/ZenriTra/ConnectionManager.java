package ZenriTra;

import com.appsflyer.events.AppContext;

import androidx.collection.ArrayMap;

import com.appsflyer.LogTools;
import okhttp3.Response;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionManager {

    private static final int MAX_ROUTES = 10;
    private static final long RESET_INTERVAL_MS = 5 * 60 * 1000;

    private static ConnectionManager instance;

    private static String TAG = util.Xor.xorToString(new byte[]{}, "");

    private final Map<String, List<Route>> weightsByUrl = new ArrayMap<>();
    private ConnectionStrategy strategy;
    private Listener listener;
    private boolean firstRun = true;
    String[] urls;
    private long lastResetTime = 0;

    protected ConnectionManager() {
        lastResetTime = System.currentTimeMillis();
        loadWeights();
    }

    /**
     *  Weight of a url as the sum of its recorded route weights.
     */
    public int getWeight(String url) {
        if(!weightsByUrl.containsKey(url))
            return 0;

        int weight = 0;
        List<Route> details = weightsByUrl.get(url);

        if(details == null)
            return 0;

        for (Route route : details) {
            if (route == null)
                continue;
            weight += route.weight;
        }
        return weight;
    }

    public void init() {
    }

    public static ConnectionManager getInstance() {
        if (instance == null)
            instance = new ConnectionManager();
        return instance;
    }

    private void loadWeights() {
        String strWeights = TallaRen.AppUtils.getByKey(
                AppContext.getContext(), util.Xor.xorToString(new byte[]{}, ""), "");

        try {
            JSONObject jsonObject = new JSONObject(strWeights);
            Iterator<String> keys = jsonObject.keys();

            while (keys.hasNext()) {
                String url = keys.next();
                List<Route> details = new LinkedList<>();
                weightsByUrl.put(url, details);
                JSONArray array = jsonObject.optJSONArray(url);
                if(array == null)
                    continue;
                for (int i = 0; i < array.length(); i++) {
                    Route route = new Route();
                    route.weight = array.optInt(i, 0);
                    details.add(route);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void saveWeights() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject();
            for (Map.Entry<String, List<Route>> pair : weightsByUrl.entrySet()) {
                String url = pair.getKey();
                JSONArray details = new JSONArray();
                List<Route> list = pair.getValue();
                for (Route route : list) {
                    details.put(route.weight);
                }
                jsonObject.put(url, details);
            }

            TallaRen.AppUtils.putAndCommitKey(
                    AppContext.getContext(),
                    util.Xor.xorToString(new byte[]{}, ""), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    Route createRoute(String url) {
        Route route = new Route();
        List<Route> list;
        if (!weightsByUrl.containsKey(url)) {
            list = new LinkedList<>();
            weightsByUrl.put(url, list);
        } else {
            list = weightsByUrl.get(url);
        }

        list.add(route);

        // Remove the 1st element if the list has more than 10 elements
        if (list.size() > MAX_ROUTES) {
            list.remove(0);
        }

        return route;
    }

    /**
     * Uses the parallel strategy on the first run and once the reset interval has passed,
     * the staggered strategy otherwise.
     */
    public void start(String[] urls, final Listener listener) {
        this.listener = listener;
        this.urls = urls;

        if(firstRun) {
            firstRun = false;

            strategy = new ParallelStrategy(this);

        } else if(System.currentTimeMillis() - lastResetTime > RESET_INTERVAL_MS) {

            strategy = new ParallelStrategy(this);
            lastResetTime = System.currentTimeMillis();

        } else {
            strategy = new StaggeredStrategy(this);
        }

        strategy.start();
    }

    public static class Route {
        public int weight;
        public void setWeight(int value) {
            this.weight = value;
        }
    }

    public void onSocketOpened(ConnectionStrategy src, StatefulWebSocket wrapped, Response response) {
        if (strategy != src)
            return;

        LogTools.d(TAG, src.getName() + util.Xor.xorToString(new byte[]{}, "") + src.winner.url);

        if(listener != null)
            listener.onConnected(wrapped, response);
    }

    public void onStrategyFailed(ConnectionStrategy src) {
        if(strategy != src)
            return;

        if(listener != null)
            listener.onAllFailed();
    }

    public interface Listener {
        void onConnected(StatefulWebSocket wrapped, Response response);
        void onAllFailed();
    }
}
