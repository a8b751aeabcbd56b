/*
 * Drives the recorder's one-second countdown: each message subtracts 1000 ms from maxDurationMs
 * while recording, reports the time left to the listener and reschedules itself.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler{
	final VideoRecorder owner;
	
	CountdownHandler(VideoRecorder record){
		owner = record;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (owner.state == VideoRecorder.STATE_RECORDING) {

			owner.maxDurationMs -= 1000;
			// From the 60000 set by prepareVideoFile, stepping by 1000, this holds once, at 10000
			// ms after the fiftieth tick.
			if (owner.maxDurationMs / 1000 == 10) {
				if (owner.listener != null) {
					owner.listener.onRecordMessage("剩余拍摄时间10s");
				}
			}

			if (owner.listener != null) {
				owner.listener.onTimeChanged(owner.maxDurationMs);
			}

			if (owner.maxDurationMs == 0) {
				if (owner.listener != null) {
					owner.listener.onRecordFinished();
				}
				owner.handler.removeMessages(0);
			} else {
				owner.handler.sendEmptyMessageDelayed(0, 1000);
			}
		}
	}

}
