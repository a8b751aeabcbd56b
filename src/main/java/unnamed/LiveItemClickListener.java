/*
 * Dialog button listener that plays a preset video item in the live activity. The pressed button
 * index is ignored, so the same item plays whichever button fires it.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.activity.LiveVideoActivity;
import com.tortemex.news2.bean.VideoListItem;

public final class LiveItemClickListener implements DialogInterface.OnClickListener {
    final LiveVideoActivity activity;
    final VideoListItem item;

    public LiveItemClickListener(LiveVideoActivity host, VideoListItem item) {
        this.activity = host;
        this.item = item;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LiveVideoActivity.playItem(this.activity, this.item);
    }
}
