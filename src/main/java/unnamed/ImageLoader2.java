package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads bitmaps by URL: from the memory cache at once, else from the disk cache or the network.
 * Containers asking for a URL already on its way join that load's batch; finished batches are
 * delivered together a moment later.
 */
public final class ImageLoader2 {

    private static final int BATCH_DELAY_MS = 100;

    final KeyValueCache<String, Drawable> memoryCache;

    final HashMap<String, PendingBatch> pendingRequests = new HashMap<String, PendingBatch>();

    final HashMap<String, PendingBatch> batchedResponses = new HashMap<String, PendingBatch>();

    Runnable runnable;

    private final HttpManager httpManager;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final ExecutorService diskExecutor = Executors.newSingleThreadExecutor();

    public ImageLoader2(HttpManager httpManager, KeyValueCache<String, Drawable> memoryCache) {
        this.httpManager = httpManager;
        this.memoryCache = memoryCache;
    }

    /** Starts or joins the load of the task's URL. Call on the main thread. */
    public final ImageContainer get(final DataRequest<?, ?, Bitmap> task, ImageListener listener) {
        final String key = String.valueOf(task.getKey());
        Drawable cached = memoryCache.get(key);
        if (cached instanceof BitmapDrawable) {
            ImageContainer container = new ImageContainer(this, (BitmapDrawable) cached, key, key, listener);
            if (listener != null) {
                listener.onResponse(container);
            }
            return container;
        }
        ImageContainer container = new ImageContainer(this, null, key, key, listener);
        PendingBatch batch = pendingRequests.get(key);
        if (batch != null) {
            batch.addContainer(container);
            return container;
        }
        final BitmapRequestListener callback = new BitmapRequestListener(this, key);
        final CacheableRequest<Bitmap> request = new CacheableRequest<Bitmap>(task, callback);
        pendingRequests.put(key, new PendingBatch(this, request, container));
        if (task.getFlag() == DataRequest.FLAG_NETWORK_ONLY) {
            httpManager.add(request);
            return container;
        }
        diskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = httpManager.getDiskCache().loadBytes(key);
                Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    httpManager.add(request);
                    return;
                }
                task.deliverResult(bitmap);
                task.setStatus(DataRequest.STATUS_FROM_CACHE);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(task);
                    }
                });
            }
        });
        return container;
    }

    final void putBatch(String key, PendingBatch batch) {
        batchedResponses.put(key, batch);
        if (runnable == null) {
            runnable = new DeliverResponseRunnable(this);
            handler.postDelayed(runnable, BATCH_DELAY_MS);
        }
    }
}
