/*
 * Walks the activity's queue of CopyItem entries and resolves a URL for each one. It then either
 * uses the disk cache entry, starts a network request, or sends the URL itself to the web view.
 * Every result reaches the web view as a WebViewUpdateTask posted with runOnUiThread, either
 * directly here or later through ContentLoadListener when a request ends. The current URL is
 * stored on the activity with setCurrentLoadUrl, so each pass of the loop overwrites the value the
 * previous pass set.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.code.DetailCopyActivity;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.IfengNewsApp;
import com.jaltavia.cache.DiskCacheInterface;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 
 * 异步载入子页面内容的线程
 */
public final class ContentLoader implements Runnable
{
    final DetailCopyActivity.JsInterface jsInterface;

    private final DiskCacheInterface diskCache;
    
    /**
     * Overwritten on every pass with the cache lookup for the current URL; a non-empty value
     * counts as a cache hit.
     */
    private String loadedContent;

    public ContentLoader(DetailCopyActivity.JsInterface netinterface)
    {
        jsInterface = netinterface;
        diskCache =
                IfengNewsApp.getInstance().getHttpManager().getDiskCache();
    }

    @Override
    public final void run()
    {
        // ConcurrentLinkedQueue iterators are weakly consistent, so items added while the loop
        // runs may or may not be visited, and no ConcurrentModificationException is thrown.
        for (CopyItem item : (ConcurrentLinkedQueue<CopyItem>) DetailCopyActivity
                .getCopyItems(jsInterface.activity))
        {
            DetailCopyActivity.setCurrentLoadUrl(jsInterface.activity,
                    StringUtil2.getUrlParam(item.url));
            // An item whose URL parameter comes back empty ends the loop, so the items after it
            // are not handled in this run.
            if (TextUtils.isEmpty(DetailCopyActivity.getCurrentLoadUrl(
                    jsInterface.activity)))
            {
                break;
            }
            //看看本地磁盘缓存有没有。
            loadedContent = diskCache
                    .getFilePath(DetailCopyActivity.getCurrentLoadUrl(jsInterface.activity));
            // The cache returns a file path, and that path string is what gets passed as the
            // content.
            if (!TextUtils.isEmpty(loadedContent))
            {
                //有。
                jsInterface.activity
                        .runOnUiThread(new WebViewUpdateTask(
                                jsInterface.activity, item.title,
                                loadedContent, false));
                continue;
            }
            // For example, mode "forceLoad" still sends a request in lazy-load mode as long as
            // requests are allowed, while any other mode in lazy-load mode goes to the else
            // branch.
            if (("forceLoad".equals(item.mode) || !DetailCopyActivity.isLazyLoadMode())
                    && DetailCopyActivity.isRequestAllowed()
                    && !TextUtils.isEmpty(DetailCopyActivity.getCurrentLoadUrl(
                            jsInterface.activity))) {
                String url =
                        DetailCopyActivity.getCurrentLoadUrl(jsInterface.activity);
                final ContentLoadListener listener =
                        new ContentLoadListener(this, item);
                //发起请求来自服务器的正文来。
                final DataRequest stringRequest = new DataRequest<>(
                        url, listener, String.class,
                        258)
                        .setOption(DataRequest.DEFAULT_OPTION);
                ContentLoadCallback callback =
                        new ContentLoadCallback(this, stringRequest);
                // Wrapping the string request with the callback lets the HTTP manager's result
                // come back through ContentLoadCallback to the listener.
                RawBytesRequest request =
                        new RawBytesRequest<>(
                                stringRequest, callback);
                request.setTag(jsInterface.activity);
                IfengNewsApp
                .getInstance()
                .getHttpManager()
                .addRequest(request);
            } else {
                // Uses the four-string constructor with the URL as content; if requests are not
                // allowed the mode sent is "forceLoad", otherwise it is the item's own mode.
                jsInterface.activity
                        .runOnUiThread(new WebViewUpdateTask(
                                jsInterface.activity,
                                item.title,
                                DetailCopyActivity
                                        .getCurrentLoadUrl(jsInterface.activity),
                                        DetailCopyActivity.isRequestAllowed()
                                                        ? item.mode
                                                        : "forceLoad"));
            }
        }
    }
}
