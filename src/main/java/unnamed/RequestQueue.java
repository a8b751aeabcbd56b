package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Entry point for bean loads. By its flag a DataRequest is answered from the disk cache (256), from
 * the disk cache when it holds the key and else from the network (258), or from the network (257,
 * and 259 which falls back to the disk cache). The target, when it is a PageListener2, gets
 * onComplete on a worker thread and then onSuccess or onFailure on the main thread.
 */
public final class RequestQueue {

    private static RequestQueue instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ExecutorService cacheExecutor = Executors.newSingleThreadExecutor();

    private HttpManager httpManager;

    RequestQueue(HttpManager httpManager) {
        this.httpManager = httpManager;
    }

    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue(null);
        }
        return instance;
    }

    public static CacheConfig getCacheConfig() {
        return CacheConfig.getInstance();
    }

    public static CacheConfig getConfig() {
        return CacheConfig.getInstance();
    }

    public static TimedFileCache getTimedCache() {
        return TimedFileCache.getInstance();
    }

    /** The manager given, else the one the app started last (a restarted app starts another). */
    private synchronized HttpManager http() {
        return httpManager != null ? httpManager : HttpManager.getRunning();
    }

    public final <P, T, R> void add(final DataRequest<P, T, R> task) {
        task.setStatus(0);
        task.setErrorCode(0);
        task.setResult(null);
        final int flag = task.getFlag();
        if (flag == DataRequest.FLAG_CACHE_ONLY || flag == DataRequest.FLAG_CACHE_FIRST) {
            cacheExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!loadFromCache(task) && flag == DataRequest.FLAG_CACHE_FIRST) {
                        sendToNetwork(task);
                    }
                }
            });
        } else {
            sendToNetwork(task);
        }
    }

    public final <P, T, R> void addRequest(DataRequest<P, T, R> task) {
        add(task);
    }

    private <P, T, R> void sendToNetwork(DataRequest<P, T, R> task) {
        http().add(new BeanRequest<R>(task, new TargetCallback<R>()));
    }

    /**
     * True when the disk cache answered the request. A cache-only request that finds nothing is
     * failed here.
     */
    @SuppressWarnings("unchecked")
    private <P, T, R> boolean loadFromCache(final DataRequest<P, T, R> task) {
        String key = String.valueOf(task.getUrl());
        Object cached = null;
        try {
            cached = http().getDiskCache().loadObject(key);
        } catch (Exception e) {
            AppLogger.logInfo("ifeng", "failed to read the disk cache for " + key);
        }
        if (cached != null) {
            task.deliverResult(cached);
            if (task.getResult() != null) {
                task.setStatus(DataRequest.STATUS_FROM_CACHE);
                T target = task.getTarget();
                if (target instanceof PageListener2) {
                    ((PageListener2<R>) target).onComplete(task);
                }
                if (task.getResult() != null) {
                    deliver(task, true);
                    return true;
                }
            }
        }
        if (task.getFlag() == DataRequest.FLAG_CACHE_ONLY) {
            deliver(task, false);
            return true;
        }
        return false;
    }

    private <P, T, R> void deliver(final DataRequest<P, T, R> task, final boolean success) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TargetCallback<R> callback = new TargetCallback<R>();
                if (success) {
                    callback.onSuccess(task);
                } else {
                    callback.onError(task);
                }
            }
        });
    }

    /** Hands the outcome to the task's target when it is a PageListener2. */
    static final class TargetCallback<R> extends ResponseCallback<R> {

        @Override
        @SuppressWarnings("unchecked")
        public final void onSuccess(DataRequest<?, ?, R> task) {
            Object target = task.getTarget();
            if (target instanceof PageListener2) {
                ((PageListener2<R>) target).onSuccess(task);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void onError(DataRequest<?, ?, R> task) {
            Object target = task.getTarget();
            if (target instanceof PageListener2) {
                ((PageListener2<R>) target).onFailure(task);
            }
        }
    }
}
