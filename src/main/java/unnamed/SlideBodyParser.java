package unnamed;

import com.tortemex.news2.bean.SlideUnit;

public final class SlideBodyParser implements ResponseParser{
    /**
     * For non-null input this must return a non-null unit, because parse calls getBody on it
     * directly.
     */
    private static SlideUnit parseContent(String response) {
        SlideUnit contentParser = null;
        qg gson = new qg();
        if(response==null){
            return null;
        } else {
            contentParser = gson.a(response, SlideUnit.class);
            return contentParser;
        }
    }

    @Override
    public final Object parse(String response) {
        return response != null ? parseContent(response).getBody() : null;
    }
}
