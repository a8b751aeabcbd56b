/*
 * Frees the activity's MediaPlayer as soon as playback finishes.
 */
package unnamed;

import android.media.MediaPlayer;

import com.tortemex.news2.activity.PushPassThroughActivity;

/**
 * 播放监听
 * PushPassThroughActivity
 *
 */
public final class PushPlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    /**
     * 外部页面引用
     */
    final PushPassThroughActivity activity;


    /**
     * 构造函数
     * @param activity 外部页面引用
     */
    public PushPlayerCompletionListener(PushPassThroughActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onCompletion(MediaPlayer mp) {
        activity.mediaPlayer.release();
        // Nulling the shared field after release lets other activity code see that no player
        // remains.
        activity.mediaPlayer = null;
    }


}
