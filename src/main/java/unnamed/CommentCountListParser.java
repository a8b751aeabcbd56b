/*
 * Decodes a JSON array into an ArrayList of CommentCount, using the generic type captured by
 * CommentCountListType. Null input returns null, and parse errors propagate to the caller.
 */
package unnamed;

import com.google.gson.Gson;
import com.tortemex.news2.bean.CommentCount;

import java.util.ArrayList;

final class CommentCountListParser implements ResponseParser {
    @Override
    public final Object parse(String response){
        ArrayList<CommentCount> datalistParser = null;
        Gson gson = new Gson();
        if (response != null){
            datalistParser = gson.fromJson(response, new CommentCountListType(this).getType());
        }
        return datalistParser;
    }
}
