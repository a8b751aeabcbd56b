package unnamed;

import com.google.gson.JsonParser;

/**
 * Shrunk name of Gson's JsonParser: a(json) parses text into a tree.
 */
public final class qt {

    public qt() {
    }

    /** parse; throws com.google.gson.JsonParseException on malformed text */
    public static qq a(String json) {
        return qq.wrap(JsonParser.parseString(json));
    }
}
