/*
 * Runnable that delivers a finished upgrade check's result, with the task's request, to the task's
 * error handler.
 */
package unnamed;

import com.tortemex.news2.commons.upgrade.UpgradeResult;

/**
 * 升级检查结果
 */
final class UpgradeResultPoster implements Runnable {
	final UpgradeThread thread;
	final UpgradeResult result;

	UpgradeResultPoster(final UpgradeThread thread, final UpgradeResult result) {
		this.thread = thread;
		this.result = result;
	}

	@Override
	public final void run() {
		try {
			// If onResult throws, the same handler's onError is called instead, so a failed
			// delivery is reported rather than propagated.
			thread.task.errorHandler.onResult(result, thread.task.request);
		} catch (final Exception e) {
			thread.task.errorHandler.onError();
		}
	}
}
