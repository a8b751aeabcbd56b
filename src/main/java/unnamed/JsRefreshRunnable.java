/*
 * Asks the interface's activity to refresh its content with the stored text when run.
 */
package unnamed;

import android.widget.code.DetailCopyActivity.JsInterface;

/*
 * 刷新页面
 * 
 */
public final class JsRefreshRunnable implements Runnable
{
    final String text;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;

    public JsRefreshRunnable(JsInterface jsInterface, String text)
    {
        this.jsInterface = jsInterface;
        this.text = text;
    }

    public final void run()
    {
        jsInterface.activity.refreshContent(text);
    }
}
