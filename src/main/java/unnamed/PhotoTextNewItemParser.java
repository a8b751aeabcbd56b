/*
 * Binds a response to PhotoTextNewItem with a new Gson per call. There is no null check and no
 * catch, so syntax errors reach the caller.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewItem;

public final class PhotoTextNewItemParser implements ResponseParser {
    private static PhotoTextNewItem parsePhotoTextNewTitle(String response) {
        Gson gson = new Gson();
        return gson.fromJson(response, PhotoTextNewItem.class);
    }

    @Override
    public final Object parse(String response) {
        return parsePhotoTextNewTitle(response);
    }
}
