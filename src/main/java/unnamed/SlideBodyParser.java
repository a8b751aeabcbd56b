package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.SlideUnit;

public final class SlideBodyParser implements ResponseParser{
    /**
     * May return null, for example when the body maps to nothing; parse checks the result
     * before calling getBody on it.
     */
    private static SlideUnit parseContent(String response) {
        SlideUnit contentParser = null;
        Gson gson = new Gson();
        if(response==null){
            return null;
        } else {
            contentParser = gson.fromJson(response, SlideUnit.class);
            return contentParser;
        }
    }

    @Override
    public final Object parse(String response) {
        SlideUnit unit = response != null ? parseContent(response) : null;
        return unit != null ? unit.getBody() : null;
    }
}
