/*
 * Passes the choice labels and the selected index to DetailCopyActivity.showChoices when run. The
 * constructor stores the caller's array itself, so later changes to it by the caller are seen
 * here.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

public final class JsShowChoicesRunnable implements Runnable
{
    final String[] items;
    final int selectedIndex;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;
    
    public JsShowChoicesRunnable(JsInterface jsInterface, String[] as, int i)
    {
        this.jsInterface = jsInterface;
        items = as;
        selectedIndex = i;
    }

    public final void run()
    {
        DetailCopyActivity.showChoices(jsInterface.activity, items, selectedIndex);
    }
}
