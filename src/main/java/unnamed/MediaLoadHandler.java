/*
 * Turns handler messages into image file requests. A message with arg1 equal to 1 carries a bundle
 * holding an image URL, a callback id, a document unit and a web view. These go into a
 * String-result request, which is queued on the app's file cache. Its ImageLoadCallback2 later
 * reports the result back to the page.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.widget.IfengWebView;

/**
 * 图片加载Handler
 * 
 */
public final class MediaLoadHandler extends Handler
{
    final DetailCopyActivity activity;

    public MediaLoadHandler(DetailCopyActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message message)
    {
        // Dispatches on arg1, not on what; any value other than 1 goes straight to the base
        // handler.
        switch (message.arg1)
        {
        case 1: // '\001'
            Bundle bundle = null;
            try
            {
                bundle = message.getData();
            }
            catch (Exception exception) { }
            if (bundle != null)
            {
                String imageUrl = bundle.getString("imageUrl");
                String callbackId = bundle.getString("callbackId");
                DocUnit docUnit = (DocUnit)bundle.getSerializable("unit");
                IfengWebView webView = (IfengWebView)bundle.getSerializable("webView");
                DataRequest request = new DataRequest<>(imageUrl, new ImageLoadCallback2(this, docUnit, webView, callbackId), String.class, 258);
                IfengNewsApp.getFileCache().addRequest(request);
                // After queuing, break falls through to super.handleMessage. A message with no
                // bundle instead returns here without reaching the base handler.
                break;
            }
            return;
        }
        super.handleMessage(message);
    }
}
