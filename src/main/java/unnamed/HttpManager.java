package unnamed;

import com.jaltavia.cache.DiskCacheInterface;
import com.jaltavia.loader.Request;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs requests over the network. Bean requests go to the JSON dispatchers, image, raw and
 * multipart requests to the image dispatchers. A request whose network load failed comes back on
 * the fallback queue: when its load flag allows the disk cache (258 or 259), or a fresh copy was
 * saved a moment ago (error code 259), it is answered from the disk cache; otherwise it fails.
 */
public final class HttpManager extends AdCoverHolder {

    private static final int JSON_THREADS = 3;

    private static final int IMAGE_THREADS = 3;

    private final DiskCacheInterface diskCache;

    private final HttpNetwork network;

    private final RequestDispatcher dispatcher = new RequestDispatcher();

    private final BlockingQueue<Request<Object>> jsonQueue = new PriorityBlockingQueue<Request<Object>>();

    private final BlockingQueue<Request<Object>> imageQueue = new PriorityBlockingQueue<Request<Object>>();

    private final BlockingQueue<Request<Object>> fallbackQueue = new LinkedBlockingQueue<Request<Object>>();

    private final AtomicInteger sequence = new AtomicInteger();

    private final NetworkDispatcher<?>[] dispatchers = new NetworkDispatcher<?>[JSON_THREADS + IMAGE_THREADS];

    private Thread fallbackThread;

    /** The manager started last; RequestQueue and ImageLoader send their loads through it. */
    private static volatile HttpManager running;

    public HttpManager(DiskCacheInterface diskCache, HttpNetwork network) {
        this.diskCache = diskCache;
        this.network = network;
    }

    /** The manager that the app started last, or null before one starts. */
    static HttpManager getRunning() {
        return running;
    }

    /** Starts the dispatcher threads; a second call does nothing. */
    public final synchronized void start() {
        running = this;
        if (fallbackThread != null) {
            return;
        }
        for (int i = 0; i < JSON_THREADS; i++) {
            dispatchers[i] = new JsonBeanNetworkDispatcher<Object>(fallbackQueue, jsonQueue, diskCache, network);
            dispatchers[i].start();
        }
        for (int i = 0; i < IMAGE_THREADS; i++) {
            dispatchers[JSON_THREADS + i] = new ImageNetworkDispatcher<Object>(fallbackQueue, imageQueue, diskCache, network);
            dispatchers[JSON_THREADS + i].start();
        }
        fallbackThread = new Thread("http-fallback") {
            @Override
            public void run() {
                while (true) {
                    Request<Object> request;
                    try {
                        request = fallbackQueue.take();
                    } catch (InterruptedException e) {
                        return;
                    }
                    fallBack(request);
                }
            }
        };
        fallbackThread.setDaemon(true);
        fallbackThread.start();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fallBack(Request request) {
        if (request.isCanceled()) {
            request.notifyFinished();
            return;
        }
        DataRequest task = request.getTask();
        boolean cacheAllowed = task.getErrorCode() == 259 || task.getFlag() == 258
                || task.getFlag() == 259;
        if (cacheAllowed) {
            Object cached;
            if (request instanceof RawBytesRequest) {
                cached = diskCache.getFilePath(request.getIdentifier());
            } else if (request instanceof BeanRequest) {
                cached = diskCache.loadObject(request.getIdentifier());
            } else {
                cached = null;
            }
            if (cached != null) {
                task.deliverResult(cached);
                if (task.getResult() != null) {
                    task.setStatus(512);
                    request.onPrepare();
                    if (task.getResult() != null) {
                        request.finishSuccess();
                        return;
                    }
                }
            }
        }
        request.finishFailure();
    }

    /** Queues a network request; results come back on the main thread. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void add(Request request) {
        request.setDispatcher(dispatcher);
        request.setSequence(sequence.incrementAndGet());
        dispatcher.start(request);
        if (request instanceof BeanRequest) {
            jsonQueue.add(request);
        } else {
            imageQueue.add(request);
        }
    }

    public final void addRequest(Request<?> request) {
        add(request);
    }

    public final DiskCacheInterface getDiskCache() {
        return diskCache;
    }

    /** The disk cache, asked by the list screens whether a page is cached or expired. */
    public final DiskCacheInterface getCacheManager() {
        return diskCache;
    }

    private final List<AppForegroundListener> foregroundListeners = new CopyOnWriteArrayList<AppForegroundListener>();

    public final void addForegroundListener(AppForegroundListener listener) {
        if (!foregroundListeners.contains(listener)) {
            foregroundListeners.add(listener);
        }
    }

    public final void removeForegroundListener(Object listener) {
        foregroundListeners.remove(listener);
    }

    /** Tells the registered listeners that the app came back to the foreground. */
    public final void notifyForeground() {
        for (AppForegroundListener listener : foregroundListeners) {
            listener.onForegroundRunning();
        }
    }

    /** Saves a bean under a key, as a network load of it would. */
    final boolean saveObject(String key, Serializable value) {
        return diskCache.saveObject(key, value);
    }

    public final RequestDispatcher getRequestQueue() {
        return dispatcher;
    }

    /** Cancels the requests in flight whose tag, task tag or task target is the given object. */
    public final void cancelAll(Object tag) {
        if (tag != null) {
            dispatcher.cancelAll(tag);
        }
    }

    public final void cancelRequests(Object tag) {
        cancelAll(tag);
    }

    public final void cancel(Object tag) {
        cancelAll(tag);
    }

    /** Ends the dispatcher threads. */
    public final synchronized void quit() {
        for (NetworkDispatcher<?> d : dispatchers) {
            if (d != null) {
                d.quit();
            }
        }
        if (fallbackThread != null) {
            fallbackThread.interrupt();
        }
    }
}
