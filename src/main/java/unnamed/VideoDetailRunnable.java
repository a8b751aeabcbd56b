/*
 * Runnable that calls the detail player's playFromLocation each time it is run.
 */
package unnamed;

import com.tortemex.news2.widget.videoview.VideoDetailPlay;

/**
 * 播放方法刷新
 * 
 */
public final class VideoDetailRunnable implements Runnable {

	final VideoDetailPlay play;

	public VideoDetailRunnable(VideoDetailPlay play) {
		this.play = play;
	}

	@Override
	public final void run() {
		VideoDetailPlay.playFromLocation(play);
	}
}
