/*
 * Delivers the first CommentCount of a successful count request to a CommentCountListener, or
 * calls onError on failure. A null or empty result list, or a null listener, produces no listener
 * call. The manager serves only as the tag for the dev-mode log line.
 */
package unnamed;

import com.tortemex.news2.bean.CommentCount;
import com.tortemex.news2.util.CommentsManager;

import java.util.ArrayList;

public final class CommentCountCallback2 implements PageListener2<ArrayList<CommentCount>> {
    final CommentsManager manager;
    final CommentCountListener listener;

    public CommentCountCallback2(CommentsManager commentsManager, CommentCountListener listener) {
        this.manager = commentsManager;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, ArrayList<CommentCount>> dataRequest) {
        ArrayList<CommentCount> commentCounts = dataRequest.getResult();
        // Only element 0 is used; any further counts in the list are ignored.
        if (!(commentCounts == null || commentCounts.isEmpty() || this.listener == null)) {
            this.listener.onCountLoaded(commentCounts.get(0));
        }
        if (AppLogger.devMode) {
            // Logged at error level in dev mode, even when loading succeeded.
            AppLogger.logError(this.manager, "loadComplete" + commentCounts);
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, ArrayList<CommentCount>> dataRequest) {
        if (this.listener != null) {
            this.listener.onError();
        }
    }

    @Override
    public final void onComplete(DataRequest<?, ?, ArrayList<CommentCount>> dataRequest) {
    }
}
