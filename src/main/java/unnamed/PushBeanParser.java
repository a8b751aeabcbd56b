/*
 * Binds a response to IPushBean with a new Gson per call. Failures are printed and rethrown as a
 * ParseException through the generic rethrow helper, so they escape parse unchecked instead of
 * yielding null.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.push.IPushBean;

import java.text.ParseException;

public final class PushBeanParser implements ResponseParser {
    private static IPushBean parsePushBean(String response) {
        IPushBean result = null;
        Gson gson = new Gson();
        try {
            result = gson.fromJson(response, IPushBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw rethrow(new ParseException(e.getMessage(), 0));
        }

        return result;
    }

    @Override
    public final Object parse(String response) {
        return parsePushBean(response);
    }

    // 以非受检方式抛出受检异常
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
