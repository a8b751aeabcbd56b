/*
 * Hands the given text to DetailCopyActivity.openLink for the interface's activity when run.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

/*
 * 打开链接
 */
public final class JsOpenLinkRunnable implements Runnable
{
    final String text;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;

    public JsOpenLinkRunnable(JsInterface jsInterface, String text)
    {
        this.jsInterface = jsInterface;
        this.text = text;
    }

    public final void run()
    {
        DetailCopyActivity.openLink(jsInterface.activity, text);
    }
}
