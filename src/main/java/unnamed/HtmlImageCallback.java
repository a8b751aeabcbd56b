/*
 * Receives a file-cache download as a local file path and shows it in a row's WebView. When the
 * download fails it shows error text in the row's text view instead, and completion needs no extra
 * work.
 */
package unnamed;

import android.view.View;

final class HtmlImageCallback implements PageListener2<String> {
    final SportLiveAdapter adapter;
    final DetailViewHolder holder;

    HtmlImageCallback(SportLiveAdapter adapter2, DetailViewHolder holder) {
        adapter = adapter2;
        this.holder = holder;
    }

    @Override
    public void onComplete(DataRequest<?, ?, String> request) {
        
    }

    @Override
    public void onFailure(DataRequest<?, ?, String> request) {
        holder.webView.setVisibility(View.GONE);
        holder.contentView.setText("获取图片失败");
    }

    @Override
    public void onSuccess(DataRequest<?, ?, String> request) {                                                
        // Cache and history are cleared because the WebView belongs to a recycled row that may
        // have shown another picture.
        holder.webView.clearCache(true);
        holder.webView.clearHistory();
        StringBuilder html = new StringBuilder();
        html.append("<HTML> <body style=\"background-color:d5d5d5;\"><div style=\"background:no-repeat center top url(file:///");
        html.append(request.getFilePath());
        html.append(");background-size:100% 100%;min-height:100%px;max-height:100%px; min-width:100%px; max-width:100%px;background-origin:content-box;background-clip:content-box; left:0px; right:0px; top:0px;bottom:0px;position:absolute;\"> </div></body></HTML>");
        
        holder.webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        holder.contentView.setVisibility(View.INVISIBLE);
        holder.webView.setVisibility(View.VISIBLE);

    };
}
