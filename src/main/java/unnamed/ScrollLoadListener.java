/*
 * Scroll listener that pages in more comments. It acts when the list is past its first row and the
 * last item is visible, with no load running, no error pending and not all pages loaded. It then
 * marks loading, shows the footer, advances the page and reloads the owner's URL.
 */
package unnamed;

import android.widget.AbsListView;

import com.tortemex.news2.activity.DetailActivity;

final class ScrollLoadListener implements AbsListView.OnScrollListener {
    final ContentLoadTask owner;

    ScrollLoadListener(ContentLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int total) {
        // At firstVisible 0 nothing runs, so a short list that fits on screen never triggers a
        // load.
        if (firstVisible != 0) {
            // Example: firstVisible 5, visibleCount 10 and total 15 give 5 + 10 == 15, so the end
            // has been reached.
            if (firstVisible + visibleCount == total && !DetailActivity.isLoadingMore(this.owner.jsInterface.outer) && !DetailActivity.hasLoadError(this.owner.jsInterface.outer) && !DetailActivity.isAllLoaded(this.owner.jsInterface.outer)) {
                try {
                    DetailActivity.markLoadingMore(this.owner.jsInterface.outer);
                    DetailActivity.getFooterView(this.owner.jsInterface.outer).setVisibility(0);
                    DetailActivity.incrementPage(this.owner.jsInterface.outer);
                    DetailActivity.getCommentLoader(this.owner.jsInterface.outer).load(this.owner.url, DetailActivity.getLoadOptions(this.owner.jsInterface.outer), this.owner.jsInterface.outer, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (DetailActivity.hasLoadError(this.owner.jsInterface.outer) && firstVisible + visibleCount < total) {
                DetailActivity.clearLoadError(this.owner.jsInterface.outer);
            }

            // The footer is updated on every scroll event past the first row, whichever branch
            // ran.
            DetailActivity.updateFooter(this.owner.jsInterface.outer);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
