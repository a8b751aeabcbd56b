/*
 * Handles a tap on the detail player. Only when the top bar is visible does it hide the bar, stop
 * the video, notify the play listener and show the error view; a tap while the bar is hidden does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.widget.videoview.VideoDetailPlay;

/**
 * 
 * 点击屏幕，播放器状态出现
 *
 *
 */
public final class DetailClickListener implements View.OnClickListener {
    final VideoDetailPlay play;

    private DetailClickListener(VideoDetailPlay play) {
        this.play = play;
    }

    public DetailClickListener(VideoDetailPlay play, byte marker) {
        this(play);
    }

    @Override
    public final void onClick(View v) {
        if ((play.topLayout.getVisibility() == View.VISIBLE)) {
            // 显示了,本次点击隐藏
            play.topLayout.setVisibility(View.GONE);
            play.videoView.stopPlayback();
            if (play.playListener != null) {
                play.playListener.onAction();
            }
            play.showError();
        }
    }

}
