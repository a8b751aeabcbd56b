package unnamed;

import com.mobeta.android.dslv.DragSortListView;

/**
 * Told by the drag-sort list that a row was removed: remove(position).
 */
public interface RemoveListener extends DragSortListView.RemoveListener {
}
