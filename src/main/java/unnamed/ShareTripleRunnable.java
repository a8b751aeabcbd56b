/*
 * Carries three strings from the script bridge; when run, it forwards them in the same order, with
 * the bridge's activity, to DetailActivity.shareFromJs.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

public final class ShareTripleRunnable implements Runnable {

    final DetailActivity.JsInterface jsInterface;

    final String first;

    final String second;

    final String third;

    public ShareTripleRunnable(final DetailActivity.JsInterface jsInterface, final String first, final String second, final String third) {
        this.jsInterface = jsInterface;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        DetailActivity.shareFromJs(jsInterface.activity, first, second, third);
    }
}
