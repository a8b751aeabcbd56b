/*
 * Holds one HTTP reply as HttpNetwork returns it: status, body bytes, headers and time spent on
 * the network.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

import org.apache.http.HttpStatus;

public final class NetworkResponse {

    public final int statusCode;

    public final byte[] data;

    public final Map<String, String> headers;

    public final boolean notModified;

    public final long networkTimeMs;

    public NetworkResponse(int statusCode, byte[] data,
                           Map<String, String> headers, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        // Neither constructor sets notModified, so it is always false.
        this.notModified = false;
        this.networkTimeMs = networkTimeMs;
    }

    public NetworkResponse(byte[] data) {
        // Wraps bytes as a 200 reply with no headers and zero network time.
        this(HttpStatus.SC_OK, data, Collections.<String, String> emptyMap(), 0);
    }
}
