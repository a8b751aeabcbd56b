package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.jaltavia.cache.DiskCacheInterface;
import com.jaltavia.loader.Request;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * A {@link NetworkDispatcher} for JSON beans that does not fetch a key again
 * within a short time after its result was saved to the disk cache.
 */
public class JsonBeanNetworkDispatcher<Result> extends NetworkDispatcher<Result> {

	/** The last time that the result for each cache key was saved to disk. */
	private static final Map<String, Long> lastFailureTimes = new HashMap<String, Long>();

	/** Time span after a save in which the same key is not fetched again. */
	private static final int REQUEST_RETRY_TIME_SPAN = 30 * 1000;

	/**
	 * Provides a thread for performing REST/RPC dispatches in a queue. Requests
	 * added to the specified queue are processed from the network via a
	 * specified HTTP stack.
	 * 
	 * @param httpStack
	 *            HTTP stack to be used
	 */
	public JsonBeanNetworkDispatcher(BlockingQueue<Request<Result>> retryQueue,
			BlockingQueue<Request<Result>> requestQueue,
			DiskCacheInterface diskCache, HttpNetwork httpStack) {
		super(retryQueue, requestQueue, diskCache, httpStack);
	}

	/**
	 * True when the key has no recorded save or its last save is over 30 s old. Example: saved at
	 * 10,000 ms elapsed, so fetchable again after 40,000 ms.
	 */
	private static boolean isRetryAllowed(String key) {
		// Reads and writes share the class lock because the static HashMap is shared by all
		// dispatcher instances.
		synchronized (JsonBeanNetworkDispatcher.class) {
			Long lastFailureTime = lastFailureTimes.get(key);
			return lastFailureTime == null
					|| (SystemClock.elapsedRealtime() - lastFailureTime > REQUEST_RETRY_TIME_SPAN);
		}
	}

	/**
	 * Clears all recorded save times.
	 */
	public static void clearFailureRecords() {
		synchronized (JsonBeanNetworkDispatcher.class) {
			lastFailureTimes.clear();
		}
	}

	@Override
	public final void quit() {
		quitting = true;
		interrupt();
	}

	@Override
	public void run() {
		// Nice value 7, slightly higher priority than ImageNetworkDispatcher's 8.
		android.os.Process.setThreadPriority(7);
		Request request;
		while (true) {
			try {
				while (true) {
					boolean parsed = false;
					Object resultData = null;
					NetworkResult<?> result = null;
					try {
						// Take a request from the queue.
						request = requestQueue.take();
					} catch (InterruptedException e) {
						// We may have been interrupted because it was time to quit.
						if (quitting)
							return;
						continue;
					}
					if (request.isCanceled()) {
						request.notifyFinished();
						AppLogger
								.logInfo("ifeng", "cancel request " + request.getUrl());
						continue;
					}
					// The filter runs on this thread, before any network call.
					if (((BeanRequest) request).getFilter() != null) {
						((BeanRequest) request).getFilter().apply(
								request.getTask());
					}

					// No fetch is made within 30 s of a disk save for the same identifier.
					if (isRetryAllowed(request.getIdentifier())) {
						try {
							result = request.parseResponse(httpStack
									.performRequest(request));
							parsed = result != null;
							resultData = result.data;
						} catch (Exception e) {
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
							request.onPrepare();
							if (task.getResult() != null) {
								if (task.isCacheable()
										&& result.data instanceof Serializable) {
									// The time is recorded only when the request is cacheable, the
									// data is Serializable and saveObject returns true.
									if (diskCache.saveObject(request.getIdentifier(),
											(Serializable) result.data)) {
										String key = request.getIdentifier();
										synchronized (JsonBeanNetworkDispatcher.class) {
											// elapsedRealtime keeps counting during sleep and
											// ignores wall-clock changes, so the 30 s window
											// holds.
											lastFailureTimes.put(key,
													SystemClock.elapsedRealtime());
										}
									}
								}
								// Reached only if the task has a result after onPrepare; otherwise
								// the error-code check below applies.
								request.finishSuccess();
								continue;
							}
						}
					} else {
						try {
							// A blocked key gets error code 259 and goes to the retry queue
							// without any network call.
							request.getTask().setErrorCode(259);
							retryQueue.put(request);
						} catch (InterruptedException e) {
							if (quitting)
								return;
						}
						continue;
					}
					// Error codes 257 and 258 end the request as failed; anything else is retried.
					if (257 == request.getTask().getErrorCode()
							|| 258 == request.getTask()
									.getErrorCode()) {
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
			} catch (Exception e) {
				Log.w("ifeng", "Unhandled Exception occur in JsonBeanNetworkDispatcher", e);
			}
		}
	}
}
