/*
 * Finishes a page load on the detail screen. It either stops the current view's loading or records
 * the page id as the page reference, and then unlocks the view flipper.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

import com.tortemex.news2.widget.LoadableViewWrapper;

/*
 * 加载完成
 * 
 */
public final class JsLoadFinishRunnable implements Runnable
{
    final java.lang.String pageId;
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;

    public JsLoadFinishRunnable(JsInterface jsInterface, String pageId)
    {
        this.jsInterface = jsInterface;
        this.pageId = pageId;
    }

    public final void run()
    {
        // When getLoadedUrl is non-empty, the flipper's current child is cast to
        // LoadableViewWrapper and stopped, and pageId is ignored. Only otherwise is pageId stored,
        // and the id "0" never is, so ApiUrls.pageRef stays unchanged in that case.
        if (!TextUtils.isEmpty(DetailCopyActivity.getLoadedUrl()))
            ((LoadableViewWrapper)DetailCopyActivity.getViewFlipper(jsInterface.activity).getCurrentView()).stopLoading();
        else
        if (!"0".equals(pageId))
            ApiUrls.pageRef = pageId;
        // Runs on every path, leaving the flipper focusable and no longer intercepting touches.
        DetailCopyActivity.getViewFlipper(jsInterface.activity).setFocusable(true);
        DetailCopyActivity.getViewFlipper(jsInterface.activity).setIntercept(false);
    }
}
