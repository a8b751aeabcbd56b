/*
 * When run, asks the given HorizontialListView to lay itself out again, so a relayout can be
 * queued as a Runnable.
 */
package unnamed;

import com.tortemex.android.games.view.HorizontialListView;

public final class LayoutRunnable implements Runnable {
    final HorizontialListView listView;

    public LayoutRunnable(HorizontialListView view) {
        listView = view;
    }

    @Override
    public final void run() {
        listView.requestLayout();
    }
}
