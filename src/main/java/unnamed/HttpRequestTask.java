/*
 * Runs one HTTP exchange for a ThreadTask on the worker thread. It builds a client with the
 * worker's connection timeout and sends the task's request. It passes the status and headers, then
 * the parsed body, to the task, and always calls finish. Any exception fails the task, and the
 * request is aborted at the end.
 */
package unnamed;

import com.tortemex.android.games.task.ThreadTask;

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
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONTokener;

public final class HttpRequestTask<T> extends TaskWorker {

	public HttpRequestTask(ThreadTask task) {
		super(task);
	}

	@Override
	public void run() {

		HttpResponse response;
		Object data = null;
		HttpUriRequest request = null;
		final HttpParams tmpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(tmpParams, this.timeout);
		final HttpClient httpClient = new DefaultHttpClient(tmpParams);

		try {
			request = createRequest();
			response = httpClient.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();

			final Header[] headers = response.getAllHeaders();
			final Map<String, String> headerMap = new HashMap<String, String>();

			// When a header name repeats, only its last value is kept.
			for (final Header header : headers) {
				headerMap.put(header.getName(), header.getValue());
			}

			handleResponse(statusCode, headerMap);

			final HttpEntity entity = response.getEntity();

			// handleResponse may have stopped the task, in which case the body is never read.
			if (task.isStopped() || entity == null) {
				task.stop();
			} else {

				final String tmp = EntityUtils.toString(entity).trim();
				// Only text starting with { or [ is parsed; any other text, or a parse failure,
				// passes null.
				if (tmp.startsWith("{") || tmp.startsWith("[")) {
					try {
						data = new JSONTokener(tmp).nextValue();
					} catch (final JSONException e) {
						e.printStackTrace();
					}
				}

				handleBody(data);

			}

		} catch (final Exception e) {
			e.printStackTrace();
			task.fail();
		} finally {

			// finish runs before the abort, so onFinish sees the final status even after an
			// exception.
			finish();

			if (request != null) {
				try {
					if (!request.isAborted()) {
						request.abort();
					}
				} catch (final Exception ex) {
				}
			}

		}

	}

}
