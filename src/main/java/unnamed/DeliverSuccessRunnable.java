/*
 * Runnable that passes the task extracted from a request to its listener's onSuccess when run.
 */
package unnamed;

import com.jaltavia.loader.Request;

public final class DeliverSuccessRunnable implements Runnable {

	final Request request;

	public DeliverSuccessRunnable(Request request) {
		this.request = request;
	}

	@Override
	public final void run() {
		request.getListener().onSuccess(Request.extractTask(request));
	}
}
