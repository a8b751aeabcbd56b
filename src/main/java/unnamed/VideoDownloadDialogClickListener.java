/*
 * Handles the dialog the row click listener shows when direct video play is blocked. It starts the
 * player with the source after turning "&amp;" into "&". Devices whose brand matches the check use
 * the compat start method, and all others use the normal one.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Build;

import com.tortemex.news2.activity.PlayVideoActivity;

final class VideoDownloadDialogClickListener implements DialogInterface.OnClickListener {
    final PhotoTextItemClickListener clickListener;

    final String videoSrc;

    VideoDownloadDialogClickListener(PhotoTextItemClickListener clickListener, String videoSrc) {
        this.clickListener = clickListener;
        this.videoSrc = videoSrc;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The brand test is an exact, case-sensitive match on Build.BRAND.
        if (Build.BRAND.equals("samsung")) {
            PlayVideoActivity.startPlayCompat(clickListener.context, videoSrc.replace("&amp;", "&"));
        }else{
            PlayVideoActivity.startPlay(clickListener.context, videoSrc.replace("&amp;","&"));
        }
    }
}
