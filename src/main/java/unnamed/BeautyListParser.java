/*
 * Binds a response to BeautyListBean with a new Gson per call. Exceptions are swallowed, so
 * callers get null both for bad JSON and for null input.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.channel.entity.BeautyListBean;

public final class BeautyListParser implements ResponseParser {
    private static BeautyListBean parseBeautyList(String response) {
        BeautyListBean beanResult = null;
        Gson gson = new Gson();

        try {
            beanResult = gson.fromJson(response, BeautyListBean.class);
        } catch (Exception e) {}

        return beanResult;
    }

    @Override
    public final Object parse(String response) {
        return parseBeautyList(response);
    }
}
