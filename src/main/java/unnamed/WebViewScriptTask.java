/*
 * Runnable that makes a script call on the detail activity's web view. The String constructor
 * stores extra and forces the flag to true, and the boolean constructor leaves extra null. run
 * does nothing when the web view is null. Otherwise it calls dispatchInvoke when extra is null and
 * dispatchLoad with extra when it is not.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.widget.IfengWebView;

public final class WebViewScriptTask implements Runnable {
    final DetailActivity activity;
    private String extra;
    private String funcName;
    private String argument;
    private boolean flag;

    public WebViewScriptTask(DetailActivity activity, String funcName, String argument, String extra) {
        this.activity = activity;
        this.extra = null;
        this.funcName = funcName;
        this.argument = argument;
        this.flag = true;
        this.extra = extra;
    }

    public WebViewScriptTask(DetailActivity activity, String funcName, String argument, boolean flag) {
        this.activity = activity;
        this.extra = null;
        this.funcName = funcName;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // The web view is fetched when the task runs, so a task that runs while the activity holds
        // no web view is skipped.
        IfengWebView webView = DetailActivity.getWebView(this.activity);
        if (webView != null) {
            // Passing a null String extra to the first constructor also takes the dispatchInvoke
            // path, with the flag set to true.
            if (this.extra == null) {
                WebViewJsHelper.dispatchInvoke(webView, this.funcName, this.argument, this.flag);
            } else {
                WebViewJsHelper.dispatchLoad(webView, this.funcName, this.argument, true, this.extra);
            }
        }
    }
}
