package unnamed;

import com.jaltavia.loader.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;

/**
 * Runs a request over HttpClientFactory's client: a POST when the request has a body, else a GET.
 * The timeout is the retry policy's current one.
 */
public final class HttpStack implements HttpExecutor {

    @Override
    public final HttpResponse execute(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException {
        HttpRequestBase httpRequest;
        try {
            byte[] body = request.getBody();
            DataRequest<?, ?, ?> task = request.getTask();
            // data names its URLs on the given hosts: they go to the host set now
            String url = ApiUrls.onHost(request.getUrl());
            if (body != null || task.isPost()) {
                HttpPost post = new HttpPost(url);
                if (body != null) {
                    ByteArrayEntity entity = new ByteArrayEntity(body);
                    entity.setContentType(request.getBodyContentType());
                    post.setEntity(entity);
                }
                httpRequest = post;
            } else {
                httpRequest = new HttpGet(url);
            }
        } catch (IllegalArgumentException e) {
            throw new IOException("bad url: " + request.getUrl(), e);
        }
        Map<String, String> headers = request.getTask().getRequestHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                httpRequest.setHeader(e.getKey(), e.getValue());
            }
        }
        for (Map.Entry<String, String> e : additionalHeaders.entrySet()) {
            httpRequest.setHeader(e.getKey(), e.getValue());
        }
        int timeoutMs = request.getRetryPolicy().getCurrentTimeout();
        httpRequest.setConfig(RequestConfig.custom().setConnectTimeout(timeoutMs)
                .setSocketTimeout(timeoutMs).build());
        return HttpClientFactory.getClient().execute(httpRequest);
    }
}
