package calroVo;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventDispatcher {
    static private EventDispatcher instance;
    final Map<EventType, List<EventListener>> listeners;

    static public EventDispatcher getInstance() {
        if (instance == null)
            instance = new EventDispatcher();
        return instance;
    }

    protected EventDispatcher() {
        this.listeners = new ArrayMap<EventType, List<EventListener>>();
    }

    public void init() {
    }

    public void addListener(EventListener listener, EventType event) {
        List<EventListener> inner;
        synchronized (this.listeners) {
            if (!this.listeners.containsKey(event)) {
                inner = new LinkedList<>();
                this.listeners.put(event, inner);
            } else {
                inner = this.listeners.get(event);
            }

            if (!inner.contains(listener))
                inner.add(listener);
        }
    }

    public void dispatch(EventType event, Object params) {
        List<EventListener> list;
        synchronized (this.listeners) {
            List<EventListener> orig = this.listeners.get(event);
            if (orig != null)
                list = new LinkedList<>(orig);
            else
                list = null;
        }

        if (list == null)
            return;

        for (EventListener listener : list)
            listener.onEvent(event, params);
    }
}
