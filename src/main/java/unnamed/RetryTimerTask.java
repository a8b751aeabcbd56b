/*
 * Timer task that starts a fresh upload through its RetryUploadCallback when it fires.
 */
package unnamed;

import java.util.TimerTask;

final class RetryTimerTask extends TimerTask {
	final RetryUploadCallback owner;

	RetryTimerTask(RetryUploadCallback retryUploadCallback) {
		this.owner = retryUploadCallback;
	}

	@Override
	public void run() {
		owner.resend();
	}
}
