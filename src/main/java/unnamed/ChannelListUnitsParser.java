/*
 * Binds a response straight to ChannelListUnits without reshaping it. Parse errors are swallowed
 * and come back as null, so callers must check the result for null.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.channel.entity.ChannelListUnits;

final class ChannelListUnitsParser implements ResponseParser {
    private static ChannelListUnits parseChannelListUnits(String response) {
        ChannelListUnits result = null;
        Gson gson = new Gson();

        try {
            result = gson.fromJson(response, ChannelListUnits.class);
        } catch (Exception e) {}

        return result;
    }

    @Override
    public final Object parse(String response) {
        return parseChannelListUnits(response);
    }
}
