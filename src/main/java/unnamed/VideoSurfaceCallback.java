/*
 * Tracks the video view's drawing surface by recording size changes, storing the holder when the
 * surface appears and clearing it when the surface goes. When the surface comes back while the
 * player is in play state 6 with target state 7, playback resumes on the new surface. When the
 * surface is destroyed in any other play state, the player is released and the view reports
 * stopped.
 */
package unnamed;

import android.util.Log;
import android.view.SurfaceHolder;

import com.tortemex.news2.widget.videoview.IfengVideoView;
import com.tortemex.news2.widget.videoview.IfengVideoView.StateChangeListener.State;

/**
 * @category 视频画面的回调
 */
public final class VideoSurfaceCallback implements SurfaceHolder.Callback {

	final IfengVideoView videoView;
	
	public VideoSurfaceCallback(IfengVideoView videoView) {
		this.videoView = videoView;
	}
	
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        Log.w("IfengVideoView", "surfaceChanged w=" + w + ",h=" + h);
        IfengVideoView.setSurfaceWidth(videoView, w);
        IfengVideoView.setSurfaceHeight(videoView, h);
    }

    // 当surface第一次创建后会立即调用该函数。程序可以在该函数中做些和绘制界面相关的初始化工作，一般情况下都是在另外的线程来绘制界面
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    	Log.w("IfengVideoView", "surfaceCreated()");
        IfengVideoView.setSurfaceHolder(videoView, holder);
        // Only an existing player in state 6 with target state 7 is reattached; in any other case
        // the holder is just stored for later use.
        if (IfengVideoView.getMediaPlayer(videoView) != null && IfengVideoView.getPlayState(videoView) == 6
                && IfengVideoView.getTargetState(videoView) == 7) {
            IfengVideoView.getMediaPlayer(videoView).setDisplay(IfengVideoView.getSurfaceHolder(videoView));
            videoView.resumePlayback();
        }
    }

    // 当surface被摧毁前会调用该函数
    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // after we return from this we can't use the surface any more
    	AppLogger.logError("IfengVideoView", "surfaceDestroyed()");
        IfengVideoView.setSurfaceHolder(videoView, null);
        if (IfengVideoView.getMediaController(videoView) != null)
        	IfengVideoView.getMediaController(videoView).hide();
        // In state 6 the player is kept alive, so surfaceCreated can reattach it.
        if (IfengVideoView.getPlayState(videoView) != 6) {
        	IfengVideoView.releasePlayer(videoView, true);
        	videoView.setState(State.stopped);
        }
    }

}
