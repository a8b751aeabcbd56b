/*
 * Loads further pages of comments when the beauty detail list is scrolled to its end.
 * onScrollStateChanged stores the latest scroll state. onScroll uses that state to start a load
 * only while the user is scrolling, the last row is visible, no load is running and the end of
 * comments has not been reached. The loading flag is set before the request, so repeated onScroll
 * calls do not start duplicate loads.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.tortemex.news2.activity.BeautyDetailAcitivty;

public final class BeautyScrollListener implements AbsListView.OnScrollListener {

    final BeautyDetailAcitivty activity;

    public BeautyScrollListener(BeautyDetailAcitivty activity) {
        this.activity = activity;
    }

    /**
     * Holds the state from onScrollStateChanged; it starts at 0, which is SCROLL_STATE_IDLE, so no
     * load fires before the first scroll.
     */
    private int scrollState;

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Nothing happens while the first row is at the top of the list.
        if (firstVisibleItem != 0) {
            // The last row is visible when first plus visible equals total, for example 5 + 6 =
            // 11.
            if (scrollState != SCROLL_STATE_IDLE
                    && firstVisibleItem + visibleItemCount == totalItemCount
                    && !BeautyDetailAcitivty.isLoading(activity) && !BeautyDetailAcitivty.isNoMoreComments(activity)) {
                try {
                    BeautyDetailAcitivty.markLoading(activity);
                    BeautyDetailAcitivty.getLoadingFooter(activity).setVisibility(View.VISIBLE);
                    BeautyDetailAcitivty.clearRefreshing(activity);
                    BeautyDetailAcitivty.getCommentsManager(activity).loadComments(
                            BeautyDetailAcitivty.getBeautyItem(activity).getCommentsUrl(),
                            BeautyDetailAcitivty.getPageIndex(activity),
                            activity,
                            false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // If the no-more flag is set but the last row has scrolled out of view, the flag
                // is cleared so that a later scroll to the end can try again.
                if (BeautyDetailAcitivty.isNoMoreComments(activity)
                        && firstVisibleItem + visibleItemCount < totalItemCount) {
                    BeautyDetailAcitivty.resetNoMoreComments(activity);
                }
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

}
