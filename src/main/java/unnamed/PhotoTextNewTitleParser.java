/*
 * Binds a response to PhotoTextNewTitleBean. Null input returns null without calling Gson. Gson
 * exceptions are not caught, so malformed JSON propagates to whoever calls parse.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewTitleBean;

/**
 * 自定义直播标题解析器
 */
public final class PhotoTextNewTitleParser implements ResponseParser {
    private static PhotoTextNewTitleBean parsePhotoTextNewTitle(String response) {
        PhotoTextNewTitleBean result = null;
        Gson gson = new Gson();
        if (response != null){
            // 直接使用bean对象解析
            result = gson.fromJson(response, PhotoTextNewTitleBean.class);
        }
        return result;
    }

    @Override
    public final Object parse(String response) {
        return parsePhotoTextNewTitle(response);
    }
}
