package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tortemex.news2.widget.SubscriptionGridView;

import java.lang.ref.WeakReference;

/**
 * Starts dragging a grid item when its long-press message (what 100, the item snapshot in obj)
 * comes due. The grid is held weakly, so a queued message does not keep it alive.
 */
public final class SubscriptionDragHandler extends Handler {

    private final WeakReference<SubscriptionGridView> gridRef;

    public SubscriptionDragHandler(SubscriptionGridView grid) {
        gridRef = new WeakReference<SubscriptionGridView>(grid);
    }

    @Override
    public void handleMessage(Message msg) {
        SubscriptionGridView grid = gridRef.get();
        if (grid != null && msg.what == 100) {
            SubscriptionGridView.startDrag(grid, msg, SubscriptionGridView.getPressedPosition(grid));
        }
    }
}
