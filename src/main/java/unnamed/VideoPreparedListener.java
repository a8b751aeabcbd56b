/*
 * Runs once the player is prepared. It hands the player to the activity, starts playback, sets the
 * aspect ratio, restores any saved position, may hide the loading view, and records the start
 * time.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.tortemex.news2.activity.PlayVideoActivity;

/**
 * 视频准备完成时启动播放
 * 
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final PlayVideoActivity activity;

    public VideoPreparedListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {

        PlayVideoActivity.setMediaPlayer(activity, mp);
        PlayVideoActivity.onPlayerPrepared(activity);
        mp.start();
        // The cast gives float division: 1280x720 gives about 1.78, where integer division would
        // give 1. A zero width or height, or a URL starting with the literal "rstp", uses 1.
        if ((mp.getVideoWidth() != 0 && mp.getVideoHeight() != 0 && !PlayVideoActivity.getVideoUrl(activity).startsWith(
                "rstp"))) {
            PlayVideoActivity.setAspectRatio(activity, mp.getVideoWidth() / (float)mp.getVideoHeight());
        } else {

            PlayVideoActivity.setAspectRatio(activity, 1f);
        }

        // The saved position is restored only after start() has been called.
        if (PlayVideoActivity.hasSavedPosition(activity)) {
            PlayVideoActivity.restorePosition(activity);
        }

        if (PlayVideoActivity.shouldHideLoadingOnPrepared()) {
            PlayVideoActivity.getLoadingView(activity).setVisibility(View.GONE);
        }
        // The start time is recorded last. The error listener resets it to 0 on failure.
        PlayVideoActivity.setStartTime(activity, System.currentTimeMillis());
    }
}
