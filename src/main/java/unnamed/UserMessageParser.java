package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.usercenter.bean.UserMessageBean;

import java.text.ParseException;

/**
 * Reads the answer that tells how many messages the user has not read.
 */
public final class UserMessageParser implements ResponseParser<UserMessageBean> {

    @Override
    public final UserMessageBean parse(String json) throws ParseException {
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserMessageBean.class);
        } catch (Exception e) {
            throw new ParseException(e.getMessage(), 0);
        }
    }
}
