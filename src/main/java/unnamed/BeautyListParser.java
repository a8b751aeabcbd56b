package unnamed;

import com.tortemex.news2.channel.entity.BeautyListBean;

public final class BeautyListParser implements ResponseParser {
    /**
     * Any exception during parsing is swallowed, so a malformed body yields null.
     */
    private static BeautyListBean parseBeautyList(String response) {
        BeautyListBean beanResult = null;
        qg gson = new qg();

        try {
            beanResult = gson.a(response, BeautyListBean.class);
        } catch (Exception e) {}

        return beanResult;
    }

    @Override
    public final Object parse(String response) {
        return parseBeautyList(response);
    }
}
