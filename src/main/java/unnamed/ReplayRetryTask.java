/*
 * Timer task that counts one more retry on its owning callback and then adds the failed request
 * back to the shared request queue.
 */
package unnamed;

import com.tortemex.news2.IfengNewsApp;

import java.util.TimerTask;

final class ReplayRetryTask extends TimerTask {
	final ReplayUploadCallback owner;
	final DataRequest task;

	ReplayRetryTask(ReplayUploadCallback upload, DataRequest task) {
		this.owner = upload;
		this.task = task;
	}

	@Override
	public void run() {
		++owner.retryCount;
		IfengNewsApp.getRequestQueue().add(task);
	}
}
