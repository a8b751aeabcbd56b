/*
 * Consumes every touch on the view it is attached to by returning true, so that view's own
 * onTouchEvent never runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tortemex.news2.activity.VideoDetailNewActivity;

public final class VideoTouchBlocker implements View.OnTouchListener {
    final VideoDetailNewActivity activity;

    public VideoTouchBlocker(VideoDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
