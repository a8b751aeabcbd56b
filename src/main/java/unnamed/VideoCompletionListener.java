/*
 * Ends the video screen when playback completes.
 */
package unnamed;

import android.media.MediaPlayer;

import com.tortemex.news2.activity.PlayVideoActivity;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final PlayVideoActivity activity;

    public VideoCompletionListener(PlayVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // The activity is told playback completed before finish(), while it is still running.
        PlayVideoActivity.onPlaybackCompleted(activity);
        activity.finish();

    }

}
