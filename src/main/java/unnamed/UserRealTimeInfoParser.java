package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.usercenter.bean.UserRealTimeInfo;

import java.text.ParseException;

/**
 * Reads the user's current nickname, level, title and credits.
 */
public final class UserRealTimeInfoParser implements ResponseParser<UserRealTimeInfo> {

    private UserRealTimeInfoParser() {
    }

    public UserRealTimeInfoParser(byte unused) {
        this();
    }

    @Override
    public final UserRealTimeInfo parse(String json) throws ParseException {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserRealTimeInfo.class);
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 0);
        }
    }
}
