package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Maps beans to JSON text and back, through Gson.
 */
public final class JsonMapper {

    private final Gson gson = new Gson();

    public final String toJson(Object value) {
        return gson.toJson(value);
    }

    public final <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public final <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
