/*
 * Stores share data sent by the page and shows the share panel. Title, URL and description are
 * required, and if any is empty nothing changes. ReportWebViewClient clears this data and hides
 * the panel each time a page starts.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.bean.ShareBean;
import com.tortemex.news2.sport_live_new.ReportDetailFragment;
import com.tortemex.news2.sport_live_new.ReportDetailFragment.JsInterface;
import com.tortemex.news2.sport_live_new.SportLiveReportActivity;

public final class ShareTask implements Runnable {
	final ReportDetailFragment.JsInterface jsInterface;
	final String title;
	final String url;
	final String desc;
	final String imageUrl;
	final String source;

	public ShareTask(ReportDetailFragment.JsInterface innerClass, String title, String url, String desc,
                     String imageUrl, String source) {
		jsInterface = innerClass;
		this.title = title;
		this.url = url;
		this.desc = desc;
		this.imageUrl = imageUrl;
		this.source = source;
	}

	@Override
	public final void run() {
		if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url) && !TextUtils.isEmpty(desc)) {
			// ShareBean takes its arguments in the order title, url, imageUrl, source, desc.
			// imageUrl and source may be empty or null.
			ReportDetailFragment.setShareBean(jsInterface.fragment,
					new ShareBean(title, url, imageUrl, source, desc));
			((SportLiveReportActivity) jsInterface.fragment.getHostActivity()).setPanelVisible(jsInterface.fragment, true);
		}
	}
}
