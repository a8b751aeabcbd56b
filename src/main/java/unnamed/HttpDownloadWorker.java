/*
 * Runs one HTTP request for its task and streams the body back in chunks. run calls task.onStart
 * and returns early if the task is already stopped. Otherwise it executes the request from
 * createRequest, passes the status code and headers to handleResponse, and feeds each chunk it
 * reads to handleBody until the stream ends or the task stops. Exceptions go to task.onError and a
 * missing entity to onEmptyResponse; finish is called both after the early stop and at the end.
 */
package unnamed;

import com.tortemex.android.games.task.ThreadTask;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public final class HttpDownloadWorker extends TaskWorker {

    public HttpDownloadWorker(ThreadTask task) {
        super(task);
    }

    @Override
    public final void run() {
        task.onStart();

        // onStart may already have stopped the task, so this check comes after it and skips the
        // network entirely.
        if (task.isStopped()) {
            finish();
            return;
        }

        BasicHttpParams params = new BasicHttpParams();
        // Only the connection timeout is configured; timeout and bufferSize are inherited from
        // TaskWorker.
        HttpConnectionParams.setConnectionTimeout(params, timeout);
        HttpClient client = new DefaultHttpClient(params);
        HttpUriRequest request = null;

        try {
            request = createRequest();
            HttpResponse response = client.execute(request);

            int statusCode = response.getStatusLine().getStatusCode();

            Map<String, String> headers = new HashMap<String, String>();
            // When a header name repeats, only its last value is kept, because later puts
            // overwrite earlier ones.
            for (Header header : response.getAllHeaders()) {
                headers.put(header.getName(), header.getValue());
            }

            handleResponse(statusCode, headers);

            HttpEntity entity = response.getEntity();

            if (entity != null) {
                InputStream contentStream = entity.getContent();
                byte[] buf = new byte[this.bufferSize];
                // Stop is checked only between reads, so a chunk that is already being read is
                // still delivered.
                while (!task.isStopped()) {
                    int len = contentStream.read(buf);
                    if (len < 0) {
                        break;
                    }

                    // Each chunk is copied into an array of exactly len bytes, so handleBody never
                    // sees leftover bytes from the reused read buffer.
                    byte[] buffer = new byte[len];
                    System.arraycopy(buf, 0, buffer, 0, len);
                    handleBody(buffer);
                }
            } else {
                task.onEmptyResponse();
            }
        } catch (Exception e) {
            e.printStackTrace();
            task.onError();
        } finally {
            try {
                // The request is aborted whether the body was read to the end or the loop stopped
                // early; exceptions raised here are ignored.
                if (!request.isAborted()) {
                    request.abort();
                }
            } catch (Exception ignored) {
            }
        }

        finish();
    }
}
