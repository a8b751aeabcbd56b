package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.ChannelOnlineEntity;

import java.text.ParseException;

/**
 * Reads the online channel setup (or a user's saved channel order) into a ChannelOnlineEntity.
 */
final class ChannelOnlineParser implements ResponseParser<ChannelOnlineEntity> {

    @Override
    public final ChannelOnlineEntity parse(String response) {
        if (response == null) {
            return null;
        }
        try {
            return new Gson().fromJson(response, ChannelOnlineEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw rethrow(new ParseException(e.getMessage(), 0));
        }
    }

    // 以非受检方式抛出受检异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
