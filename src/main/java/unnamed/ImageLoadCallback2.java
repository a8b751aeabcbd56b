/*
 * Receives the outcome of one image file request and passes it to the page through
 * WebViewJsHelper.loadResourceIfMode. The call is tagged with the callback id and the unit's
 * document id. MediaLoadHandler creates each instance from values it reads out of a message
 * bundle.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.widget.IfengWebView;

final class ImageLoadCallback2 implements PageListener2<String>
{
    final MediaLoadHandler handler;
    final DocUnit unit;
    final IfengWebView view;
    final String callbackId;

    ImageLoadCallback2(MediaLoadHandler handler, DocUnit unit, IfengWebView view, String callbackId)
    {
        this.handler = handler;
        this.unit = unit;
        this.view = view;
        this.callbackId = callbackId;
    }

    private void sendResult(String imageUrl, boolean flag, String docId)
    {
        // Nothing is sent when the view is null or the unit has no document id, so a result for a
        // document without an id is dropped.
        if (view != null && !TextUtils.isEmpty(docId))
        {
            WebViewJsHelper.loadResourceIfMode(view, callbackId, imageUrl, flag, docId);
        }
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, String> request)
    {
        sendResult(request.getResult(), request == null, unit.getDocumentIdfromMeta());
    }

    @Override
    public final void onFailure(DataRequest<?, ?, String> request)
    {
        // Failure always passes true as the flag, together with whatever result the request holds.
        sendResult(request.getResult(), true, unit.getDocumentIdfromMeta());
    }

    @Override
    public final void onComplete(DataRequest<?, ?, String> request)
    {
    }
}
