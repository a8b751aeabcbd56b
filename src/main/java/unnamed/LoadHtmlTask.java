/*
 * When run, passes a title, URL and MIME type to the fragment's shareArticle.
 */
package unnamed;

import com.tortemex.news2.sport_live_new.ReportDetailFragment;

public final class LoadHtmlTask implements Runnable {
	final ReportDetailFragment fragment;
	String url;
	String title;
	String mimeType;
	String referer;
	String cookie;

	/**
	 * The arguments come in the order title, then url. referer and cookie are not set here, so
	 * they stay null unless assigned before run.
	 */
	public LoadHtmlTask(ReportDetailFragment innerClass, String title2, String url2, String mimeType2) {
		fragment = innerClass;
		url = url2;
		title = title2;
		mimeType = mimeType2;
	}

	@Override
	public final void run() {
		fragment.shareArticle(title, url, cookie, mimeType, referer);
	}
}
