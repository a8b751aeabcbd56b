package unnamed;

import android.widget.code.AbsListView;

/**
 * Scroll events of the detail pages' lists (android.widget.code).
 */
public interface DetailScrollListener {

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    void onScrollStateChanged(AbsListView view, int scrollState);
}
