package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortemex.news2.bean.WakeUpDataBean;

import java.text.ParseException;

/**
 * Reads the wake-up notice data. Empty input gives null; unreadable input fails the request.
 */
public final class WakeUpParser implements ResponseParser<WakeUpDataBean> {

    private WakeUpParser() {
    }

    public WakeUpParser(byte unused) {
        this();
    }

    @Override
    public final WakeUpDataBean parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, WakeUpDataBean.class);
        } catch (Exception e) {
            throw rethrow(new ParseException(e.getMessage(), 0));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
