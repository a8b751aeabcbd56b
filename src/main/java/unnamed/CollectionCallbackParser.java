/*
 * Binds a response to CollectionCallback with a new Gson per call. Any exception during binding is
 * swallowed, so malformed JSON returns null instead of raising an error.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.CollectionCallback;

public final class CollectionCallbackParser implements ResponseParser {

    private static CollectionCallback parseCollectionCallback(String response) {
        CollectionCallback result = null;
        Gson gson = new Gson();

        try {
            result = gson.fromJson(response, CollectionCallback.class);
        } catch (Exception e) {}

        return result;
    }

    @Override
    public final Object parse(String response) {
        return parseCollectionCallback(response);
    }
}
