/*
 * Scroll listener for the subscription list that works together with flags kept on the activity.
 * onScroll sets a pending flag, and onScrollStateChanged reads it to decide whether to attach the
 * footer view.
 */
package unnamed;

import android.widget.AbsListView;

import com.tortemex.news2.activity.MySubscriptionNewActivity;

/**
 * 页面滚动时标记到MySubscriptionNewActivity中，并且在滚动到底部的时候根据该标志决定是否添加底部视图
 * 
 */
public final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final MySubscriptionNewActivity activity;

    public LoadMoreScrollListener(MySubscriptionNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem greater than 0 means the list has moved away from its top. Once set,
        // the flag is not cleared here.
        if (firstVisibleItem > 0) {
            MySubscriptionNewActivity.markReloadPending(activity);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // This runs only when the last item is visible and the current page equals the page count.
        // For example, with 20 items, the last visible position must be 19.
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
            if (activity.currentPage == activity.pageCount) {

                // Checking the footer count first means the footer is added at most once, even
                // though scroll-state changes repeat.
                if (MySubscriptionNewActivity.getChannelList(activity).getFooterViewsCount() == 0
                        && MySubscriptionNewActivity.isReloadPending(activity)) {
                    MySubscriptionNewActivity.getChannelList(activity).addFooterView(
                            MySubscriptionNewActivity.getFooterView(activity));
                }
            }

        }
    }
}
