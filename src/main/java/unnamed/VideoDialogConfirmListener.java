/*
 * Starts the current video when the dialog button it is attached to is pressed; it does not check
 * which button that was.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.activity.VideoDetailNewActivity;

public final class VideoDialogConfirmListener implements DialogInterface.OnClickListener {
    final VideoDetailNewActivity activity;

    public VideoDialogConfirmListener(VideoDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        VideoDetailNewActivity.playCurrentVideo(this.activity);
    }
}
