/*
 * Runs each AudioRecorder tick: it adds 200 ms to the elapsed count, then either ends at 60000 or
 * reports the volume and re-posts itself 200 ms later.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class RecordTimerCallback implements Handler.Callback {
    final AudioRecorder recorder;

    RecordTimerCallback(AudioRecorder audioRecorder) {
        this.recorder = audioRecorder;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        this.recorder.elapsedMillis += 200;

        // The count grows in exact steps of 200 from 0, so it hits 60000 after 300 ticks and the
        // loop ends.
        if (this.recorder.elapsedMillis == 60000) {
            if (this.recorder.listener != null) {
                this.recorder.listener.onRecordFinished();
            }
            this.recorder.timerHandler.removeMessages(0);
        } else {
            if (this.recorder.listener != null) {
                // Fires only at exactly 50000, passing 10000 ms remaining.
                if ((this.recorder.elapsedMillis == 50000) && ((this.recorder.elapsedMillis % 1000 == 0))) {
                    this.recorder.listener.onTimeChanged(60000 - this.recorder.elapsedMillis);
                }
                this.recorder.listener.onVolumeChanged(this.recorder.getAmplitude());
            }

            this.recorder.timerHandler.sendEmptyMessageDelayed(0, 200);
        }

        return true;
    }
}
