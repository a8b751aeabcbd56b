package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Shrunk name of Gson: a(json, type) maps JSON text or a tree onto a bean.
 */
public final class qg {

    private final Gson gson = new Gson();

    public qg() {
    }

    /** fromJson(String, Class) */
    public final <T> T a(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /** fromJson(String, Type) */
    public final <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /** fromJson(JsonElement, Class) */
    public final <T> T a(qq tree, Class<T> clazz) {
        return tree == null ? null : gson.fromJson(tree.element, clazz);
    }
}
