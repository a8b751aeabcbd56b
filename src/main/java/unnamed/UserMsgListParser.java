package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.UserMsgListUnit;

/**
 * Parser for the user message list: maps the body onto UserMsgListUnit, null when it can't.
 */
public final class UserMsgListParser implements ResponseParser<UserMsgListUnit> {

    private UserMsgListParser() {
    }

    public UserMsgListParser(byte unused) {
        this();
    }

    @Override
    public final UserMsgListUnit parse(String json) {
        try {
            return new Gson().fromJson(json, UserMsgListUnit.class);
        } catch (Exception e) {
            return null;
        }
    }
}
