/*
 * Polls a weakly held video view once a second with message 22 while it is in a playback state,
 * recording the current position as the pause position and deciding whether to show the controller
 * layout. If the position has not advanced since the last sample, the layout is shown with a
 * bottom margin; once it moves on, the layout is hidden. Polling stops when the view leaves a
 * playback state or is collected.
 */
package unnamed;

import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.widget.videoview.IfengVideoView;

	/*
	 * 负责更新播放进度的handler
	 */
	public final class ProgressHandler2 extends WeakHandler<IfengVideoView> {

	    public ProgressHandler2(IfengVideoView owner) {
	        super(owner);
	    }

	    @Override
	    public final void handleMessage(Message msg) {
	        IfengVideoView owner = ref.get();
	        if (owner == null) {
	            return;
	        }
	        switch (msg.what) {
	            case 22:
	                if (owner.isInPlaybackState()) {
	                    // 轮询更新进度条
	                    if ( IfengVideoView.getPlayState(owner) != 4
	                            && owner.isPlaying2()) {
	                        // Reached only when the play state is not 4 and isPlaying2 holds;
	                        // otherwise the sample is skipped but polling continues.
	                        long pos = owner.getCurrentPosition();
	                        IfengVideoView.setPausePosition(owner, pos);
	                        long diff = pos - IfengVideoView.getInitialPosition(owner);
	                        // A stored position of 0 counts as progress, so the layout is hidden
	                        // then; for example, a stored 5000 and a current 5000 give a diff of 0
	                        // and show it.
	                        if (IfengVideoView.getInitialPosition(owner) == 0 || diff > 0) {
	                            // 更新ui
	                            if (IfengVideoView.getControllerLayout(owner) != null)
	                            	IfengVideoView.getControllerLayout(owner).setVisibility(
	                                        View.GONE);
	                        } else {
	                            if (IfengVideoView.getControllerLayout(owner) != null) {
	                                RelativeLayout.LayoutParams mParms = (RelativeLayout.LayoutParams) IfengVideoView.getControllerLayout(owner)
	                                        .getLayoutParams();
	                                // Landscape uses a 90 dp bottom margin and portrait uses 55
	                                // dp.
	                                if (DisplayUtils.isLandscape(IfengNewsApp.getInstance())) {
	                                    mParms.setMargins(0, 0, 0, DisplayUtils.dpToPx(
	                                            owner.getContext(), 90));
	                                    IfengVideoView.getControllerLayout(owner).setVisibility(View.VISIBLE);
	                                } else if (!DisplayUtils.isLandscape(IfengNewsApp.getInstance())) {
	                                    mParms.setMargins(0, 0, 0, DisplayUtils.dpToPx(
	                                            owner.getContext(), 55));
	                                    IfengVideoView.getControllerLayout(owner).setVisibility(View.VISIBLE);
	                                }
	                            }
	                        }
	                        // Stores this sample for the next poll's comparison.
	                        IfengVideoView.setInitialPosition(owner, pos);
	                    }
	                    removeMessages(22);
	                    // Removing first keeps a single pending poll even if 22 was also sent from
	                    // elsewhere.
	                    sendEmptyMessageDelayed(22, 1000);
	                }
	                break;
	        }
	    }
	}
