/*
 * Runs a request through an HttpExecutor, reads the whole response body into a byte array built on
 * pooled buffers, and returns it as a NetworkResponse with headers and elapsed time. Any status
 * outside 2xx becomes an exception. Socket and connect timeouts, including a 408 status, go to the
 * request's RetryPolicy, which either lets the loop try again or throws to end it; other I/O
 * errors end the request at once.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.jaltavia.loader.Request;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.conn.ConnectTimeoutException;

public final class HttpNetwork {

    protected final HttpExecutor httpStack;

    /**
     * Supplies both the read buffer and the output stream's backing array in entityToBytes.
     */
    protected final BufferPool byteArrayPool;

    private static int timeoutMs = 3000;

    private static int bufferSize = 4096;

    public HttpNetwork(HttpExecutor httpStack) {

        this(httpStack, new BufferPool(
                bufferSize));
    }

    private HttpNetwork(HttpExecutor httpStack, BufferPool pool) {
        this.httpStack = httpStack;
        this.byteArrayPool = pool;
    }

    /**
     * Names compare case-insensitively, so Content-Type and content-type reach the same entry;
     * when a name repeats, the later header's value replaces the earlier one.
     */
    private static Map<String, String> headersToMap(Header[] headers) {
        Map<String, String> result = new TreeMap<String, String>(
                String.CASE_INSENSITIVE_ORDER);
        for (int i = 0; i < headers.length; i++) {
            result.put(headers[i].getName(), headers[i].getValue());
        }
        return result;
    }

    /**
     * Returning normally lets performRequest's loop make another attempt; an IOException from the
     * policy ends it.
     */
    private static void attemptRetry(Request<?> request, IOException ex)
            throws IOException {
        RetryPolicy retryPolicy = request.getRetryPolicy();
        try {
            retryPolicy.retry(ex, request);
        } catch (IOException e) {
            throw e;
        }
    }

    @SuppressWarnings("resource")
    private byte[] entityToBytes(HttpEntity entity) throws IOException {
        // An unknown length of -1 becomes a 256-byte starting array through the stream's minimum;
        // a known length presizes it.
        PooledByteArrayStream bytes = new PooledByteArrayStream(
                byteArrayPool, (int) entity.getContentLength());
        byte[] buffer = null;
        try {
            InputStream in = entity.getContent();
            if (in == null) {
                throw new IOException("No inputstream returned.");
            }
            buffer = byteArrayPool.getBuf(1024);
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            // The entity is drained and the pooled buffers handed back whether the copy succeeds
            // or fails; a failure to close the content is dropped so it cannot replace the result
            // or the original exception.
            try {
                consumeEntity(entity);
            } catch (IOException e) {
            }
            byteArrayPool.returnBuf(buffer);
            bytes.close();
        }
    }

    private static void consumeEntity(HttpEntity entity) throws IOException {
        // Only a streaming entity holds an open stream that needs closing.
        if (entity != null && entity.isStreaming()) {
            InputStream in = entity.getContent();
            if (in != null) {
                in.close();
            }
        }
    }

    public final NetworkResponse performRequest(Request<?> request)
            throws IOException {
        long requestStart = SystemClock.elapsedRealtime();
        // Each pass is one attempt; the loop ends only by returning a response or by an exception.
        while (true) {
            HttpResponse response = null;
            Map<String, String> responseHeaders = Collections.emptyMap();

            try {
                Map<String, String> headers = new HashMap<String, String>();
                // The request's params become the header map given to the executor.
                if (request.getParams() != null) {
                    headers.putAll(request.getParams());
                }
                response = httpStack.execute(request, headers);
                StatusLine statusLine = response.getStatusLine();
                int statusCode = statusLine.getStatusCode();

                responseHeaders = headersToMap(response.getAllHeaders());

                byte[] responseContents = null;
                // A response without an entity yields an empty body rather than null.
                if (response.getEntity() != null)
                    responseContents = entityToBytes(response.getEntity());
                else
                    responseContents = new byte[0];

                long requestLifetime = SystemClock.elapsedRealtime()
                        - requestStart;

                AppLogger.logDebug(
                        "ifeng",
                        String.format(
                                "HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                                request, requestLifetime,
                                (responseContents != null) ? responseContents.length
                                        : "null", statusLine.getStatusCode(),
                                request.getRetryPolicy().getCurrentRetryCount()));

                if (statusCode < 200 || statusCode > 299) {
                    Log.w("ifeng", "status code: " + statusCode
                            + ", statusLine: " + statusLine.toString());
                    // A 408 is rethrown as a socket timeout so the catch below treats it as
                    // retryable.
                    if (HttpStatus.SC_REQUEST_TIMEOUT == statusCode) {
                        throw new SocketTimeoutException("statusCode: "
                                + statusCode + ", statusLine: " + statusLine);
                    }
                    throw new IOException("statusCode: " + statusCode
                            + ", statusLine: " + statusLine);
                }

                return new NetworkResponse(statusCode, responseContents,
                        responseHeaders, SystemClock.elapsedRealtime()
                        - requestStart);
            } catch (SocketTimeoutException e) {
                // These two catches must stay ahead of the IOException catch, since both exception
                // types are IOException subclasses and would otherwise end the request without a
                // retry.
                attemptRetry(request, e);
            } catch (ConnectTimeoutException e) {
                attemptRetry(request, e);
            } catch (IOException e) {
                throw e;
            }
        }
    }
}
