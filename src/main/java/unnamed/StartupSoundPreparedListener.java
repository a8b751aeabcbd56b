/*
 * Starts the startup sound once asynchronous preparation finishes.
 */
package unnamed;

import android.media.MediaPlayer;

import com.tortemex.news2.IfengNewsApp;

final class StartupSoundPreparedListener implements MediaPlayer.OnPreparedListener {
    final StartupSoundThread owner;

    StartupSoundPreparedListener(StartupSoundThread owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(final MediaPlayer player) {
        AppLogger.logDebug("IfengNewsApp", "player onPrepared ");
        // Reads the player back from the app rather than using the callback argument.
        IfengNewsApp.getMediaPlayer(this.owner.app).start();
    }
}
