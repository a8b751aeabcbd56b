package unnamed;

import com.google.gson.JsonElement;

/**
 * One node of a JSON tree read by JsonParser2.
 */
public final class JsonValue {

    final JsonElement element;

    JsonValue(JsonElement element) {
        this.element = element;
    }

    public final JsonObject getAsJsonObject() {
        return new JsonObject(element.getAsJsonObject());
    }

    public final JsonObject asObject() {
        return getAsJsonObject();
    }

    public final String getAsString() {
        return element.getAsString();
    }

    public final String asString() {
        return getAsString();
    }

    @Override
    public final String toString() {
        return element.toString();
    }
}
