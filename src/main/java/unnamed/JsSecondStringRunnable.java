/*
 * Sets the detail screen's subtitle when run, by passing the first string to
 * DetailCopyActivity.showSubtitle for the interface's activity.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

public final class JsSecondStringRunnable implements Runnable
{
    final String first;
    final String second;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;
    
    public JsSecondStringRunnable(JsInterface jsInterface, String first, String second)
    {
        this.jsInterface = jsInterface;
        this.first = first;
        this.second = second;
    }

    public final void run()
    {
        DetailCopyActivity.showSubtitle(jsInterface.activity, first);
    }
}
