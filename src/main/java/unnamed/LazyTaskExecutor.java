/*
 * Collects document ids from channel items and asks DocPrefetcher to fetch any missing ones in a
 * single batched request tagged with the caller's tag.
 */
package unnamed;

import android.text.TextUtils;

import com.tortemex.news2.channel.entity.ChannelItemBean;

import java.util.ArrayList;
import java.util.Iterator;

public final class LazyTaskExecutor {
    public final void record(ArrayList<ChannelItemBean> items, Object requestTag) {
        if (AppLogger.devMode) {
            AppLogger.logDebug(this, "checkAndExecuteLazyTask:" + items);
        }
        StringBuilder docIdStr = new StringBuilder();
        // A null or empty list is logged and returns without a request.
        if ((items == null) || (items.isEmpty())) {
            return;
        }
        Iterator<ChannelItemBean> iterator = items.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                if (AppLogger.devMode) {
                    AppLogger.logDebug(this, "checkAndExecuteLazyTask:docIdStr-" + docIdStr);
                }
                // Each kept id adds itself plus a comma, so any id makes the length at least 2,
                // and the last comma is cut before formatting. Example: ids a1 and b2 build
                // "a1,b2," and request "a1,b2".
                if (docIdStr.length() > 1) {
                    DataRequest request = new DataRequest<>(UrlBuilder.build(String.format(ApiUrls.docListFormat, docIdStr.substring(0, docIdStr.length() - 1))),
                            new DocCacheCallback(this), ArrayList.class, ResponseParsers.docUnitListParser(), false, 258, false).setTag(requestTag);
                    DocPrefetcher.getInstance().prefetchMissing(request);
                }
                return;
            }
            ChannelItemBean item = (ChannelItemBean) iterator.next();
            // Only doc and originalDoc links with a non-empty filter id are batched.
            if ((item.getLink() != null) && ((item.getLink().getType().equals("doc")) || (item.getLink().getType().equals("originalDoc"))) && (!TextUtils.isEmpty(item.getFilterDocumentId()))) {
                docIdStr.append(item.getFilterDocumentId()).append(",");
            }
        }
    }
}
