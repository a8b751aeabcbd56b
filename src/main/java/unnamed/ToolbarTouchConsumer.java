/*
 * Touch listener that returns true for every event, so it consumes all touches on the attached
 * view and the view's own touch handling never runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tortemex.news2.widget.IfengBottomToolbar;

/**
 * Consume touch event
 * 
 */
public final class ToolbarTouchConsumer implements View.OnTouchListener {
    final IfengBottomToolbar toolbar;

    public ToolbarTouchConsumer(IfengBottomToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
