/*
 * Finishes a page load on the activity's page switcher. It stops the current loading view when a
 * load error is recorded and otherwise remembers the page id; in both cases it then makes the
 * switcher focusable and turns its intercept flag off.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.widget.LoadableViewWrapper;

public final class LoadFinishRunnable implements Runnable {

    final DetailActivity.JsInterface jsInterface;

    final String pageId;

    public LoadFinishRunnable(final DetailActivity.JsInterface jsInterface, final String pageId) {
        this.jsInterface = jsInterface;
        this.pageId = pageId;
    }

    @Override
    public final void run() {
        if (!TextUtils.isEmpty(DetailActivity.getLoadError())) {
            ((LoadableViewWrapper) DetailActivity.getPageSwitcher(jsInterface.activity).getCurrentView()).stopLoading();
        } else {
            // A page id of "0" is not recorded, so ApiUrls.lastLoadedPageId keeps its previous
            // value.
            if (!"0".equals(pageId)) {
                ApiUrls.lastLoadedPageId = pageId;
            }
        }
        DetailActivity.getPageSwitcher(jsInterface.activity).setFocusable(true);
        DetailActivity.getPageSwitcher(jsInterface.activity).setIntercept(false);
    }
}
