/*
 * Binds a response to CollectionUnit with a new Gson per call. Exceptions are swallowed, so
 * malformed JSON returns null and the caller must check for it.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.CollectionUnit;

public final class CollectionUnitParser implements ResponseParser {

    private static CollectionUnit parseCollectionUnit(String response) {
        CollectionUnit result = null;
        Gson gson = new Gson();

        try {
            result = gson.fromJson(response, CollectionUnit.class);
        } catch (Exception e) {}

        return result;
    }

    @Override
    public final Object parse(String response) {
        return parseCollectionUnit(response);
    }
}
