package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The app's image and file loader. A Bitmap request with an ImageView target shows the image in
 * that view (memory cache, then disk cache, then network), through an ImageLoadListener3 when one
 * is given; a view that has since asked for another URL is left alone. A String request is a file
 * download: its target PageListener2 gets the local file path.
 */
public final class ImageLoader {

    private static final ImageLoader instance = new ImageLoader();

    private Context context;

    private HttpManager httpManager;
    private HttpManager bitmapHttp;

    private ImageLoader2 bitmapLoader;

    private static CacheStorage cacheStorage;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The URL each view asks for now. */
    private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return instance;
    }

    public final void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Uses the given network instead of the app's one. */
    final synchronized void init(Context context, HttpManager httpManager) {
        init(context);
        this.httpManager = httpManager;
        this.bitmapLoader = null;
    }

    public final Context getContext() {
        return context;
    }

    /** The manager given, else the one the app started last (a restarted app starts another). */
    private synchronized HttpManager http() {
        return httpManager != null ? httpManager : HttpManager.getRunning();
    }

    private synchronized ImageLoader2 bitmaps() {
        if (bitmapLoader == null || bitmapHttp != http()) {
            bitmapHttp = http();
            bitmapLoader = new ImageLoader2(bitmapHttp, ImageLruCache.getInstance());
        }
        return bitmapLoader;
    }

    /**
     * The local file store: "local" in the cache directory (the app's own cache directory when
     * none is set), with a memory cache of 1/16 of the heap.
     */
    public static synchronized CacheStorage getCacheStorage() {
        if (cacheStorage == null) {
            File root = CacheConfig.getInstance().getCacheDir();
            if (root == null && instance.context != null) {
                root = instance.context.getCacheDir();
            }
            if (root == null) {
                root = new File(System.getProperty("java.io.tmpdir"));
            }
            cacheStorage = new CacheStorage(new File(root, "local"),
                    (int) (Runtime.getRuntime().maxMemory() / 1024L / 16L),
                    CacheConfig.getInstance().getMaxCacheSize());
        }
        return cacheStorage;
    }

    /** The cache key of an image URL; the same URL on every network. */
    public static String convertUrl(String url) {
        return url;
    }

    /** The local file of a cached URL, or null. */
    public final String getPath(String url) {
        return url == null ? null : http().getDiskCache().getFilePath(url);
    }

    public final void load(DataRequest task) {
        load(task, null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void load(DataRequest task, final ImageLoadListener3 listener) {
        if (task.getResultClass() != Bitmap.class || !(task.getTarget() instanceof ImageView)) {
            loadFile(task);
            return;
        }
        final ImageView view = (ImageView) task.getTarget();
        final String url = task.getKey() == null ? null : task.getKey().toString();
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onLoadFailed(view);
            }
            return;
        }
        wanted.put(view, url);
        if (listener != null) {
            listener.onLoadStart(view);
        }
        final DataRequest<?, ?, Bitmap> bitmapTask = task;
        bitmaps().get(bitmapTask, new ImageListener() {
            @Override
            public void onResponse(ImageContainer container) {
                if (!url.equals(wanted.get(view))) {
                    return;
                }
                BitmapDrawable drawable = container.drawable;
                if (listener == null) {
                    view.setImageDrawable(drawable);
                } else if (bitmapTask.getStatus() == DataRequest.STATUS_FROM_NETWORK) {
                    Object extra = bitmapTask.getExtra();
                    listener.onLoadComplete(view, drawable, extra instanceof Context ? (Context) extra : null);
                } else {
                    listener.onLoadComplete(view, drawable);
                }
            }

            @Override
            public void onFailure() {
                if (listener != null && url.equals(wanted.get(view))) {
                    listener.onLoadFailed(view);
                }
            }
        });
    }

    /** A download to the disk cache; the target PageListener2 gets the file path. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void loadFile(final DataRequest task) {
        final String url = task.getKey() == null ? null : task.getKey().toString();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final RequestQueue.TargetCallback callback = new RequestQueue.TargetCallback();
        String path = task.getFlag() == DataRequest.FLAG_NETWORK_ONLY ? null : getPath(url);
        if (path != null) {
            task.deliverResult(path);
            task.setStatus(DataRequest.STATUS_FROM_CACHE);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(task);
                }
            });
            return;
        }
        http().add(new RawBytesRequest(task, callback));
    }

    public final void loadImage(DataRequest task) {
        load(task, null);
    }

    public final void loadImage(DataRequest task, ImageLoadListener3 listener) {
        load(task, listener);
    }

    public final void loadImageWithCallback(DataRequest task, ImageLoadListener3 listener) {
        load(task, listener);
    }

    public final void loadWithCallback(DataRequest task, ImageLoadListener3 listener) {
        load(task, listener);
    }

    public final void add(DataRequest task) {
        load(task, null);
    }

    public final void add(DataRequest task, ImageLoadListener3 listener) {
        load(task, listener);
    }

    public final void addRequest(DataRequest task) {
        load(task, null);
    }

    public final void addImageRequest(DataRequest task) {
        load(task, null);
    }

    public final void enqueue(DataRequest task) {
        load(task, null);
    }

    public final void loadRequest(DataRequest task) {
        load(task, null);
    }

    /** Fetches an image URL into the disk cache ahead of its display. */
    public final void preload(String url, Object owner) {
        if (!TextUtils.isEmpty(url)) {
            loadFile(new DataRequest<String, Object, String>(url, null, String.class, DataRequest.FLAG_CACHE_FIRST));
        }
    }
}
