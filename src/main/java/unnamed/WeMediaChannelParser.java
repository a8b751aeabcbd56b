package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.WeMediaChannelUnits;

/**
 * Parses a we-media list page; a null body gives null.
 */
final class WeMediaChannelParser implements ResponseParser<WeMediaChannelUnits> {

    @Override
    public final WeMediaChannelUnits parse(String json) {
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, WeMediaChannelUnits.class);
    }
}
