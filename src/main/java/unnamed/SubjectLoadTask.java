/*
 * Opens a link from the subject page. For type "web" it swaps the shown web view for a new one,
 * appends it to mWebViewList and loads the url there. For other types with a non-empty url it
 * builds an Extension and asks ExtensionIntentLauncher to open it. If that launch does not handle
 * it, the fallback url is loaded instead.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tortemex.news2.activity.SubjectActivity;
import com.tortemex.news2.channel.entity.Extension;

public final class SubjectLoadTask implements Runnable {

	final SubjectActivity activity;
	String _type;
	String _url;
	String _fallback;
	String _docid;
	String _cn;

	public SubjectLoadTask(SubjectActivity activity, String type, String url,
			String fallback, String docid, String cn) {
		this.activity = activity;
		this._type = type;
		this._url = url;
		this._fallback = fallback == null ? "http:\\www.news.example" : fallback;
		this._docid = docid;
		this._cn = cn;
	}

	@Override
	public final void run() {
		if ("web".equals(_type)) {
			WebView webView = new WebView(activity);
			SubjectActivity.getContainer(activity).removeView(
					activity.mWebViewList.get(activity.getCurrentIndex()));
			SubjectActivity.getContainer(activity).addView(webView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// The index is set to the list size before the add, so it points at the view appended
			// next; with two views it becomes 2.
			SubjectActivity.setActiveIndex(activity, activity.mWebViewList.size());
			activity.mWebViewList.add(webView);
			activity.addGroundsInterface(webView);
			webView.loadUrl(_url);

		} else if (!TextUtils.isEmpty(_url)) {
			Extension entry = new Extension();
			entry.setType(_type);
			entry.setUrl(_url);
			// The document id comes from the url's "aid" query parameter, or is the whole url when
			// that parameter is absent.
			_docid = Uri.parse(_url).getQueryParameter("aid");
			if (TextUtils.isEmpty(_docid)) {
				_docid = _url;
			}
			entry.setDocumentId(_docid);
			entry.setCategory(_cn);
			boolean success = true;
			if (_url != null && !_url.equals("")) {
				success = !ExtensionIntentLauncher.startExtension(activity, entry);
			}
			if (success && !TextUtils.isEmpty(_fallback)) {
				SubjectActivity.getWebView(activity).loadUrl(_fallback);
			}
		}
	}
}
