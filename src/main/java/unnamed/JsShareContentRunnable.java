/*
 * Shares page content when run, by passing three strings to DetailCopyActivity.shareContent for
 * the interface's activity.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

/*
 * 分享页面内容
 * 
 */
public final class JsShareContentRunnable implements Runnable
{
    final String second;
    final java.lang.String third;
    final String first;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;
    
    /**
     * Arguments map in order, s to first, s1 to second and s2 to third, which is the order
     * shareContent receives them in, whatever the field declaration order.
     */
    public JsShareContentRunnable(JsInterface jsInterface, String s, String s1, String s2)
    {
        this.jsInterface = jsInterface;
        first = s;
        second = s1;
        third = s2;
    }

    public final void run()
    {
        DetailCopyActivity.shareContent(jsInterface.activity, first, second, third);
    }
}
