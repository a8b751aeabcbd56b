/*
 * Shows the activity's current document in the view its page switcher is displaying. That view
 * must be a LoadableViewWrapper, or the cast throws.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.widget.LoadableViewWrapper;

public final class LoadViewRunnable implements Runnable {

    final DetailActivity.JsInterface jsInterface;

    public LoadViewRunnable(final DetailActivity.JsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public final void run() {
        jsInterface.activity.showDocument(
                (LoadableViewWrapper) DetailActivity.getPageSwitcher(jsInterface.activity).getCurrentView(),
                DetailActivity.getDocument(jsInterface.activity));
    }
}
