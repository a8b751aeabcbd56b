/*
 * Completion listener whose play callback does nothing; the public constructor ignores its byte
 * argument and only stores the player.
 */
package unnamed;

import com.tortemex.news2.widget.videoview.VideoDetailPlay;

/**
 * 
 * 播放完成后的空实现
 *
 */
public final class NoOpCompletionListener implements CompletionListener {
    final VideoDetailPlay play;

    private NoOpCompletionListener(VideoDetailPlay play) {
        this.play = play;
    }

    public NoOpCompletionListener(VideoDetailPlay play, byte marker) {
        this(play);
    }

    @Override
    public final void play() {

    }

}
