/*
 * Forwards three strings to DetailCopyActivity.onPageLoad for the interface's activity when run,
 * in the order they reached the constructor. The object holds only these values, so running it
 * twice repeats the same call.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

public final class JsPageLoadRunnable implements Runnable
{
    final String first;
    final String second;
    final String third;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;
    
    public JsPageLoadRunnable(JsInterface jsInterface, String first, String second, String third)
    {
        this.jsInterface = jsInterface;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void run()
    {
        DetailCopyActivity.onPageLoad(jsInterface.activity, first, second, third);
    }
}
