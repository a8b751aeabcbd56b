package unnamed;

import com.google.gson.JsonParser;

/**
 * Parses JSON text into a JsonValue tree, through Gson.
 */
public final class JsonParser2 {

    public final JsonValue parse(String json) {
        return new JsonValue(JsonParser.parseString(json));
    }
}
