/*
 * Forwards a video URL and four integers to the updateVideo method of the activity's web view when
 * run.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

public final class JsUpdateVideoRunnable implements Runnable
{
    final String url;
    final int top;
    final int width;
    final int height;
    final int offset;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;

    /**
     * Arguments map in order: i to top, j to width, k to height and l to offset, matching the
     * order updateVideo receives them in.
     */
    public JsUpdateVideoRunnable(JsInterface jsInterface, String s, int i, int j, int k, int l)
    {
        this.jsInterface = jsInterface;
        url = s;
        top = i;
        width = j;
        height = k;
        offset = l;
    }

    public final void run()
    {
        DetailCopyActivity.getWebView(jsInterface.activity).updateVideo(url, top, width, height, offset);
    }
}
