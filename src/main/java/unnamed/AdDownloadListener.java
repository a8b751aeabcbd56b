/*
 * Passes WebView download requests for APK files to DownLoadAppService as a started service, with
 * the file name and URL as intent extras. Only http or https URLs that contain ".apk" are acted
 * on; anything else is ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.service.DownLoadAppService;

import java.io.File;

public final class AdDownloadListener implements DownloadListener {

	final AdDetailActivity activity;

	public AdDownloadListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
			// 下载
			if (url.contains(".apk")) {
				String apkName = null;
				try {
					// If parsing throws, apkName stays null and the name falls back to the
					// timestamped temp name below.
					apkName = Uri.parse(url).getQueryParameter("apkname");
				} catch (Exception e) {

				}
				apkName = toFileName(apkName);
				String fileName = TextUtils.isEmpty(apkName) ? "temp_"
						+ System.currentTimeMillis() : apkName;
				Intent intent = new Intent(activity, DownLoadAppService.class);
				intent.putExtra("apkName", fileName);
				intent.putExtra("downloadUrl", url);
				activity.startService(intent);
			}
		}
	}

	/**
	 * Reduces the query value to its last path segment with File.getName: "a/b/c.apk" becomes
	 * "c.apk". "." and ".." give null, and null or empty input is returned as is; either case
	 * leads to the temp name.
	 */
	private static String toFileName(String name) {
		if (TextUtils.isEmpty(name)) {
			return name;
		}
		String fileName = new File(name).getName();
		if (".".equals(fileName) || "..".equals(fileName)) {
			return null;
		}
		return fileName;
	}

}
