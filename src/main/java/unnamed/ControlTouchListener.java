/*
 * Swallows every touch on the view it is attached to: onTouch returns true without acting, so the
 * view's own touch and click handling never receives the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tortemex.news2.photo_text_live.view.IfengLiveCommentAndSuperUserControl;

public final class ControlTouchListener implements View.OnTouchListener {
    final IfengLiveCommentAndSuperUserControl control;

    public ControlTouchListener(IfengLiveCommentAndSuperUserControl control) {
        this.control = control;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
