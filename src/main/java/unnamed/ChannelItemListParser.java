package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortemex.news2.bean.ChannelItem;

import java.util.ArrayList;

/**
 * Reads the video column list (a JSON array of columns) into ChannelItems. Null json gives null.
 */
public final class ChannelItemListParser implements ResponseParser {

    public ChannelItemListParser(byte unused) {
    }

    @Override
    public final Object parse(String json) {
        ArrayList<ChannelItem> items = null;
        if (json != null) {
            items = new Gson().fromJson(json, new TypeToken<ArrayList<ChannelItem>>() {
            }.getType());
        }
        return items;
    }
}
