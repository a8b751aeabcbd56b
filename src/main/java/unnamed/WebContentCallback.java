/*
 * Receives the text of an article's custom web content request. It hands that text to
 * WebViewJsHelper.loadResourceIfMode for the stored web view and URL, keyed by the document id
 * taken from the document's meta data.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.widget.IfengWebView;

/**
 * 加载文章自定义网页文本内容
 */
final class WebContentCallback implements PageListener2<String> {

    final IfengWebView webView;

    final DocUnit document;

    final String url;

    final DetailMessageHandler owner;

    WebContentCallback(final DetailMessageHandler owner, final DocUnit document, final IfengWebView webView, final String url) {
        this.owner = owner;
        this.document = document;
        this.webView = webView;
        this.url = url;
    }

    /**
     * Does nothing when there is no web view or the document has no id, so results for such pages
     * are dropped.
     */
    private void injectContent(final String value, final boolean failed, final String docId) {
        if (webView != null && !TextUtils.isEmpty(docId)) {
            WebViewJsHelper.loadResourceIfMode(webView, url, value, failed, docId);
        }
    }

    @Override
    public final void onSuccess(final DataRequest<?, ?, String> request) {
        injectContent(request.getResult(), request == null, document.getDocumentIdfromMeta());
    }

    @Override
    public final void onFailure(final DataRequest<?, ?, String> request) {
        // A failure still passes whatever result the request holds, with the failed flag set to
        // true.
        injectContent(request.getResult(), true, document.getDocumentIdfromMeta());
    }

    @Override
    public final void onComplete(final DataRequest<?, ?, String> request) {
        // nothing
    }
}
