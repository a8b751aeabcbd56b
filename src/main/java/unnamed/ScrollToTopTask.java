/*
 * Runnable posted after a page finishes loading. It scrolls the detail list so that position 1,
 * the second row, sits at the static selection offset from the top.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

final class ScrollToTopTask implements Runnable {
    final DetailWebViewClient owner;

    ScrollToTopTask(DetailWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (AppLogger.devMode) {
            AppLogger.logError(this.owner.activity, "onPageFinished# setSelectionFromTop");
        }

        DetailActivity.getListView(this.owner.activity).setSelectionFromTop(1, DetailActivity.getSelectionOffset());
    }
}
