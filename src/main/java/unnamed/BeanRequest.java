package unnamed;

import android.util.Log;

import com.jaltavia.loader.Request;

import java.io.UnsupportedEncodingException;

/**
 * Request for a parsed bean: the body is decoded as text and handed to the task's parser. Before
 * the result is judged, the task's PageListener2 gets onComplete on the network thread.
 */
public final class BeanRequest<Result> extends Request<Result> {

    private final RequestFilter filter;

    public BeanRequest(DataRequest<?, ?, Result> task, ResponseCallback<Result> listener) {
        this(task, listener, null);
    }

    public BeanRequest(DataRequest<?, ?, Result> task, ResponseCallback<Result> listener,
            RequestFilter filter) {
        super(task, listener);
        this.filter = filter;
        if (!task.isRetry()) {
            this.retryPolicy = new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        }
    }

    public final RequestFilter getFilter() {
        return filter;
    }

    /** A parser failure sets error code 258, which ends the request without a cache fallback. */
    @Override
    @SuppressWarnings("unchecked")
    public final NetworkResult<Result> parseResponse(NetworkResponse response) {
        String text;
        try {
            text = new String(response.data, CharsetParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        ResponseParser<?> parser = task.getParser();
        Result content;
        try {
            content = parser == null ? (Result) text : (Result) parser.parse(text);
        } catch (Exception e) {
            Log.w("ifeng", "Exception occur while parsing network response for " + getUrl(), e);
            task.setErrorCode(258);
            return null;
        }
        if (content == null) {
            task.setErrorCode(258);
        }
        return new NetworkResult<Result>(content, response.data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onPrepare() {
        Object target = task.getTarget();
        if (target instanceof PageListener2) {
            ((PageListener2<Result>) target).onComplete(task);
        }
    }
}
