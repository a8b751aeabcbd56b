/*
 * Request filter that rewrites a request's param into a batch-document URL listing only the aids
 * absent from the disk cache, using the same aid parsing and cache check as
 * DocPrefetcher.prefetchMissing.
 */
package unnamed;

import android.text.TextUtils;

import com.jaltavia.cache.DiskCacheInterface;

final class MissingAidFilter implements RequestFilter {

    final DocPrefetcher owner;

    MissingAidFilter(DocPrefetcher owner) {
        this.owner = owner;
    }

    @Override
    public final void apply(DataRequest<String, ?, ?> request) {
        String ids = null;
        String params = request.getParam().toString();
        for (String param : params.split("&")) {
            String[] kv = param.trim().split("=");
            if (kv.length == 2 && "aid".equals(kv[0])) {
                ids = kv[1];
                break;
            }
        }
        if (TextUtils.isEmpty(ids)) return;

        DiskCacheInterface cache = owner.requestQueue.getDiskCache();
        StringBuilder aids = new StringBuilder();
        for (String aid : ids.split(",")) {
            String url = UrlBuilder.build(String.format(ApiUrls.DOC_URL, DocPrefetcher.extractAid(aid)));
            if (TextUtils.isEmpty(cache.getFilePath(url))) {
                aids.append(aid).append(",");
            }
        }
        // With no aid segment, or every aid cached, the param is left as it was; for aids 1,2,3
        // with 2 cached, the batch URL lists 1,3.
        if (aids.length() <= 0) {
            return;
        }
        request.setParam(UrlBuilder.build(String.format(ApiUrls.BATCH_DOC_URL,
                aids.substring(0, aids.length() - 1))));
    }
}
