/*
 * Queues document requests on the app's HttpManager and prefetches documents that its disk cache
 * lacks. enqueue sends a request as given, enqueueFiltered attaches MissingAidFilter so the
 * request asks only for uncached aids, and prefetchMissing splits the uncached aids into batch
 * requests sized by network type. Each path wraps the request in a BeanRequest carrying its
 * priority, with a listener that reports to the request's target. The instance is built on the
 * first getInstance call and keeps the HttpManager it found then.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;
import com.jaltavia.cache.DiskCacheInterface;

import java.util.ArrayList;
import java.util.List;

public final class DocPrefetcher {

    private static DocPrefetcher instance = null;

    final HttpManager requestQueue;

    private DocPrefetcher(HttpManager queue) {
        this.requestQueue = queue;
    }

    public static DocPrefetcher getInstance() {
        if (instance == null) {
            instance = new DocPrefetcher(IfengNewsApp.getInstance()
                    .getHttpManager());
        }
        return instance;
    }

    /**
     * A value starting with http is read as a URL and its aid query parameter returned, which is
     * null when that parameter is absent; any other value is taken to be the aid itself.
     */
    static String extractAid(String raw) {
        if (raw.startsWith("http")) {
            Uri uri = Uri.parse(raw);
            return uri.getQueryParameter("aid");
        }
        return raw;
    }

    public final <Target, Result> void enqueue(DataRequest<?, Target, Result> request) {
        BeanRequest<Result> beanRequest = new BeanRequest<Result>(request,
                new SingleRequestListener(this, request));
        beanRequest.setPriority(request.getPriority());
        this.requestQueue.add(beanRequest);
    }

    public final <Target, Result> void enqueueFiltered(
            DataRequest<String, Target, Result> request) {
        ResponseCallback<Result> listener = new DelegatingListener(this);
        MissingAidFilter filter = new MissingAidFilter(this);
        BeanRequest<Result> beanRequest = new BeanRequest<Result>(request,
                listener, filter);
        beanRequest.setPriority(request.getPriority());
        this.requestQueue.add(beanRequest);
    }

    public final <Target, Result> void prefetchMissing(
            DataRequest<String, Target, Result> request) {
        String ids = null;
        String params = request.getParam().toString();
        // Takes the first &-separated segment whose key is exactly aid and which splits into one
        // key and one value; a value holding another = is skipped.
        for (String param : params.split("&")) {
            String[] kv = param.trim().split("=");
            if (kv.length == 2 && "aid".equals(kv[0])) {
                ids = kv[1];
                break;
            }
        }
        // No aid segment, or an empty value, means nothing is prefetched.
        if (TextUtils.isEmpty(ids)) return;
        // 初始化批量请求的数量
        int singleDocNum = 0;
        // Batch size by network: 20 on a fast network, 10 on 3g, 3 on other mobile links; with
        // none of these it stays 0 and no request is made.
        if (NetworkState.isFastNetwork()) {
            singleDocNum = 20;
        }
        else if ("3g".equals(NetworkState.getNetworkTypeName())) {
            singleDocNum = 10;
        }
        else if (NetworkState.isMobileConnected()) {
            singleDocNum = 3;
        }

        if (singleDocNum != 0) {
            List<String> missingDocs = new ArrayList<String>();
            DiskCacheInterface cache = requestQueue.getDiskCache();
            for (String aid : ids.split(",")) {
                String url = UrlBuilder.build(String.format(ApiUrls.DOC_URL,
                        extractAid(aid)));
                // An aid counts as missing when the cache has no file for its single-document URL;
                // the raw entry, not the extracted aid, goes into the list.
                if (TextUtils.isEmpty(cache.getFilePath(url))) {
                    missingDocs.add(aid);
                }
            }
            if (!missingDocs.isEmpty()) {
                int requestNum = 0;
                int docSize = missingDocs.size();
                // For example 25 missing with batch size 20 gives 25/20+1 = 2 requests, of 20 and
                // then 5; 5 missing gives 1 request; 40 missing gives 3, and the third finds
                // nothing left and stops at the break below.
                if (docSize / singleDocNum == 0) {
                    requestNum = 1;
                }
                else {
                    requestNum = docSize / singleDocNum + 1;
                }
                AppLogger.logInfo("ifeng", "netState = "
                        + singleDocNum + ", requestNum = " + requestNum
                        + ", doc size =" + docSize);

                // 拼装 aids
                int tempNum = 0;
                StringBuilder aids = new StringBuilder();
                for (int i = 0; i < requestNum; i++) {
                    // The last request takes whatever tempNum has not consumed; earlier ones take
                    // exactly singleDocNum entries and advance tempNum.
                    if (i == requestNum - 1) {
                        for (int j = tempNum; j < docSize; j++) {
                            aids.append(missingDocs.get(j)).append(",");
                        }
                    }
                    else {
                        for (int j = 0; j < singleDocNum; j++, tempNum++) {
                            aids.append(missingDocs.get(tempNum)).append(",");
                        }
                    }
                    if (aids.length() <= 0) {
                        break;
                    }
                    // Each batch copies the original request and swaps its param for a batch URL
                    // without the trailing comma, while its listener reports to the original
                    // request.
                    DataRequest<String, Target, Result> batchTask
                            = new DataRequest<String, Target, Result>(request);
                    batchTask.setParam(UrlBuilder.build(String.format(ApiUrls.BATCH_DOC_URL,
                            aids.substring(0, aids.length() - 1))));
                    BeanRequest<Result> beanRequest
                            = new BeanRequest<Result>(batchTask,
                                    new BatchRequestListener(this, request));
                    beanRequest.setPriority(request.getPriority());
                    this.requestQueue.add(beanRequest);
                    // Cleared so the next batch starts with an empty id list.
                    aids.setLength(0);
                }
            }
        }
    }
}
