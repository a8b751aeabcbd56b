package unnamed;

import android.util.Log;

import com.jaltavia.cache.DiskCacheInterface;
import com.jaltavia.loader.Request;

import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.BlockingQueue;

/**
 * Provides a thread for performing REST/RPC dispatches in a queue. Requests
 * added to the specified queue are processed from the network via a specified
 * HTTP stack.
 */
public class NetworkDispatcher<Result> extends Thread {

	/** The queue that unfinished requests are put back on. */
	protected final BlockingQueue<Request<Result>> retryQueue;
	/** The queue of requests to service. */
	protected final BlockingQueue<Request<Result>> requestQueue;

	/** The disk cache that results are written to. */
	protected final DiskCacheInterface diskCache;

	/** The network interface for processing requests. */
	protected HttpNetwork httpStack;

	/** Used for telling us to die. */
	protected volatile boolean quitting = false;

	/**
	 * Provides a thread for performing network dispatches in a queue. Requests
	 * added to the specified queue are processed from the network via a
	 * specified HTTP stack.
	 * 
	 * @param requestQueue
	 *            Queue of incoming requests for triage
	 * @param httpStack
	 *            HTTP stack to be used
	 */
	public NetworkDispatcher(BlockingQueue<Request<Result>> retryQueue,
			BlockingQueue<Request<Result>> requestQueue,
			DiskCacheInterface diskCache, HttpNetwork httpStack) {
		this.retryQueue = retryQueue;
		this.requestQueue = requestQueue;
		this.diskCache = diskCache;
		this.httpStack = httpStack;
	}

	public void quit() {
		// The flag is set before the interrupt, so the InterruptedException handler sees it and
		// returns.
		quitting = true;
		interrupt();
	}

	@Override
	public void run() {
		boolean parsed;
		Object resultData;
		NetworkResult<?> result;
		Request request;
		while (true) {
			// Reset on every pass so an earlier request's result never carries over.
			parsed = false;
			resultData = null;
			result = null;
			try {
				// Take a request from the queue.
				request = requestQueue.take();
			} catch (InterruptedException e) {
				// We may have been interrupted because it was time to quit.
				if (quitting)
					return;
				continue;
			}
			// Canceled requests finish without any network call.
			if (request.isCanceled()) {
				request.notifyFinished();
				continue;
			}
			try {
				result = request.parseResponse(httpStack.performRequest(request));
				parsed = result != null;
				resultData = parsed ? result.data : null;
			} catch (IOException e) {
				Log.w("ifeng",
						"Exception occur while downloading url "
								+ request.getTask().getKey(), e);
				parsed = false;
			}
			final DataRequest task = request.getTask();
			// Called even when parsing failed, with null data.
			task.deliverResult(resultData);
			if (parsed && resultData != null) {
				// Write to disk cache if the result is cacheable.
				task.setStatus(513);
				// Runs after status 513 is set and before the result check.
				request.onPrepare();
				if (task.getResult() != null) {
					// Finished before the disk write.
					request.finishSuccess();
					// CacheableRequest saves raw bytes. Other cacheable tasks save the parsed
					// object, which must be Serializable or the cast throws.
					if (request instanceof CacheableRequest) {
						diskCache.saveBytes(request.getIdentifier(), result.rawBytes);
					} else if (task.isCacheable()) {
						diskCache.saveObject(request.getIdentifier(),
								(Serializable) result.data);
					}
					continue;
				}
			}
			// Error codes 257 and 258 end the request as failed; anything else is retried.
			if (257 == task.getErrorCode()
					|| 258 == task.getErrorCode()) {
				request.finishFailure();
				continue;
			}
			try {
				retryQueue.put(request);
			} catch (InterruptedException e) {
				if (quitting)
					return;
			}
		}
	}
}
