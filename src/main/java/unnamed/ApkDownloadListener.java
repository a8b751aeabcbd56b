/*
 * Catches WebView downloads whose URL ends in ".apk" and hands them to DownLoadAppService with a
 * name and the URL; every other download is ignored.
 */
package unnamed;

import android.content.Intent;
import android.webkit.DownloadListener;

import com.tortemex.news2.service.DownLoadAppService;
import com.tortemex.news2.sport_live_new.ReportDetailFragment;

public final class ApkDownloadListener implements DownloadListener {
	final ReportDetailFragment fragment;

	public ApkDownloadListener( ReportDetailFragment innerClass) {
		fragment = innerClass;
	}

	@Override
	public final void onDownloadStart(String url, String useragent, String contentDisposition, String mimetype, long i) {
		if (url.endsWith(".apk")) {
			Intent intent = new Intent(fragment.getHostActivity(), DownLoadAppService.class);
			String str = "temp";
			if (url != null && url.contains("/")) {
				// The name is the last path segment with ".apk" removed, so ".../files/game.apk"
				// gives "game". "temp" is kept only when the URL has no slash.
				String[] strs = url.split("/");
				str = strs[strs.length - 1].replace(".apk", "");
			}

			intent.putExtra("apkName", str);
			intent.putExtra("downloadUrl", url);
			fragment.getHostActivity().startService(intent);
		}
	}
}
