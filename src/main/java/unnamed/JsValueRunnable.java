/*
 * Carries a value and an extra string from the script bridge. When run, it hands only the value,
 * with the bridge's activity, to DetailActivity.handleJsValue.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

public final class JsValueRunnable implements Runnable {

    final DetailActivity.JsInterface jsInterface;

    final String value;

    final String extra;

    public JsValueRunnable(final DetailActivity.JsInterface jsInterface, final String value, final String extra) {
        this.jsInterface = jsInterface;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        DetailActivity.handleJsValue(jsInterface.activity, value);
    }
}
