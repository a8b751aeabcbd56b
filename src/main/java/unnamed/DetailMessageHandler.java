/*
 * Handles messages whose arg1 is 1. It reads an image URL, callback id, document and web view from
 * the message bundle and queues a String request for that URL, with a WebContentCallback, through
 * the file cache. Such messages then reach Handler's default handling, as do all other arg1
 * values. A message with no bundle is dropped instead.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.widget.IfengWebView;

public final class DetailMessageHandler extends Handler {
    final DetailActivity activity;

    public DetailMessageHandler(DetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Dispatch is on arg1, not on what.
        switch (msg.arg1) {
            case 1:
                Bundle bundle = null;
                try {
                    bundle = msg.getData();
                } catch (Exception e) {
                }
                if (bundle != null) {
                    String imageUrl = bundle.getString("imageUrl");
                    String callbackId = bundle.getString("callbackId");
                    DocUnit docUnit = (DocUnit) bundle.getSerializable("unit");
                    IfengWebView iWebView = (IfengWebView) bundle.getSerializable("webView");
                    // The handler itself, the document, the web view and the callback id go to
                    // WebContentCallback; flag 258 is passed on as given.
                    DataRequest request = new DataRequest<>(imageUrl, new WebContentCallback(this, docUnit, iWebView, callbackId), String.class, 258);
                    IfengNewsApp.getFileCache().addRequest(request);
                    break;
                }
                return;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
