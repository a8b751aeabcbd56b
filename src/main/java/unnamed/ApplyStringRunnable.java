/*
 * Carries one string from the script bridge; when run, it hands that string and the bridge's
 * activity to DetailActivity.applyString.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

public final class ApplyStringRunnable implements Runnable {

    final DetailActivity.JsInterface jsInterface;

    final String value;

    public ApplyStringRunnable(final DetailActivity.JsInterface jsInterface, final String value) {
        this.jsInterface = jsInterface;
        this.value = value;
    }

    @Override
    public final void run() {
        DetailActivity.applyString(jsInterface.activity, value);
    }
}
