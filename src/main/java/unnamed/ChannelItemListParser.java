package unnamed;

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
            items = new qg().a(json, new us<ArrayList<ChannelItem>>() {
            }.b);
        }
        return items;
    }
}
