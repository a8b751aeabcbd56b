/*
 * Request that uploads a MultipartParams form and decodes the reply as text through the task's
 * parser. getBody builds the entity from the params and serializes it; getBodyContentType reads
 * that same entity, so it can answer only after getBody has run. parseResponse returns null on an
 * empty body or a parser error, and otherwise a NetworkResult holding the parsed value, which is
 * null when the task has no parser.
 */
package unnamed;

import android.util.Log;

import com.jaltavia.loader.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;

import org.apache.http.HttpEntity;

public final class MultipartRequest<Result> extends Request<Result> {

    private MultipartParams params = null;

    private HttpEntity entity = null;

    public MultipartRequest(DataRequest<?, ?, Result> task,
                            ResponseCallback<Result> listener, MultipartParams params) {
        super(task, listener);
        this.params = params;
        // Replaces the inherited retryPolicy with a backoff policy of its own.
        this.retryPolicy = new BackoffRetryPolicy(6000,
                2, 1.5f);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final NetworkResult<Result> parseResponse(NetworkResponse response) {
        Result content = null;
        byte[] data = response.data;
        if (data.length != 0) {

            String result = null;
            try {
                // The charset comes from the response headers; if Java does not support it, the
                // platform default charset decodes the bytes.
                result = new String(data, CharsetParser.parseCharset(response.headers));
            } catch (UnsupportedEncodingException e) {
                result = new String(data);
            }
            if (task.getParser() != null) {
                // A parser failure returns null, so the request fails.
                try {
                    content = (Result) task.getParser().parse(
                            result);
                } catch (ParseException e) {
                    Log.w("ifeng",
                            "ParseException occur while parsing network response for json",
                            e);
                    return null;
                } catch (Exception e) {
                    Log.w("ifeng",
                            "Exception occur while parsing network response for json",
                            e);
                    return null;
                }
            }
            return new NetworkResult<Result>(content, null);
        }
        // an empty body yields no result
        return null;
    }

    @Override
    public final String getBodyContentType() {
        return entity.getContentType().getValue();
    }

    @Override
    public final byte[] getBody() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Without params the body is an empty byte array and entity stays unset.
        if (params != null) {
            entity = params.build();
            try {
                entity.writeTo(bos);
            } catch (IOException e) {
                // HttpStack turns this into an IOException, so the request fails instead of
                // sending a cut body.
                throw new IllegalArgumentException("Failed to write multipart body", e);
            }
        }
        return bos.toByteArray();
    }
}
