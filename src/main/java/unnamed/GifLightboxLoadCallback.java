/*
 * Handles a request whose result is a local file path for the GIF lightbox. On success it hides
 * the loading text, shows the WebView and renders the file as the background image of a page built
 * in memory. On failure it leaves the loading text visible and sets it to a parse-failure or
 * no-network message, depending on connectivity.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.PopupLightboxWithGif;

/**
 * 网络加载回调
 * PopupLightboxWithGif
 */
public final class GifLightboxLoadCallback implements PageListener2<String> {

    /**
     * 外部页面引用
     */
    final PopupLightboxWithGif gifLightbox;


    /**
     * 构造函数
     * @param lightbox 外部页面引用
     */
    public GifLightboxLoadCallback(PopupLightboxWithGif lightbox) {
        gifLightbox = lightbox;
    }


    @Override
    public final void onSuccess(DataRequest<?, ?, String> request) {
        PopupLightboxWithGif.getLoadingText(gifLightbox).setVisibility(View.GONE);
        PopupLightboxWithGif.getWebView(gifLightbox).setVisibility(View.VISIBLE);
        String filePath = request.getResult();
        StringBuilder realUrl = new StringBuilder();
        realUrl.append("<HTML>");
        realUrl.append(" <body style=\"background-color:#000000;\">");
        // The div is absolutely positioned with all four offsets at 0 and background-size 100%, so
        // the image spans the page width on a black background.
        realUrl.append("<div align=\"center\" style=\"");
        realUrl.append("background:no-repeat center center url(file:///");
        realUrl.append(filePath);
        realUrl.append(");");
        realUrl.append("background-size:100%;");
        realUrl.append("min-height:100%px;");
        realUrl.append("max-height:100%px;");
        realUrl.append(" min-width:100%px;");
        realUrl.append(" max-width:100%px;");
        realUrl.append("background-origin:content-box;");
        realUrl.append("background-clip:content-box;");
        realUrl.append(" left:0px;");
        realUrl.append(" right:0px;");
        realUrl.append(" top:0px;");
        realUrl.append("bottom:0px;");
        realUrl.append("position:absolute;");
        realUrl.append("\"> </div>");
        realUrl.append("</body></HTML>");
        // Both the base URL and the history URL are null, and the markup is passed as a string
        // rather than loaded from a URL.
        PopupLightboxWithGif.getWebView(gifLightbox).loadDataWithBaseURL(null, realUrl.toString(), "text/html", "utf-8", null);
    }


    @Override
    public final void onFailure(DataRequest<?, ?, String> request) {
        // Connectivity is checked at failure time and only chooses which message the loading text
        // shows.
        if (NetworkState.isConnected()) {
            PopupLightboxWithGif.getLoadingText(gifLightbox).setText(R.string.maxFace_parsefail);
        } else {
            PopupLightboxWithGif.getLoadingText(gifLightbox).setText(R.string.network_not_connected);
        }
    }


    @Override
    public final void onComplete(DataRequest<?, ?, String> request) {
        // 无处理内容
    }

}
