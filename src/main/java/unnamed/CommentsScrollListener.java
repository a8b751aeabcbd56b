/*
 * Loads the next page of comments when a scrolling list reaches its end, and hides the end tip
 * once the end is out of view. onScrollStateChanged stores the scroll state in the activity for
 * onScroll to read.
 */
package unnamed;

import android.widget.AbsListView;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentsScrollListener implements AbsListView.OnScrollListener {
	public final void onScroll(AbsListView paramAbsListView,
			int paramInt1, int paramInt2, int paramInt3) {
		// A first visible index of 0 returns at once, so nothing happens while the top row is
		// showing.
		if (paramInt1 == 0)
			return;
		// State 0 is SCROLL_STATE_IDLE; a load starts only while scrolling with the last row
		// visible, e.g. first 10 plus 5 visible equals 15 total.
		if ((CommentsActivity.getScrollState(this.activity) != 0)
				&& (paramInt1 + paramInt2 == paramInt3)) {
			// A load in progress or an end already reached prevents duplicate page requests.
			if ((CommentsActivity.isLoading(this.activity))
					|| (CommentsActivity.isEndReached(this.activity)))
				return;
			try {
				CommentsActivity.increasePage(this.activity);
				CommentsActivity.getFooterView(this.activity).setVisibility(0);
				CommentsActivity.setRefreshing(this.activity, false);
				CommentsActivity.getLoader(this.activity).startLoading(
						CommentsActivity.getCommentsUrl(this.activity),
						CommentsActivity.getBeanClass(this.activity),
						this.activity, CommentsActivity.getLoadFlag(this.activity));
				return;
			} catch (Exception localException) {
				localException.printStackTrace();
				return;
			}
		}
		// With the end reached but the last row off screen, e.g. 10 + 3 < 15, the end tip is
		// hidden.
		if ((!CommentsActivity.isEndReached(this.activity))
				|| (paramInt1 + paramInt2 >= paramInt3))
			return;
		CommentsActivity.hideEndTip(this.activity);
	}

	public final void onScrollStateChanged(AbsListView paramAbsListView,
			int paramInt) {
		CommentsActivity.setScrollState(this.activity, paramInt);
	}

	public CommentsScrollListener(CommentsActivity paramCommentsActivity) {
		this.activity = paramCommentsActivity;
	}

	final CommentsActivity activity;
}
