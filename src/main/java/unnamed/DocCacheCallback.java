/*
 * Stores each usable DocUnit from a batch request in the HTTP manager's disk cache, with an expiry
 * 30 minutes ahead. The cache key is the URL a detail request for that document would build. The
 * success and failure callbacks do nothing; all the work is in onComplete, which depends only on
 * whether a result is present and skips a null or empty list. The loader field is stored but not
 * read in this class.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.DocUnit;
import com.jaltavia.cache.DiskCacheInterface;

import java.util.ArrayList;
import java.util.Iterator;

final class DocCacheCallback implements PageListener2<ArrayList<DocUnit>> {
    final LazyTaskExecutor loader;

    DocCacheCallback(LazyTaskExecutor lazyTaskExecutor) {
        this.loader = lazyTaskExecutor;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, ArrayList<DocUnit>> dataRequest) {
    }

    @Override
    public final void onFailure(DataRequest<?, ?, ArrayList<DocUnit>> dataRequest) {
    }

    @Override
    public final void onComplete(DataRequest<?, ?, ArrayList<DocUnit>> dataRequest) {
        ArrayList array = dataRequest.getResult();
        if (array != null && array.size() != 0) {
            DiskCacheInterface diskCache = IfengNewsApp.getInstance().getHttpManager().getDiskCache();
            Iterator its = array.iterator();
            while (its.hasNext()) {
                boolean cacheable;
                DocUnit next = (DocUnit) its.next();
                // A unit is skipped when its meta document id is empty, its body or text is
                // missing or empty, or the trimmed text is just <p>.
                if (TextUtils.isEmpty(next.getDocumentIdfromMeta()) || next.getBody() == null || TextUtils.isEmpty(next.getBody().getText()) || next.getBody().getText().trim().equals("<p>")) {
                    cacheable = false;
                } else {
                    cacheable = true;
                }
                if (cacheable) {
                    if (AppLogger.devMode) {
                        AppLogger.logDebug(this, "checkAndExecuteLazyTask:postExecut-" + DocCacheCallback.buildDocKey(next));
                    }
                    // 1800000 ms is 30 minutes. The expiry is set on the body before saving, so
                    // the cached copy carries it.
                    next.getBody().setExpiredTime(System.currentTimeMillis() + 1800000);
                    diskCache.saveObject(DocCacheCallback.buildDocKey(next), next);
                }
            }
        }
    }

    private static String buildDocKey(DocUnit docUnit) {
        // An id starting with http is read as an address, and its aid query parameter becomes the
        // id; an id with aid=42 yields 42. That id is formatted into docDetailUrl and passed
        // through UrlBuilder.buildUrl.
        String format = String.format(ApiUrls.docDetailUrl, new Object[]{docUnit.getDocumentIdfromMeta().startsWith("http") ? Uri.parse(docUnit.getDocumentIdfromMeta()).getQueryParameter("aid") : docUnit.getDocumentIdfromMeta()});
        return UrlBuilder.buildUrl(format);
    }
}
