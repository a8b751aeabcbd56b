package unnamed;

import android.view.View;

/**
 * Shows a downloaded GIF file in the row's WebView. A load that finishes after the holder has been
 * rebound to another row (the WebView's tag no longer holds the bean it was bound to) is dropped.
 */
final class GifLoadCallback implements PageListener2<String> {

	final PhotoTextAdapter adapter;
	final PhotoTextViewHolder holder;
	final Object boundBean;

	GifLoadCallback(PhotoTextAdapter phototextadapter, PhotoTextViewHolder phototextviewholder) {
		super();
		adapter = phototextadapter;
		holder = phototextviewholder;
		boundBean = phototextviewholder.webContent.getTag();
	}

	@Override
	public void onComplete(DataRequest<?, ?, String> datarequest) {

	}

	@Override
	public void onSuccess(DataRequest<?, ?, String> datarequest) {
		if (holder.webContent.getTag() != boundBean) {
			return;
		}
		// The WebView belongs to a recycled holder, so the cache and history of the previous page
		// are cleared first.
		holder.webContent.clearCache(true);
		holder.webContent.clearHistory();
		StringBuilder data = new StringBuilder();
		// The file is the background of an absolutely positioned div sized 100% by 100%, so it
		// stretches to fill the WebView whatever the GIF's own size.
		data.append("<HTML> <body style=\"background-color:d5d5d5;\">");
		data.append("<div style=\"background:no-repeat center top url(");
		data.append("file:///").append(datarequest.getFilePath());

		data.append(");background-size:100% 100%;min-height:100%px;");
		data.append("max-height:100%px; min-width:100%px; max-width:100%px;");
		data.append("background-origin:content-box;background-clip:content-box; ");
		data.append("left:0px; right:0px; top:0px;bottom:0px;position:absolute;\"> ");
		data.append("</div></body></HTML>");
		holder.webContent.loadDataWithBaseURL(null, data.toString(), "text/html", "utf-8", null);
		holder.textDuration.setVisibility(View.INVISIBLE);
		holder.webContent.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(DataRequest<?, ?, String> datarequest) {
		if (holder.webContent.getTag() != boundBean) {
			return;
		}
		// bindView left textDuration visible, so on failure its text is replaced and the WebView
		// stays hidden.
		holder.webContent.setVisibility(View.INVISIBLE);
		holder.textDuration.setText("\u83B7\u53D6\u56FE\u7247\u5931\u8D25");
	}
}
