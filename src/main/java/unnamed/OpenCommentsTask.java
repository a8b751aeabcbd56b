/*
 * Opens the comments screen for an article, passing its title, URL, summary and source. The
 * article is tagged as a sports-live article for statistics.
 */
package unnamed;

import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.sport_live_new.ReportDetailFragment.JsInterface;
import com.tortemex.news2.sport_live_new.ReportDetailFragment;
import com.tortemex.news2.util.StatisticUtil.ArticleType;
import com.tortemex.news2.util.StatisticUtil;

public final class OpenCommentsTask implements Runnable {
	final ReportDetailFragment.JsInterface jsInterface;
	final String articleId;
	final String title;
	final String url;
	final String summary;
	final String source;

	public OpenCommentsTask(ReportDetailFragment.JsInterface innerClass, String articleId, String title, String url,
                            String summary, String source) {
		jsInterface = innerClass;
		this.articleId = articleId;
		this.title = title;
		this.url = url;
		this.summary = summary;
		this.source = source;
	}

	@Override
	public final void run() {
		// articleId is passed for two of the parameters. The fragment's host activity must exist
		// when this runs.
		CommentsActivity.launch(jsInterface.fragment.getHostActivity(), articleId, title, articleId, url, false, false, summary, source, "action.com.ifeng.news2.from_artical", StatisticUtil.ArticleType.SPORTS_LIVE.getAbbreviation());
	}
}
