/*
 * Copies player events onto both the row's audio view and the first audio entry of the row's bean,
 * so the control and the stored state match whenever the row is redrawn. State 2 is set on load
 * start, 1 on play start, and 0 on stop, error or completion. Error and completion also release
 * the mode listener and reset the audio mode. This ends the cycle the row click listener starts,
 * where a mode change replays the item.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.photo_text_live.entity.AudioNew;
import com.tortemex.news2.photo_text_live.view.AudioView;

final class AudioPlayerStateCallback implements PlayerListener {
    final View audioView;

    final PhotoTextItemClickListener clickListener;

    AudioPlayerStateCallback(PhotoTextItemClickListener clickListener, View audioView) {
        this.clickListener = clickListener;
        this.audioView = audioView;
    }

    @Override
    public final void onLoadStart() {
        ((AudioView) audioView).setState(2);
        ((AudioNew) clickListener.bean.getAudio().get(0)).setState(2);
    }

    @Override
    public final void onPlayStart() {
        ((AudioView) audioView).setState(1);
        ((AudioNew) clickListener.bean.getAudio().get(0)).setState(1);
    }

    @Override
    public final void onPlayError() {
        ((AudioView) audioView).setState(0);
        ((AudioNew) clickListener.bean.getAudio().get(0)).setState(0);

        // Only the error path shows the network-error toast; a plain stop or a normal completion
        // stays silent.
        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(
                R.drawable.toast_network_error_icon
                ,R.string.audio_play_error
                ,R.string.try_again_later);
        // 释放modeListener
        VoicePlayer.getInstance().releaseModeListener();
        // After the release and the reset, a later mode change no longer replays this item.
        VoicePlayer.getInstance().resetAudioMode();
    }

    @Override
    public final void onPlayStop() {
        ((AudioView) audioView).setState(0);
        ((AudioNew) clickListener.bean.getAudio().get(0)).setState(0);
    }

    @Override
    public final void onPlayComplete() {
        ((AudioView) audioView).setState(0);
        ((AudioNew) clickListener.bean.getAudio().get(0)).setState(0);
        // 释放modeListener
        VoicePlayer.getInstance().releaseModeListener();
        VoicePlayer.getInstance().resetAudioMode();
    }
}
