/*
 * Renders the activity's document into the view flipper's current child when run. That child is
 * cast to LoadableViewWrapper, so the flipper must be showing such a wrapper at that moment.
 */
package unnamed;

import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity.JsInterface;

import com.tortemex.news2.widget.LoadableViewWrapper;

public final class LoadPageRunnable implements Runnable
{
    final android.widget.code.DetailCopyActivity.JsInterface jsInterface;


    public LoadPageRunnable(JsInterface jsInterface)
    {
        this.jsInterface = jsInterface;
    }

    public final void run()
    {
        jsInterface.activity.renderArticle((LoadableViewWrapper)DetailCopyActivity.getViewFlipper(jsInterface.activity).getCurrentView(), DetailCopyActivity.getDocUnit(jsInterface.activity));
    }
}
