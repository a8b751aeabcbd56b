/*
 * Gesture listener for a video view: a confirmed single tap toggles the controller, and a single
 * tap up is only logged before the default handling. The public constructor ignores its byte
 * argument.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tortemex.news2.widget.videoview.IfengVideoView;

/**
 * 手势监听器
 *
 */
public final class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

    final IfengVideoView videoView;
    
    /**
     * @param videoView
     */
    private VideoGestureListener(IfengVideoView videoView) {
        this.videoView = videoView;
    }

    public VideoGestureListener(IfengVideoView videoView, byte marker) {
        this(videoView);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        AppLogger.logDebug("IfengVideoView", "------------onSingleTapConfirmed()-------------");
        videoView.toggleController();
        // Returns false, so the tap is reported as not consumed even though the controller was
        // toggled.
        return false;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        AppLogger.logDebug("IfengVideoView", "--------onSingleTapUp()-------------");
        return super.onSingleTapUp(e);
    }
}
