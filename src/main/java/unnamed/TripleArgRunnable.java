/*
 * Carries three strings from the script bridge; when run, it passes them unchanged and in order,
 * with the bridge's activity, to DetailActivity.handleJsCall.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

public final class TripleArgRunnable implements Runnable {

    final String first;

    final String second;

    final String third;

    final DetailActivity.JsInterface jsInterface;

    public TripleArgRunnable(final DetailActivity.JsInterface jsInterface, final String first, final String second, final String third) {
        this.jsInterface = jsInterface;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        DetailActivity.handleJsCall(jsInterface.activity, first, second, third);
    }
}
