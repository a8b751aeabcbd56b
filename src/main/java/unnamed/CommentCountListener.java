/*
 * Callback for a comment count request: one loaded count or an error.
 */
package unnamed;

import com.tortemex.news2.bean.CommentCount;

public interface CommentCountListener {
    void onCountLoaded(CommentCount commentCount);

    void onError();
}
