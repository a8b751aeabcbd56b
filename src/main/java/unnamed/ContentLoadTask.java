/*
 * Runnable that branches on whether a comment URL was supplied. With an empty or null URL it
 * builds the comment list adapter if needed, fills it with the activity's hot and netizen
 * comments, attaches it to the list and then refreshes it. With a URL it asks the activity's
 * comment loader to fetch that URL and installs a ScrollLoadListener so later pages load on
 * scroll.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.activity.DetailActivity;

public final class ContentLoadTask implements Runnable {
    final DetailActivity.JsInterface jsInterface;
    final String url;

    public ContentLoadTask(DetailActivity.JsInterface jsInterface, String url) {
        this.jsInterface = jsInterface;
        this.url = url;
    }

    @Override
    public final void run() {
        if (TextUtils.isEmpty(this.url)) {
            // The null check means the adapter is built only once. Later runs reuse it and only
            // notify a data change.
            if (DetailActivity.getCommentAdapter(this.jsInterface.outer) == null) {
                DetailActivity.setCommentAdapter(this.jsInterface.outer, new CommentListAdapter(this.jsInterface.outer, DetailActivity.getWebView(this.jsInterface.outer)));
                DetailActivity.getCommentAdapter(this.jsInterface.outer).setHeaderVisible(true);
                DetailActivity.getCommentAdapter(this.jsInterface.outer).setNetizenComments(DetailActivity.getNetizenComments(this.jsInterface.outer));
                DetailActivity.getCommentAdapter(this.jsInterface.outer).setHotComments(DetailActivity.getHotComments(this.jsInterface.outer));
                DetailActivity.getListView(this.jsInterface.outer).setAdapter(DetailActivity.getCommentAdapter(this.jsInterface.outer));
            }

            DetailActivity.getCommentAdapter(this.jsInterface.outer).notifyDataSetChanged();
        } else {
            DetailActivity.getCommentLoader(this.jsInterface.outer).load(this.url, DetailActivity.getLoadOptions(this.jsInterface.outer), this.jsInterface.outer, false);
            // The listener keeps a reference to this task so that it can reload the same URL for
            // further pages.
            DetailActivity.getListView(this.jsInterface.outer).setOnScrollListener(new ScrollLoadListener(this));
        }

    }
}
