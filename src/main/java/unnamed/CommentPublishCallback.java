/*
 * Drives the slide screen through publishing one comment. onStart shows a cancelable progress
 * dialog, and each outcome dismisses it and shows a tip. On success the comment is shared with
 * credit added and saved to the local comment store, and the input box is cleared.
 */
package unnamed;

import android.app.ProgressDialog;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.SlideActivity;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;

import java.util.ArrayList;

/**
 * <!--评论的回调，发布评论，记录评论数据 -->
 */
public final   class CommentPublishCallback implements CommentActionCallback {
	final SlideActivity activity;
	/**
	 * Comment text, used both as the share content and in the saved record.
	 */
	final String content;

	public CommentPublishCallback(SlideActivity activity, String content) {
		this.activity=activity;
		this.content = content;
	}

	@Override
	public void onStart() {
		// The outcome callbacks dismiss the dialog stored here, so onStart has to run first. The
		// dialog is indeterminate and cancelable.
		SlideActivity.setProgressDialog(activity,ProgressDialog.show(activity, "", "正在发布，请稍候", true, true,
				new DialogCancelListener(this)));
	}

	@Override
	public void onRejected() {
		// Only onRejected records a time in commentTimes. onFailure does not.
		ApiUrls.commentTimes.add(System.currentTimeMillis());
		SlideActivity.getProgressDialog(activity).dismiss();
		activity.tipManager.showTip(R.drawable.icon_comment_tip_fail,
				R.string.send_fail, R.string.you_ban);
	}

	@Override
	public void onFailure() {
		// A plain failure shows the generic failure tip text instead of the banned text.
		SlideActivity.getProgressDialog(activity).dismiss();
		activity.tipManager.showTip(R.drawable.icon_comment_tip_fail,
				R.string.send_fail, R.string.send_fail_tip);
	}

	@Override
	public void onSuccess() {
		SlideActivity.getProgressDialog(activity).dismiss();
		ArrayList<String> cmtImages = new ArrayList<String>();
		// The share uses the current document's single image, share URL and title, with the
		// comment as its text.
		cmtImages.add(SlideActivity.getCurrentDoc(activity).getImage());
		MultiShareUtil2 cmtShare = new MultiShareUtil2(activity, SlideActivity.getCurrentDoc(activity).getShareurl(),
				SlideActivity.getShareTitle(activity), content, cmtImages, SlideActivity
						.getCurrentDoc(activity).getDocumentId(), StatisticPageType.pic,
				ArticleType.other);
		// 评论加积分: 301 is the comment credit

		cmtShare.addCredit(SlideActivity.getCurrentDoc(activity).getCommentsUrl(),301);
		activity.tipManager.showTip(R.drawable.icon_comment_tip_succeed,
				R.string.send_succeed, R.string.send_succeed_tip);
		//保存评论到数据库
		Comment newComment = new Comment();
		newComment.setCurrentTime(System.currentTimeMillis());
		newComment.setDocId(SlideActivity.getCurrentDoc(activity).getDocumentId());
		newComment.setComment_contents(content);
		UserAccountPrefs.getSharedInstance();
		// The account nickname is stored in the record's ip_from field.
		newComment.setIp_from(UserAccountPrefs
				.getString("nickname"));
		newComment.setUserFace(SlideActivity.getUserFace(activity));
		CommentDao.getInstance().insertComment(newComment);
		// The input is cleared only after the record has been saved.
		activity.commentInput.setText("");
	}

	@Override
	public void onComplete() {

	}


}
