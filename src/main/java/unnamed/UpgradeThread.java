/*
 * Thread that runs an upgrade check for an UpgradeTask and hands the result on for delivery.
 */
package unnamed;

import com.tortemex.news2.commons.upgrade.UpgradeResult;

/**
 * 升级查询线程
 */
public final class UpgradeThread extends Thread {
	final UpgradeTask task;

	public UpgradeThread(final UpgradeTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void run() {
		try {
			// Runs the checker with a client built for the task URL, then posts the result through
			// task.handler. Any exception, from the check or from the post, goes to the error
			// handler on this thread.
			final UpgradeResult result = task.checker.check(HttpClientFactory.create(task.url), task.request.version,
					task.request.platform, task.force);
			task.handler.post(new UpgradeResultPoster(this, result));
		} catch (final Exception e) {
			task.errorHandler.onError();
		}
	}
}
