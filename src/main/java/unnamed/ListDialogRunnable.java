/*
 * Carries an array of items and a selected index from the script bridge. When run, it asks the
 * activity to show them as a list dialog through DetailActivity.showListDialog.
 */
package unnamed;

import com.tortemex.news2.activity.DetailActivity;

public final class ListDialogRunnable implements Runnable {

    final DetailActivity.JsInterface jsInterface;

    final String[] items;

    final int selected;

    public ListDialogRunnable(final DetailActivity.JsInterface jsInterface, final String[] items, final int selected) {
        this.jsInterface = jsInterface;
        this.items = items;
        this.selected = selected;
    }

    @Override
    public final void run() {
        DetailActivity.showListDialog(jsInterface.activity, items, selected);
    }
}
