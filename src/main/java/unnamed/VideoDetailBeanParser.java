package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.VideoDetailBean;

/**
 * The video detail answer as a VideoDetailBean; a body that is no such JSON gives null.
 */
public final class VideoDetailBeanParser implements ResponseParser<VideoDetailBean> {

    private VideoDetailBeanParser() {
    }

    public VideoDetailBeanParser(byte marker) {
        this();
    }

    @Override
    public final VideoDetailBean parse(String response) {
        try {
            return new Gson().fromJson(response, VideoDetailBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
