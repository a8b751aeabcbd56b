/*
 * Adapter observer for HorizontialListView. On a data change it updates the list under the view's
 * own lock, the same lock scroll updates take, then redraws and relays out. On invalidation it
 * does the same without taking the lock.
 */
package unnamed;

import android.database.DataSetObserver;

import com.tortemex.android.games.view.HorizontialListView;

public final class ListDataObserver extends DataSetObserver {

    final HorizontialListView listView;

    public ListDataObserver(HorizontialListView view) {
        listView = view;
    }

    @Override
    public final void onChanged() {
        synchronized (listView) {
            HorizontialListView.onAdapterChanged(listView);
        }
        listView.invalidate();
        listView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        HorizontialListView.onAdapterInvalidated(listView);
        listView.invalidate();
        listView.requestLayout();
    }

}
