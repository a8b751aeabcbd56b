/*
 * Reacts to player state changes for a detail player by updating the loading, overlay and error
 * views, setting the shared static playing flag, and measuring how long the video actually played.
 * Time is counted in intervals that open on playing or pauseResume and close on paused, stopped or
 * playbackCompleted. The total is reported to the player's statistics when playback ends, unless
 * the player has already recorded it. The last state passed in is kept for getState.
 */
package unnamed;

import android.util.Log;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.videoview.IfengVideoView.StateChangeListener;
import com.tortemex.news2.widget.videoview.IfengVideoView.StateChangeListener.State;
import com.tortemex.news2.widget.videoview.VideoDetailPlay;

/**
 * 视频的播放状态，以及相应的回调
 * 
 */
public final class PlayerStateListener implements StateChangeListener {

	/**
	 * Sum of closed play intervals in ms; reset only when preparing starts.
	 */
	private long playedMillis;
	/**
	 * resumedAt is the start of the open interval, or 0 when none is open; sampleTime is when the
	 * last interval closed.
	 */
	private long resumedAt, sampleTime;
	private State state;
	final VideoDetailPlay play;

	/**
	 * constructor
	 * 
	 * @param play
	 */
	public PlayerStateListener(VideoDetailPlay play) {
		playedMillis = resumedAt = sampleTime = 0;
		this.play = play;
	}

	/**
	 * Closes the open interval, if any, and adds its length to playedMillis; when stopped is true
	 * and the player has no recorded statistic, it reports the total. For example, resumedAt 10000
	 * and a current time of 13500 add 3500 ms.
	 */
	private void accumulateTime(boolean stopped) {
		if (0 != resumedAt) {
			// resumedAt briefly holds the interval length before it is reset to 0, so a second
			// call without a new start adds nothing.
			resumedAt = (sampleTime = System.currentTimeMillis())
					- resumedAt;
			playedMillis += resumedAt;
			resumedAt = 0;
		}
		if (!VideoDetailPlay.isStatisticRecorded(play) && stopped)
			VideoDetailPlay.recordPlayStatistic(play, playedMillis);
	}

	@Override
	public final State getState() {
		return state;
	}

	@Override
	public final void onStateChanged(State state) {
		this.state = state;
		switch (state) {
		case loadingUrl:
			AppLogger.logInfo("VideoDetailPlay", "@@@@@@@PlayerStateChangeListener----- loadingUrl");
			VideoDetailPlay.showLoading(play);
			break;
		case preparing:
			AppLogger.logInfo("VideoDetailPlay", "@@@@@@@PlayerStateChangeListener----- preparing");
			VideoDetailPlay.setUseThumbnail(play, false);
			playedMillis = 0L;
			play.showLoadingOverlay();
			break;
		case playing:
			resumedAt = System.currentTimeMillis();
			System.out.println("@@@@@@@PlayerStateChangeListener----- playing");
			play.enabled = false;
			ApiUrls.playing = true;

			VideoDetailPlay.resetStatistics(play);
			AppLogger.logInfo("VideoDetailPlay", "@@@@@@@PlayerStateChangeListener----- playing");

			VideoDetailPlay.handleNoNetwork(play);

			VideoDetailPlay.hideOverlay(play);
			break;
		case stopping:
			Log.v("z.h ", "stopping...");
			AppLogger.logInfo("VideoDetailPlay", "@@@@@@@PlayerStateChangeListener----- stopping");
				break;
		case stopped:
			accumulateTime(true);
			ApiUrls.playing = false;
			AppLogger.logInfo("VideoDetailPlay", "@@@@@@@PlayerStateChangeListener----- stopped:"
					+ playedMillis);
			break;
		case error:
			AppLogger.logInfo("VideoDetailPlay", "@@@@@@@PlayerStateChangeListener----- error");
			// Errors and timeouts report a no-play end only if no statistic was recorded; they do
			// not accumulate play time.
			VideoDetailPlay.handlePlayError(play, VideoDetailPlay.getContext(play).getResources().getString(R.string.no_wifi));
			ApiUrls.playing = false;
			if (!VideoDetailPlay.isStatisticRecorded(play)) {
				VideoDetailPlay.recordPlayEnd(play, "no");
			}
			break;
		case paused:
			accumulateTime(false);
			AppLogger.logInfo("VideoDetailPlay", "@@@@@@@PlayerStateChangeListener----- paused:"
					+ playedMillis);
			break;
		case playbackCompleted:
			AppLogger.logInfo("VideoDetailPlay", "@@@@@@@PlayerStateChangeListener----- playbackCompleted");
			VideoDetailPlay.setUseThumbnail(play, true);
			ApiUrls.playing = false;
			play.showError();
			accumulateTime(true);
			break;
		case pauseResume:
			AppLogger.logInfo("VideoDetailPlay", "@@@@@@@PlayerStateChangeListener----- pauseResume");
			play.hideLoading();
			// Reopens an interval after a pause so the resumed time is counted.
			resumedAt = System.currentTimeMillis();
			break;
		case timeout:

			ApiUrls.playing = false;
			VideoDetailPlay.handlePlayError(play, VideoDetailPlay.getContext(play).getResources()
                    .getString(R.string.net_error));
			if (!VideoDetailPlay.isStatisticRecorded(play)) {
				VideoDetailPlay.recordPlayEnd(play, "no");
			}
			break;
        default:
            AppLogger.logError("VideoDetailPlay", "~~~播放器的状态异常~~~");
            break;
			}
		}
}
