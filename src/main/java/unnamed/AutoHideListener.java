/*
 * When playback completes, shows the overlay on the detail player if it is offline or showing its
 * cover, then asks the player's play callback, if one is set, to refresh.
 */
package unnamed;

import com.tortemex.news2.widget.videoview.VideoDetailPlay;

public final class AutoHideListener implements CompletionListener {
    final VideoDetailPlay play;

    private AutoHideListener(VideoDetailPlay play) {
        this.play = play;
    }

    public AutoHideListener(VideoDetailPlay play, byte marker) {
        this(play);
    }

    @Override
    public final void play() {
        if (VideoDetailPlay.isOffline(play) || VideoDetailPlay.isShowCover(play)) {
            VideoDetailPlay.showOverlay(play);
        }
        if (VideoDetailPlay.getPlayCallback(play) != null) {
            VideoDetailPlay.getPlayCallback(play).onRefresh();
        }
    }

}
