/*
 * Sets the detail screen's title when run, by passing the first string to
 * DetailCopyActivity.showTitle for the interface's activity.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

/*
 * 改变标题
 * 
 */
public final class JsFirstStringRunnable implements Runnable
{
    final String first;
    final String second;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;

    public JsFirstStringRunnable(JsInterface jsInterface, String first, String second)
    {
        this.jsInterface = jsInterface;
        this.first = first;
        this.second = second;
    }

    public final void run()
    {
        DetailCopyActivity.showTitle(jsInterface.activity, first);
    }
}
