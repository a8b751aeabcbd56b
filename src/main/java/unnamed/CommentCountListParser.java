package unnamed;

import com.tortemex.news2.bean.CommentCount;

import java.util.ArrayList;

final class CommentCountListParser implements ResponseParser {
    @Override
    public final Object parse(String response){
        ArrayList<CommentCount> datalistParser = null;
        qg gson = new qg();
        if (response != null){
            datalistParser = gson.a(response, new CommentCountListType(this).b);
        }
        return datalistParser;
    }
}
