/*
 * Refresh handler that stops video playback when a player exists, skips that step when it does
 * not, and then closes the activity's input panel.
 */
package unnamed;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

public final class RefreshCallback implements ActivityCallback {

    final PhotoTextNewActivity activity;

    public RefreshCallback(PhotoTextNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        PhotoTextNewActivity activity = this.activity;
        if (activity.videoPlayer != null) {
            activity.videoPlayer.videoView.stopPlayback3(true);
        }

        PhotoTextNewActivity.closeInputPanel(activity);
    }
}
