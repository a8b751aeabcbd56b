/*
 * Runnable that captures four strings from the detail page's JavaScript interface. When run, it
 * passes them unchanged and in the same order to the outer activity's invokeFromJs.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

public final class JsInvokeTask implements Runnable {
    final DetailActivity.JsInterface jsInterface;
    final String first;
    final String second;
    final String third;
    final String fourth;

    public JsInvokeTask(DetailActivity.JsInterface host, String first, String second, String third, String fourth) {
        this.jsInterface = host;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        this.jsInterface.outer.invokeFromJs(this.first, this.second, this.third, this.fourth);
    }
}
