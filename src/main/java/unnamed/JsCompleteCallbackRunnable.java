/*
 * Tells the page's completion handler the outcome by loading
 * javascript:athene.complete('<message>',1,<success>) in the activity's web view. For message
 * "vote" and success false, the script is javascript:athene.complete('vote',1,false).
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

/**
 * js调用完成API后的回调
 * 
 */

public final class JsCompleteCallbackRunnable implements Runnable
{
    final String message;
    final boolean success;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;
    
    public JsCompleteCallbackRunnable(JsInterface jsInterface, String message, boolean flag)
    {
        this.jsInterface = jsInterface;
        this.message = message;
        success = flag;
    }

    public final void run()
    {
        // Nothing is loaded when the activity's web view is null.
        if (DetailCopyActivity.getWebView(jsInterface.activity) != null)
        {
            DetailCopyActivity.getWebView(jsInterface.activity).loadUrl((new StringBuilder("javascript:athene.complete('")).append(message).append("',1,").append(success).append(")").toString());
        }
    }
}
