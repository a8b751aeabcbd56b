/*
 * Replays an item's audio when the player reports an audio mode change: it stores the new mode on
 * the shared voice player, then plays the same row view again.
 */
package unnamed;

import android.view.View;

final class AudioPlayStartCallback implements ModeListener {
    final View itemView;

    final PhotoTextItemClickListener clickListener;

    AudioPlayStartCallback(PhotoTextItemClickListener clickListener, View itemView) {
        this.clickListener = clickListener;
        this.itemView = itemView;
    }

    @Override
    public final void onModeChanged(int audioMode) {
        // 设置当前音频播放模式
        VoicePlayer.getInstance().setAudioMode(audioMode);
        // 进入播放
        clickListener.playAudio(itemView);
    }
}
