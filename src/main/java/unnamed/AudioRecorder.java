/*
 * Records microphone audio into a fresh cache file and drives a 200 ms tick through timerHandler,
 * whose RecordTimerCallback advances elapsedMillis and reports volume and time to the listener.
 * startRecording configures and starts both the recorder and the tick. stopRecording stops the
 * tick, stops and releases the recorder, and discards any take shorter than one second.
 */
package unnamed;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;

import java.io.File;

public final class AudioRecorder extends MediaRecorder {
    private File outputFile = null;
    int elapsedMillis = 0;
    RecordListener listener = null;
    Handler timerHandler = new Handler(new RecordTimerCallback(this));

    public AudioRecorder(RecordListener recordListener) {
        this.listener = recordListener;
        // The file name comes from the thread CPU clock; a null file makes startRecording report
        // an error instead of recording.
        this.outputFile = IfengNewsApp.getLocalCache().createFile(SystemClock.currentThreadTimeMillis() + ".amr");
    }

    public final int getElapsedTime() {
        return this.elapsedMillis;
    }

    public final void startRecording() {
        try {
            if (this.outputFile == null) {
                if (this.listener != null) this.listener.onRecordError(null);
            } else {
                // Uses the microphone source, the default container and AMR narrowband at 8000 Hz,
                // matching the .amr file name.
                setAudioSource(1);
                setOutputFormat(0);
                setAudioEncoder(1);
                setAudioSamplingRate(8000);
                setOutputFile(this.outputFile.getPath());
                prepare();
                start();

                this.elapsedMillis = 0;
                this.timerHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure falls through to stopRecording, so the timer is cleared and the
            // recorder released.
            stopRecording();
        }
    }

    public final String stopRecording() {
        this.timerHandler.removeMessages(0);

        String records = this.outputFile != null ? this.outputFile.getPath() : null;
        if (this.outputFile != null) {
            try {
                stop();
            } catch (Exception e) {
                e.printStackTrace();
                records = null;
            } finally {
                release();
            }
            // elapsedMillis counts ticks, not audio length: below 1000, which means fewer than
            // five ticks, the file is deleted, null is returned and the listener is told.
            if (this.elapsedMillis < 1000) {
                records = null;
                this.elapsedMillis = 0;
                if (this.listener != null) this.listener.onRecordMessage(null);

                String pathfile = this.outputFile.getPath();
                if (!TextUtils.isEmpty(pathfile)) {
                    File file = new File(pathfile);
                    if (file.exists()) file.delete();
                }
            }
        }
        return records;
    }

    public final double getAmplitude() {
        return getMaxAmplitude();
    }
}
