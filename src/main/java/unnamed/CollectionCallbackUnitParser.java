/*
 * Binds a response to CollectionCallbackUnit with a new Gson per call. Any binding exception is
 * swallowed, so malformed JSON and null input both reach the caller as null.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.CollectionCallbackUnit;

public final class CollectionCallbackUnitParser implements ResponseParser {

    private static CollectionCallbackUnit parseCollectionCallbackUnit(String response) {
        CollectionCallbackUnit result = null;
        Gson gson = new Gson();

        try {
            result = gson.fromJson(response, CollectionCallbackUnit.class);
        } catch (Exception e) {}

        return result;
    }

    @Override
    public final Object parse(String response) {
        return parseCollectionCallbackUnit(response);
    }
}
