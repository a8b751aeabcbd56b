package unnamed;

import com.google.gson.JsonObject;

/**
 * Shrunk name of Gson's JsonObject.
 */
public final class qs extends qq {

    public qs() {
        this(new JsonObject());
    }

    qs(JsonObject object) {
        super(object);
    }

    private JsonObject object() {
        return (JsonObject) element;
    }

    /** has */
    public final boolean a(String name) {
        return object().has(name);
    }

    /** get; null when the member is missing */
    public final qq b(String name) {
        return wrap(object().get(name));
    }

    /** addProperty */
    public final void a(String name, String value) {
        object().addProperty(name, value);
    }
}
