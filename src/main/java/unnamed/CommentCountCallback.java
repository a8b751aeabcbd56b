/*
 * Shows or hides the slide screen's comment-count label when the count request returns, and stores
 * the shown value on the activity.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.SlideActivity;
import com.tortemex.news2.bean.CommentCount;
import com.tortemex.news2.util.CommentsManager;

/**
* <!--点击评论框后评论的数目信息-->
*/
public final  class CommentCountCallback implements CommentCountListener {
	final SlideActivity activity;
	public CommentCountCallback(SlideActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onError() {
		activity.commentCountText.setVisibility(View.GONE);
	}

	@Override
	public void onCountLoaded(CommentCount countObject) {
		// The label is shown only when the result exists, its join count passes the validity check
		// and its raw count is not "0". Every other path hides it.
		if (countObject != null) {
			// 显示评论数目
			SlideActivity.resetCommentCount(activity);
			String showCount = countObject.getJoinCount();
			if (CommentsManager.isValidCount(showCount)) {
				String count = countObject.getCount();
				if ("0".equals(count)) {
					activity.commentCountText.setVisibility(View.GONE);
				} else {
					activity.commentCountText.setVisibility(View.VISIBLE);
					activity.commentCountText.setText(showCount);
					SlideActivity.setCommentCount(activity, showCount);
				}
			} else {
				activity.commentCountText.setVisibility(View.GONE);
			}
		} else {
			activity.commentCountText.setVisibility(View.GONE);
		}
	}

}
