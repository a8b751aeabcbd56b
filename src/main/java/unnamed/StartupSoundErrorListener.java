/*
 * Handles a startup sound error by marking the sound played and HD support off, in preferences and
 * in the app's runtime flags.
 */
package unnamed;

import android.media.MediaPlayer;

import com.tortemex.news2.IfengNewsApp;

final class StartupSoundErrorListener implements MediaPlayer.OnErrorListener {
    final StartupSoundThread owner;

    StartupSoundErrorListener(StartupSoundThread owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onError(final MediaPlayer player, final int errorCode, final int extraData) {
        IfengNewsApp.getPreferences(this.owner.app).edit().putBoolean("isPlayedKey", true).apply();
        IfengNewsApp.getPreferences(this.owner.app).edit().putBoolean("isSupportHdKey", false).apply();
        this.owner.app.isPlayed = true;
        ApiUrls.supportHd = false;
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener.
        return true;
    }
}
