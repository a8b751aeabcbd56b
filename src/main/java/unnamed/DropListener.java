package unnamed;

import com.mobeta.android.dslv.DragSortListView;

/**
 * Told by the drag-sort list where a dragged row was dropped: drop(from, to).
 */
public interface DropListener extends DragSortListView.DropListener {
}
