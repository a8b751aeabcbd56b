/*
 * Walks the activity's resource queue and delivers content for each entry to the web view. It
 * sends a disk-cache file path when the URL is cached, otherwise starts a fresh network request,
 * or otherwise sends the bare URL with a loading marker. Cache hits and fallbacks reach the UI
 * thread as WebViewScriptTask, while network results arrive through ResultUiListener. The
 * activity's current URL is shared state that is overwritten for every entry.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.activity.DetailActivity;
import com.jaltavia.cache.DiskCacheInterface;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class CachedBlockLoader implements Runnable {

    private final DiskCacheInterface diskCache;

    /**
     * Holds the last cache lookup result and is rewritten for each queue entry.
     */
    private String cachedValue;

    final DetailActivity.JsInterface jsInterface;

    public CachedBlockLoader(final DetailActivity.JsInterface jsInterface) {
        this.jsInterface = jsInterface;
        diskCache = IfengNewsApp.getInstance().getHttpManager().getDiskCache();
    }

    @Override
    public final void run() {
        ConcurrentLinkedQueue<DetailParams> mResourceQuery = DetailActivity.getResourceQueue(jsInterface.activity);
        // The for-each loop only reads the queue and removes no entries.
        for (final DetailParams params : mResourceQuery) {
            DetailActivity.setCurrentUrl(jsInterface.activity, StringUtil2.getUrlParam(params.second));
            // An entry with no URL parameter ends the whole pass, so the entries after it are not
            // handled in this run.
            if (TextUtils.isEmpty(DetailActivity.getCurrentUrl(jsInterface.activity))) {
                break;
            }

            cachedValue = diskCache.getFilePath(DetailActivity.getCurrentUrl(jsInterface.activity));
            if (!TextUtils.isEmpty(cachedValue)) {
                jsInterface.activity.runOnUiThread(new WebViewScriptTask(jsInterface.activity, params.first, cachedValue, false));
                continue;
            }

            // 缓存未命中时, 强制加载或非本地模式且有网络则发起网络请求
            if (("forceLoad".equals(params.third) || !DetailActivity.isLocalOnly()) && DetailActivity.isNetworkAvailable()
                    && !TextUtils.isEmpty(DetailActivity.getCurrentUrl(jsInterface.activity))) {
                // The request skips the cache, is tagged with the activity and goes to the app's
                // HTTP manager; its result reaches the web view through the listener, not here.
                ResultUiListener resultListener = new ResultUiListener(this, params);
                DataRequest dataRequestNoCache = new DataRequest<>(DetailActivity.getCurrentUrl(jsInterface.activity), resultListener, String.class, 258)
                        .skipCache();
                TaskCallbackForwarder taskCallbackDelegate = new TaskCallbackForwarder(this, dataRequestNoCache);
                RawBytesRequest request = new RawBytesRequest<>(dataRequestNoCache, taskCallbackDelegate);
                request.setTag(jsInterface.activity);
                IfengNewsApp.getInstance().getHttpManager().add(request);
                continue;
            }

            // Offline, the marker is forced to "forceLoad". With network, this line is reached
            // only in local-only mode without forceLoad, and the entry's own marker is kept.
            String loading = DetailActivity.isNetworkAvailable() ? params.third : "forceLoad";
            // 回调到webView
            jsInterface.activity.runOnUiThread(new WebViewScriptTask(jsInterface.activity, params.first, DetailActivity.getCurrentUrl(jsInterface.activity), loading));
        }
    }
}
