/*
 * Opens the comments screen for an article from the subject page. It passes the article id, title,
 * url, source and channel captured at construction, plus the activity's page url. As a Runnable it
 * can be posted to run later.
 */
package unnamed;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.activity.SubjectActivity;

public final class JsCommentRunnable implements Runnable {

	final SubjectActivity.JsInterface jsInterface;
	final String articleId;
	final String articleTitle;
	final String articleUrl;
	final String source;
	final String channel;

	public JsCommentRunnable(SubjectActivity.JsInterface jsInterface, String documentId,
			String docTitle, String docUrl, String catTitle, String catId) {
		this.jsInterface = jsInterface;
		articleId = documentId;
		articleTitle = docTitle;
		articleUrl = docUrl;
		source = catTitle;
		channel = catId;
	}

	@Override
	public final void run() {
		// articleId fills both the second and the fourth argument.
		CommentsActivity.start(jsInterface.activity, articleId, articleTitle,
				articleId, articleUrl, false, false, source, channel,
				"action.com.ifeng.news2.from_artical",
				SubjectActivity.getPageUrl(jsInterface.activity));
	}
}
