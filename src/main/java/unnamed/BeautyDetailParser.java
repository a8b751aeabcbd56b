/*
 * Binds a response to BeautyDetailBean with a new Gson per call. Any exception from Gson is
 * swallowed, so malformed JSON yields null rather than an error.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.channel.entity.BeautyDetailBean;

public final class BeautyDetailParser implements ResponseParser {
    private static BeautyDetailBean parseBeautyDetail(String response) {
        BeautyDetailBean beanResult = null;
        Gson gson = new Gson();

        try {
            beanResult = gson.fromJson(response, BeautyDetailBean.class);
        } catch (Exception e) {}

        return beanResult;
    }

    @Override
    public final Object parse(String response) {
        return parseBeautyDetail(response);
    }
}
