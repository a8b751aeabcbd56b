package unnamed;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A JSON object read by JsonParser2; members come back as JsonValue.
 */
public final class JsonObject {

    final com.google.gson.JsonObject object;

    JsonObject(com.google.gson.JsonObject object) {
        this.object = object;
    }

    /** null when the member is missing */
    public final JsonValue get(String name) {
        JsonElement e = object.get(name);
        return e == null ? null : new JsonValue(e);
    }

    public final Set<Map.Entry<String, JsonValue>> entrySet() {
        Map<String, JsonValue> members = new LinkedHashMap<String, JsonValue>();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            members.put(e.getKey(), new JsonValue(e.getValue()));
        }
        return members.entrySet();
    }

    @Override
    public final String toString() {
        return object.toString();
    }
}
