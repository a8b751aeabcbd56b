/*
 * Request that keeps the response body as raw bytes without parsing, under a cache key that
 * becomes a converted URL on slow mobile networks.
 */
package unnamed;

import com.jaltavia.loader.Request;

public final class RawBytesRequest<Result> extends Request<Result> {

    private String cacheKey = null;

    public RawBytesRequest(DataRequest<?, ?, Result> task,
                           ResponseCallback<Result> listener) {
        super(task, listener);
        this.retryPolicy = new BackoffRetryPolicy(1000,
                1, 2f);
    }

    @Override
    public final NetworkResult<Result> parseResponse(final NetworkResponse response) {
        // Bodies under 100 bytes give no result.
        return (response.data.length < 100) ? null : new NetworkResult<Result>(null,
                response.data);
    }

    @Override
    public final String getIdentifier() {
        // The key is fixed on the first call, so a later change in network state does not alter
        // it.
        if (cacheKey == null) {
            String url = this.getUrl();
            if (NetworkState.isSlowMobile()) {
                cacheKey = ImageLoader.convertUrl(url);
            } else {
                cacheKey = url;
            }
        }
        return cacheKey;
    }
}
