package unnamed;

import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;

/**
 * One shared HTTP client with the app's timeouts, for the direct calls outside the request queue.
 */
public final class HttpClientFactory {

    static final int CONNECT_TIMEOUT_MS = 10000;

    static final int SOCKET_TIMEOUT_MS = 20000;

    private static CloseableHttpClient client;

    private HttpClientFactory() {
    }

    static synchronized CloseableHttpClient getClient() {
        if (client == null) {
            RequestConfig config = RequestConfig.custom()
                    .setConnectTimeout(CONNECT_TIMEOUT_MS)
                    .setSocketTimeout(SOCKET_TIMEOUT_MS).build();
            // Plain http only: the platform's own org.apache.http.conn.ssl classes stand in front
            // of httpclient's and break its SSL socket factory.
            PoolingHttpClientConnectionManager connections = new PoolingHttpClientConnectionManager(
                    RegistryBuilder.<ConnectionSocketFactory>create()
                            .register("http", PlainConnectionSocketFactory.getSocketFactory()).build());
            connections.setMaxTotal(20);
            connections.setDefaultMaxPerRoute(10);
            client = HttpClients.custom().setDefaultRequestConfig(config)
                    .setConnectionManager(connections).build();
        }
        return client;
    }

    public static HttpResponse execute(HttpUriRequest request) throws IOException {
        // a URL on one of the given hosts goes to the host set now (ApiUrls.onHost)
        if (request instanceof HttpRequestBase) {
            String url = request.getURI().toString();
            String moved = ApiUrls.onHost(url);
            if (!moved.equals(url)) {
                ((HttpRequestBase) request).setURI(URI.create(moved));
            }
        }
        return getClient().execute(request);
    }

    /** The body of a 2xx answer as text; null for any other status. */
    public static String executeForText(HttpUriRequest request) throws IOException {
        HttpResponse response = execute(request);
        int status = response.getStatusLine().getStatusCode();
        String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
        return status >= 200 && status < 300 ? body : null;
    }

    /** The answer to a GET of the url, as the upgrade check reads it. */
    public static HttpResponse create(String url) throws IOException {
        return execute(url);
    }

    /** A GET of the url. */
    public static HttpResponse execute(String url) throws IOException {
        try {
            return execute(new HttpGet(url));
        } catch (IllegalArgumentException e) {
            throw new IOException("bad url: " + url, e);
        }
    }
}
