/*
 * TypeToken subclass that records ArrayList<CommentCount> in its generic superclass, so Gson can
 * build CommentCount elements despite erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.tortemex.news2.bean.CommentCount;

import java.util.ArrayList;

final class CommentCountListType extends TypeToken<ArrayList<CommentCount>> {
    final CommentCountListParser parser;

    CommentCountListType(CommentCountListParser commentCountListParser) {
        super();
        this.parser = commentCountListParser;
    }
}
