package unnamed;

import android.app.ProgressDialog;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.TopicDetailModuleActivity;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;

public final class TopicCommentListener implements CommentActionCallback {
	final TopicDetailModuleActivity activity;
	final String content;
	public TopicCommentListener(TopicDetailModuleActivity activity, String content){this.activity = activity ;this.content = content;}
	@Override
	public void onSuccess() {
		// Clears the input only after a successful post, so failed text stays for another try.
		TopicDetailModuleActivity.accessCommentEditText(activity).setText("");
		// Success, failure and error each record the time in commentSubmitTimes, which the page rate-limits on.
		ApiUrls.commentSubmitTimes.add(Long.valueOf(System.currentTimeMillis()));
		// Every outcome dismisses the dialog created in onStart, so onStart must run
		// first.
		TopicDetailModuleActivity.accessProgressDialog(activity).dismiss();
		ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.tips_icon_ok,R.string.comments_content_success,R.string.comments_share_succ);
		MultiShareUtil2 scopeUtil = new MultiShareUtil2(activity, TopicDetailModuleActivity.accessContentShareUrl(activity), 
				TopicDetailModuleActivity.accessDocTitle(activity), activity.topicUrl, TopicDetailModuleActivity.accessShareImages(activity), 
				TopicDetailModuleActivity.accessMetaDocumentId(activity),
				StatisticPageType.article, ArticleType.other);
		// After a successful comment, the comment credit is asked for with the topic's www URL.
		scopeUtil.addCredit(TopicDetailModuleActivity.getWwwUrlOf(activity),301);
	}

	@Override
	public void onFailure() {
		ApiUrls.commentSubmitTimes.add(Long.valueOf(System.currentTimeMillis()));
		TopicDetailModuleActivity.accessProgressDialog(activity).dismiss();
		ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.tips_icon_warning, R.string.comments_content_failed, R.string.comments_content_success_and_net);
	}

	@Override
	public void onStart() {
		// The dialog can be cancelled; cancelling only dismisses it.
		TopicDetailModuleActivity.accessSetProgressDialog(activity, ProgressDialog.show(activity, "", "正在发布，请稍候", true, true, new TopicProgressCancelListener(this)));

	}

	@Override
	public void onComplete() {
		Comment comment = new Comment();
		// onComplete stores the comment in the local database with the current time, whatever the
		// post result.
		comment.setCurrentTime(System.currentTimeMillis());
		comment.setDocId(TopicDetailModuleActivity.cachedDocIdOf(activity));
		comment.setComment_contents(content);
		// The return value is unused; this call stays ahead of the static getString.
		UserAccountPrefs.getSharedInstance();
		comment.setIp_from(UserAccountPrefs.getString("nickname"));
		comment.setUserFace(TopicDetailModuleActivity.accessThumbnails(activity));
		CommentDao.getInstance().insertComment(comment);
	}

	@Override
	public void onRejected() {
		ApiUrls.commentSubmitTimes.add(Long.valueOf(System.currentTimeMillis()));
		TopicDetailModuleActivity.accessProgressDialog(activity).dismiss();
		ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.tips_icon_warning,R.string.comments_content_failed,R.string.comments_forbid);
	}

}
