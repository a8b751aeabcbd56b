/*
 * Play listener that removes the player's error view when playback starts on a detail player that
 * is offline or showing its cover; otherwise it does nothing.
 */
package unnamed;

import com.tortemex.news2.widget.videoview.VideoDetailPlay;

public final class PlayToggleListener implements PlayListener {

    final VideoDetailPlay play;

    private PlayToggleListener(VideoDetailPlay play) {
        this.play = play;
    }

    public PlayToggleListener(VideoDetailPlay play, byte marker) {
        this(play);
    }

    @Override
    public final void play() {
        if (VideoDetailPlay.isOffline(play) || VideoDetailPlay.isShowCover(play)) {
            play.removeErrorView();
        }
    }

}
