package unnamed;

import com.tortemex.news2.bean.CommentCount;

import java.util.ArrayList;

/**
 * The concrete type argument keeps ArrayList<CommentCount> readable at runtime.
 */
final class CommentCountListType extends us<ArrayList<CommentCount>> {
    final CommentCountListParser parser;

    CommentCountListType(CommentCountListParser commentCountListParser) {
        super();
        this.parser = commentCountListParser;
    }
}
