/*
 * Play listener whose play callback is empty, for when no reaction is wanted; the public
 * constructor ignores its byte argument.
 */
package unnamed;

import com.tortemex.news2.widget.videoview.VideoDetailPlay;

/**
 * 
 * 播放器空实现
 *
 *
 */
public final class NoOpPlayListener implements PlayListener {
    final VideoDetailPlay play;

    private NoOpPlayListener(VideoDetailPlay play) {
        this.play = play;
    }

    public NoOpPlayListener(VideoDetailPlay play, byte marker) {
        this(play);
    }

    @Override
    public final void play() {

    }

}
