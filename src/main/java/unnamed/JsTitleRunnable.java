/*
 * Carries a value and an extra string from the script bridge. When run, it passes only the value,
 * with the bridge's activity, to DetailActivity.handleJsTitle.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

public final class JsTitleRunnable implements Runnable {

    final DetailActivity.JsInterface jsInterface;

    final String value;

    final String extra;

    public JsTitleRunnable(final DetailActivity.JsInterface jsInterface, final String value, final String extra) {
        this.jsInterface = jsInterface;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        DetailActivity.handleJsTitle(jsInterface.activity, value);
    }
}
