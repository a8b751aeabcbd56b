/*
 * Pull-to-refresh handler that resets the page counter and reloads the comment list.
 */
package unnamed;

import com.tortemex.news2.activity.CommentsActivity;

public final class CommentsLoadMoreListener implements ForegroundListener {
	public CommentsLoadMoreListener(CommentsActivity paramCommentsActivity) {
		this.activity = paramCommentsActivity;
	}

	public final void onRefresh() {
		// The footer is removed only when the list has one, so removeFooterView is not called on a
		// list without a footer.
		if (0 != CommentsActivity.getListView(this.activity)
				.getFooterViewsCount())
			CommentsActivity.getListView(this.activity).removeFooterView(
					CommentsActivity.getFooterView(this.activity));
		// Passing true here marks this load as a refresh; the scroll-triggered load in
		// CommentsScrollListener passes false.
		CommentsActivity.setRefreshing(this.activity, true);
		CommentsActivity.resetPage(this.activity);
		CommentsActivity
				.getLoader(this.activity)
				.startLoading(CommentsActivity.getCommentsUrl(this.activity),
						CommentsActivity.getBeanClass(this.activity),
						this.activity, CommentsActivity.getLoadFlag(this.activity));
	}

	final CommentsActivity activity;
}
