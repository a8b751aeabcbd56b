/*
 * Loads one clip for VoicePlayer off the main thread and hands it to the shared MediaPlayer.
 * onPreExecute reports loading, doInBackground downloads the URL or resolves it to a path, and
 * onPostExecute sets that path on the player and starts asynchronous preparation. VoicePlayer's
 * onPrepared callback then starts playback.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.TextUtils;

final class AudioLoadTask extends AsyncTask<String, Integer, String> {
    private Playable playable;
    final VoicePlayer player;

    public AudioLoadTask(VoicePlayer player, Playable playable) {
        this.player = player;
        this.playable = playable;
    }

    @Override
    protected String doInBackground(String... urls) {
        String url = urls[0];
        return VoicePlayer.downloadAudio(url);
    }

    @Override
    protected void onPostExecute(String pathName) {
        if (TextUtils.isEmpty(pathName)) {
            // The clip held at creation is compared with the player's current one, so a result for
            // a clip replaced by a later play call is dropped silently.
            if (player.listener != null && playable == player.playable) {
                player.listener.onPlayError();
            }
        } else {
            if (playable == player.playable) {
                try {
                    if (player.player == null) {
                        player.player = new MediaPlayer();
                        player.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        player.player.setOnPreparedListener(player);
                        player.player.setOnErrorListener(player);
                        player.player.setOnCompletionListener(player);
                    }
                    // reset puts a reused player back into the idle state that setDataSource
                    // requires.
                    player.player.reset();
                    player.player.setDataSource(pathName);
                    player.player.prepareAsync();
                } catch (Exception e) {
                    if (player.listener != null) {
                        player.listener.onPlayError();
                    }
                }
            }
        }
        super.onPostExecute(pathName);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (player.listener != null) {
            player.listener.onLoadStart();
        }
    }
}
