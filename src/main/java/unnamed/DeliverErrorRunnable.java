/*
 * Runnable that passes the task extracted from a request to its listener's onError when run.
 */
package unnamed;

import com.jaltavia.loader.Request;

public final class DeliverErrorRunnable implements Runnable {

	final Request request;

	public DeliverErrorRunnable(Request request) {
		this.request = request;
	}

	@Override
	public final void run() {
		request.getListener().onError(Request.extractTask(request));
	}
}
