package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.tortemex.news2.R;

/**
 * Drag-and-remove controller of the my-subscriptions list. A row is dragged by the whole row and
 * removed by a tap on its state icon; nothing happens until setDragEnabled(true) (edit mode).
 */
public final class DragController extends DragSortController {

    private boolean dragEnabled = false;

    public DragController(DragSortListView listView) {
        super(listView);
    }

    /** The whole row is the drag handle; the row's state icon is the remove button. */
    public void setDefaults() {
        setDragHandleId(0);
        setClickRemoveId(R.id.subscription_status_icon);
    }

    public void setRemoveEnabled() {
        setRemoveEnabled(true);
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setSortable(boolean sortable) {
        setSortEnabled(sortable);
    }

    /** One of ON_DOWN (0), ON_DRAG (1) or ON_LONG_PRESS (2). */
    public void setDragMode(int mode) {
        setDragInitMode(mode);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        return dragEnabled && super.onTouch(v, ev);
    }
}
