package com.appsflyer.events;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// The kinds of events the SDK reports; each turns itself into a JSONObject.
public class EventFilter {

    public abstract static class BaseEvent {
        final String name;

        BaseEvent(String name) {
            this.name = name;
        }

        public JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            json.put("name", name);
            fill(json);
            return json;
        }

        abstract void fill(JSONObject json) throws JSONException;
    }

    public static class MapEvent extends BaseEvent {
        private final Map<String, Object> data;

        public MapEvent(String name, Map<String, Object> data) {
            super(name);
            this.data = data;
        }

        @Override void fill(JSONObject json) throws JSONException {
            json.put("value", data == null ? new JSONObject() : new JSONObject(data));
        }
    }

    public static class StringEvent extends BaseEvent {
        private final Object value;

        public StringEvent(String name, String value) {
            this(name, (Object) value);
        }

        StringEvent(String name, Object value) {
            super(name);
            this.value = value;
        }

        @Override void fill(JSONObject json) throws JSONException {
            json.put("value", value);
        }
    }

    public static class AdEvent extends BaseEvent {
        private final String platform, adType, adUnit, id;
        private final double value;

        public AdEvent(String platform, String adType, String adUnit, String id, String event, double value) {
            super(event);
            this.platform = platform;
            this.adType = adType;
            this.adUnit = adUnit;
            this.id = id;
            this.value = value;
        }

        @Override void fill(JSONObject json) throws JSONException {
            json.put("platform", platform).put("type", adType).put("unit", adUnit).put("id", id).put("value", value);
        }
    }

    public static class UserEvent extends StringEvent {
        public UserEvent(String name, int value) {
            super(name, (Object) value);
        }
    }

    public static class UserStatusEvent extends StringEvent {
        public UserStatusEvent(String name, String value) {
            super(name, value);
        }
    }
}
