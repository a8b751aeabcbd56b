/*
 * Worker thread that takes image requests from requestQueue one at a time, performs and parses
 * them over httpStack, and hands results to each request's task. Raw-byte requests deliver
 * whatever saveBytes returns. Multipart requests deliver the parsed data without touching the disk
 * cache. Other requests deliver the data and save the raw bytes. An unparsed or empty result ends
 * the request when the task's error code is 257 or 258, and otherwise puts it back on retryQueue.
 */
package unnamed;

import android.util.Log;

import com.jaltavia.cache.DiskCacheInterface;
import com.jaltavia.loader.Request;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

/**
 * Provides a thread for performing cacheable image network dispatches in a
 * queue. Requests added to the specified queue are processed from the network
 * via the given HttpNetwork.
 */
public final class ImageNetworkDispatcher<Result> extends NetworkDispatcher<Result> {

    public ImageNetworkDispatcher(BlockingQueue<Request<Result>> retryQueue,
            BlockingQueue<Request<Result>> requestQueue, DiskCacheInterface diskCache,
            HttpNetwork httpStack) {
        super(retryQueue, requestQueue, diskCache, httpStack);
    }

    @Override
    public final void quit() {
        // The flag is set before interrupting, so an interrupted take or put sees it and returns
        // instead of looping.
        quitting = true;
        interrupt();
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(8);
        Request request;
        // The outer loop restarts the inner one after any unexpected exception, which is logged,
        // so one bad request does not end the thread.
        while (true) {
            try {
                while (true) {
                    boolean parsed = false;
                    Object resultData = null;
                    try {
                        // Take a request from the queue.
                        request = requestQueue.take();
                    } catch (InterruptedException e) {
                        // We may have been interrupted because it was time to quit.
                        if (quitting)
                            return;
                        // An interrupt without quitting is ignored, and the thread waits for the
                        // next request.
                        continue;
                    }
                    try {
                        if (request.isCanceled()) {
                            request.notifyFinished();
                            AppLogger.logInfo("ifeng", "cancel request " + request.getUrl());
                            continue;
                        }
                        final NetworkResult result = request.parseResponse(httpStack.performRequest(request));
                        parsed = result != null;
                        resultData = parsed ? result.data : null;
                        if (parsed && result != null) {
                            // Write to disk cache where the request type asks for it.
                            if (request instanceof RawBytesRequest) {
                                final DataRequest task = request.getTask();
                                // The value delivered is the return value of saveBytes, not the
                                // parsed data.
                                task.deliverResult(diskCache.saveBytes(request.getIdentifier(),
                                        result.rawBytes));
                                request.finishSuccess();
                                continue;
                            } else if (request instanceof MultipartRequest) {
                                final DataRequest task = request.getTask();
                                task.deliverResult(resultData);
                                request.finishSuccess();
                                continue;
                            } else if (resultData != null) {
                                final DataRequest task = request.getTask();
                                task.deliverResult(resultData);
                                diskCache.saveBytes(request.getIdentifier(), result.rawBytes);
                                request.finishSuccess();
                                continue;
                            }
                        }
                    } catch (IOException e) {
                        Log.w("ifeng",
                                "Exception occur while downloading url " + request.getTask().getKey(), e);
                        // An IOException takes the same failure path as an empty result.
                        parsed = false;
                    }
                    final DataRequest task = request.getTask();
                    if (257 == task.getErrorCode()
                            || 258 == task.getErrorCode()) {
                        request.finishFailure();
                        continue;
                    }
                    try {
                        // If interrupted here while not quitting, the request is not re-queued and
                        // the loop moves on.
                        retryQueue.put(request);
                    } catch (InterruptedException e) {
                        if (quitting)
                            return;
                    }
                }
            } catch (Exception e) {
                Log.w("ifeng", "Unhandled Exception occur in ImageNetworkDispatcher", e);
            }
        }
    }
}
