package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.VideoRelativeBean;

/**
 * The related-videos answer: the video's column with its related videos. A body that is no such
 * JSON gives null.
 */
public final class VideoColumnUnitParser implements ResponseParser<VideoRelativeBean> {

    private VideoColumnUnitParser() {
    }

    public VideoColumnUnitParser(byte marker) {
        this();
    }

    @Override
    public final VideoRelativeBean parse(String response) {
        try {
            return new Gson().fromJson(response, VideoRelativeBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
