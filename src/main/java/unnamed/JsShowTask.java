/*
 * Runnable that, when run, calls DetailActivity.showFromJs with the outer activity of the
 * JavaScript interface and the captured value string.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.activity.DetailActivity;

public final class JsShowTask implements Runnable {
    final DetailActivity.JsInterface jsInterface;
    final String value;
    final String extra;

    public JsShowTask(DetailActivity.JsInterface jsInterface, String value, String extra) {
        this.jsInterface = jsInterface;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // The activity is read through the interface's outer field when the task runs, not when it
        // is built.
        DetailActivity activity = this.jsInterface.outer;
        String param = this.value;
        String extra = this.extra;
        DetailActivity.showFromJs(activity, param);
    }
}
