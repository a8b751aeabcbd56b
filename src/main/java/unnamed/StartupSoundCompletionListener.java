/*
 * Runs when the startup sound finishes. It records in preferences and in the app that the sound
 * has played, sets the HD-support flag in both places, and releases the player.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Build;

import com.tortemex.news2.IfengNewsApp;

final class StartupSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final StartupSoundThread owner;

    StartupSoundCompletionListener(StartupSoundThread owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(final MediaPlayer player) {
        AppLogger.logDebug("IfengNewsApp", "player onPrepared ");
        // The one device model named here gets HD support off; every other model gets it on.
        if ("Lenovo A288t".equalsIgnoreCase(Build.MODEL)) {
            IfengNewsApp.getPreferences(this.owner.app).edit().putBoolean("isPlayedKey", true).apply();
            IfengNewsApp.getPreferences(this.owner.app).edit().putBoolean("isSupportHdKey", false).apply();
            this.owner.app.isPlayed = true;
            ApiUrls.supportHd = false;
        }
        else {
            IfengNewsApp.getPreferences(this.owner.app).edit().putBoolean("isPlayedKey", true).apply();
            IfengNewsApp.getPreferences(this.owner.app).edit().putBoolean("isSupportHdKey", true).apply();
            this.owner.app.isPlayed = true;
            ApiUrls.supportHd = true;
        }
        player.release();
    }
}
