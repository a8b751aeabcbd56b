/*
 * Reports completion back to the page by loading a javascript: URL that calls athene.complete with
 * the message, the constant 1 and the success flag. For message "save" and success true, the
 * loaded URL is javascript:athene.complete('save',1,true).
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

/**
 * js调用回调API
 * 
 *
 */
public final class JsCompleteCallRunnable implements Runnable
{
    final String message;
    final boolean success;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;
    
    public JsCompleteCallRunnable(JsInterface jsInterface, String message, boolean flag)
    {
        this.jsInterface = jsInterface;
        this.message = message;
        success = flag;
    }

    public final void run()
    {
        // The call is skipped entirely while the activity has no web view.
        if (DetailCopyActivity.getWebView(jsInterface.activity) != null)
        {
            DetailCopyActivity.getWebView(jsInterface.activity).loadUrl((new StringBuilder("javascript:athene.complete('")).append(message).append("',1,").append(success).append(")").toString());
        }
    }
}
