package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tortemex.news2.IfengNewsApp;

/**
 * Empties the disk cache (the downloaded pages and images) on a background thread and tells the
 * callback on the main thread how it went.
 */
public final class CacheCleaner {
    private static final CacheCleaner instance = new CacheCleaner();

    private final Handler handler = new Handler(Looper.getMainLooper());

    private CacheCleaner() {
    }

    public static CacheCleaner getInstance() {
        return instance;
    }

    public void clearCache(Context context, final ResultCallback2 callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean cleared;
                try {
                    IfengNewsApp.getInstance().getHttpManager().getDiskCache().clearAll();
                    cleared = true;
                } catch (Exception e) {
                    cleared = false;
                }
                final boolean success = cleared;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess();
                        } else {
                            callback.onFailure();
                        }
                    }
                });
            }
        }).start();
    }
}
