package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

// Gson wrapper used for the packets and server responses.
public class JsonConverter {
    private static final Map<String, Object> OPTIONS = new HashMap<>();
    private final Gson gson = new Gson();

    public static void setOption(String name, Object value) {
        OPTIONS.put(name, value);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
