/*
 * Runnable that opens a link from the detail activity: it stores a url and a title, but run passes
 * only the url to DetailCopyActivity.openLink.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity;

public final class ActivityInvokeTask implements Runnable {
    final DetailCopyActivity.JsInterface jsInterface;
    
    final String url;
    
    final String title;

    public ActivityInvokeTask(
            DetailCopyActivity.JsInterface netinterface,
            String s, String s1) {
        jsInterface = netinterface;
        url = s;
        title = s1;
    }

    @Override
    public final void run()
    {
        DetailCopyActivity.openLink(jsInterface.activity, url);
    }
}
