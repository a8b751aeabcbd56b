/*
 * Runnable that holds four strings taken from the activity's JavaScript interface and, when run,
 * passes them to the activity's onJsCall in the order they were given to the constructor.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;

public final class ActivityCallTask implements Runnable
{
    final DetailCopyActivity.JsInterface jsInterface;
    
    final String first;

    final String second;

    final String third;
    
    final String fourth;
    
    public ActivityCallTask(DetailCopyActivity.JsInterface net,
            String s, String s1,
            String s2, String s3)
    {
        jsInterface = net;
        first = s;
        second = s1;
        third = s2;
        fourth = s3;
    }
    
    public final void run()
    {
        jsInterface.activity.onJsCall(first, second, third,
                fourth);
    }
}
