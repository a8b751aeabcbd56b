package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.usercenter.bean.UserCenterItem;

import java.text.ParseException;

/**
 * Reads a page of the user centre's entries (with the user's info) from the server's JSON.
 */
public final class UserCenterItemParser implements ResponseParser<UserCenterItem> {

    @Override
    public final UserCenterItem parse(String json) throws ParseException {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserCenterItem.class);
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 0);
        }
    }
}
