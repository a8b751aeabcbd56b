/*
 * Handles playback messages for a video view held through a weak reference, so messages that
 * arrive after the view is collected are dropped. Message 1 treats a still-pending start as timed
 * out, 9 polls until playback can be started, and 19 marks the view as playing and asks for
 * progress updates.
 */
package unnamed;

import android.os.Message;

import com.tortemex.news2.widget.videoview.IfengVideoView;
import com.tortemex.news2.widget.videoview.IfengVideoView.StateChangeListener.State;

/**
 * 负责播放过程中UI的处理
 *
 */
public final class PlaybackHandler extends WeakHandler<IfengVideoView> {

    public PlaybackHandler(IfengVideoView owner) {
        super(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        IfengVideoView owner = ref.get();
        if (owner == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                // Acts only while a surface holder is set: it stops playback, reports timeout and
                // sets the play state to -1.
                if (IfengVideoView.getSurfaceHolder(owner) != null) {
                    AppLogger.logDebug("IfengVideoView", "\u76F4\u64AD\u83B7\u53D6\u51C6\u5907\u8D85\u65F6\u4E86");
                    owner.stopPlayback();
                	owner.setState(State.timeout);
                    IfengVideoView.setPlayState(owner, -1);
                }
                break;
            case 9:
                // Removing pending 9s first keeps at most one poll queued.
                removeMessages(9);
                if (!IfengVideoView.isSuspended(owner)) {
                    // For a live stream in play state 1, starting waits and rechecks every 100 ms;
                    // in any other case the start runs now.
                    if (!IfengVideoView.isLive(owner) || IfengVideoView.getPlayState(owner) != 1) {
	                    IfengVideoView.handleStartPlay2(owner);
                    } else {
                        sendEmptyMessageDelayed(9, 100);// 轮询
                    }
                }
                break;
                
            case 19:
            	owner.setState(State.playing);
                if (IfengVideoView.getMediaController(owner) != null && IfengVideoView.isPlayerEnabled()) {
                	IfengVideoView.getMediaController(owner).show();
                }
                if (IfengVideoView.getControllerLayout(owner) != null) {
                	IfengVideoView.getUiHandler(owner).sendEmptyMessage(22);
                }
                break;
        }
    }
}
