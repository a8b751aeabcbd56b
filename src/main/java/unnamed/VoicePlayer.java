/*
 * Plays voice clips through one shared MediaPlayer in a process-wide singleton and switches the
 * audio mode from proximity readings. play stops the current clip, records the new Playable and
 * listener, and starts an AudioLoadTask. That task gets a path from downloadAudio and prepares the
 * player with it; this class then starts playback in onPrepared and releases the player on
 * completion or error, reporting each step to the listener. init must run first, because it
 * fetches the system services that the proximity and audio mode methods use.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.apache.http.HttpResponse;

public final class VoicePlayer implements SensorEventListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    /**
     * Created eagerly when the class loads; init supplies the Context later.
     */
    private static final VoicePlayer INSTANCE = new VoicePlayer();
    MediaPlayer player;
    /**
     * The clip of the latest play call; AudioLoadTask compares against it to drop results for
     * clips that have been replaced.
     */
    Playable playable;
    private ModeListener modeListener;
    private Sensor sensor;
    private boolean sensorAvailable;
    PlayerListener listener;
    /**
     * The listener that was current before the latest play call; stop notifies this one, not the
     * new one, that its clip stopped.
     */
    private PlayerListener previousListener;

    private AudioManager audioManager;
    private SensorManager sensorManager;

    private VoicePlayer() {
        this.sensorAvailable = false;
        if (AppLogger.devMode) {
            AppLogger.logBracketed(VoicePlayer.class, "init");
        }
    }

    public final void init(final Context context) {
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Type 8 is Sensor.TYPE_PROXIMITY; with no such sensor, sensorAvailable stays false and
        // the proximity methods do nothing.
        List<Sensor> list = sensorManager.getSensorList(8);
        if (AppLogger.devMode) {
            AppLogger.logDebug("Other", "createManager list =" + list.size());
        }
        if (!list.isEmpty()) {
            sensorAvailable = true;
            sensor = sensorManager.getDefaultSensor(8);
        }
    }

    public static final VoicePlayer getInstance() {
        return INSTANCE;
    }

    static String downloadAudio(final String s) {
        BufferedInputStream bis = null;
        OutputStream os = null;
        File targetFile = null;
        try {
            // An empty URL or the literal text (null) gives an empty string, which AudioLoadTask
            // reports as a play error.
            if (TextUtils.isEmpty(s) || "(null)".equals(s)) {
                return "";
            } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // The file is named from Md5Util2.md5Half of the URL plus .amr, and a file already
                // present under that name is returned without a download.
                targetFile = new File(ApiUrls.AUDIO_CACHE_DIR, Md5Util2.md5Half(s) + ".amr");
                if (!targetFile.exists()) {
                    // The file is created before the request, so after a failure the partial file
                    // has to be removed below.
                    FileUtils.createFileIfMissing(targetFile);
                    final HttpResponse response = HttpClientFactory.execute(s);
                    bis = new BufferedInputStream(response.getEntity().getContent(), 1024);
                    os = new FileOutputStream(targetFile);
                    final byte[] bytes = new byte[1024];
                    int len;
                    while ((len = bis.read(bytes)) != -1) {
                        os.write(bytes, 0, len);
                    }
                    if (AppLogger.devMode) {
                        AppLogger.logBracketed(VoicePlayer.class, "loadData", "success", s);
                    }
                    return targetFile.getAbsolutePath();
                } else {
                    return targetFile.getAbsolutePath();
                }
            }
            // without external storage the url is returned as it is
            return s;
        } catch (IOException e) {
            // Deleting the partial file stops the exists check above from treating it as a
            // finished download on the next call.
            if (targetFile != null && targetFile.exists()) {
                targetFile.delete();
            }
            if (AppLogger.devMode) {
                AppLogger.logBracketed(VoicePlayer.class, "loadData", "fail", s);
            }
        } finally {
            IoUtils.closeQuietly(os);
            IoUtils.closeQuietly((Closeable) bis);
        }
        // Reached only after an IOException; AudioLoadTask treats null as empty and reports a play
        // error.
        return null;
    }

    public final void setModeListener(final ModeListener audioModeListener) {
        this.modeListener = audioModeListener;
    }

    public void setAudioMode(final int n) {
        if (audioManager != null) {
            audioManager.setMode(n);
        }
    }

    /**
     * 播放音频
     */
    public void play(Playable playable, PlayerListener playerListener) {
        if (playable == null) {
            throw new IllegalStateException("Playable should not be null!");
        }
        // The old listener is saved before it is replaced so that stop can tell it that its clip
        // ended.
        this.previousListener = listener;
        listener = playerListener;
        stop();
        this.playable = playable;
        new AudioLoadTask(this, playable).execute(new String[]{playable.getPlayUrl()});
    }

    public void enableProximity() {
        if (sensorAvailable) {
            sensorManager.registerListener(this, sensor, 3);
        }
    }

    public void disableProximity() {
        if (sensorAvailable) {
            // This also clears the mode listener, so it has to be set again to receive mode
            // changes.
            sensorManager.unregisterListener(this);
            if (modeListener != null) {
                modeListener = null;
            }
        }
    }

    public void stop() {
        if (player != null) {
            try {
                // Only a player that is actually playing clears playable and notifies
                // previousListener; an idle or preparing player is released without notice.
                // Exceptions from isPlaying or stop are ignored so that release still runs.
                if (player.isPlaying()) {
                    player.stop();
                    if (playable != null) {
                        playable = null;
                    }
                    if (previousListener != null) {
                        previousListener.onPlayStop();
                    }
                }
            } catch (Exception ignored) {
            }
            player.release();
            // With the field nulled, AudioLoadTask builds a fresh MediaPlayer for the next clip.
            player = null;
        }
    }

    public void releaseModeListener() {
        if (this.modeListener != null) {
            this.modeListener = null;
        }
    }

    public void resetAudioMode() {
        this.audioManager.setMode(0);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int n) {
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        if (AppLogger.devMode) {
            AppLogger.logDebug("mediaPlayer", "onCompletion");
        }
        releasePlayer(mediaPlayer);
        if (listener != null) {
            listener.onPlayComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int n, int n2) {
        releasePlayer(player);
        if (listener != null) {
            listener.onPlayError();
        }
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call
        // onCompletion.
        return false;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            if (AppLogger.devMode) {
                AppLogger.logDebug("Other", "onPrepared");
            }
            if (listener != null) {
                listener.onPlayStart();
            }
        }
    }

    public void onSensorChanged(SensorEvent sensorEvent) {
        float n = sensorEvent.values[0];
        Log.v("Other", n + "  " + sensor.getMaximumRange());
        // A reading at or above the sensor's maximum range means nothing is near and gives mode 0
        // (normal); anything closer gives 2 (in call). With a maximum range of 5, a reading of 0
        // gives 2.
        if (n >= sensor.getMaximumRange()) {
            Log.v("Other", "mode normal ...");
            if (modeListener != null) {
                modeListener.onModeChanged(0);
            }
        } else {
            Log.v("Other", "mode call ...");
            if (modeListener != null) {
                modeListener.onModeChanged(2);
            }
        }
    }

    private static void releasePlayer(final MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception ignored) {
            }
            mediaPlayer.release();
        }
    }
}
