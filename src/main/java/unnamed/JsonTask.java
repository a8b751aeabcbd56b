/*
 * Runs a GET built from a Bundle holding a URL, headers and query parameters, and hands the
 * response body back to a Handler as a string inside that same Bundle. The constructor converts
 * the header and parameter sub-bundles once. onResponse tags the bundle with the task id and
 * cancels on any non-200 status, and onData stores the body under JSON. onFinish blanks JSON
 * unless the task FINISHED, then sends the bundle with what 123 unless setWhat changed it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.tortemex.android.games.task.ThreadTask.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

public final class JsonTask<T> extends GenericDownloadTask<T>
{
	private final Message message;

	private int messageWhat = 123;
	private Header[] headers;
	private List<NameValuePair> params;
	private Bundle arguments;

	public JsonTask(Handler handler, Bundle arguments)
	{

		super();
		this.message = Message.obtain(handler);
		this.arguments = arguments;
		this.headers = toHeaders(arguments.getBundle("http_request_headers"));
		this.params = toParams(arguments.getBundle("http_request_params"));

	}

	private static Header[] toHeaders(Bundle data)
	{

		Header[] result = null;

		if (data != null && !data.isEmpty())
		{
			// Values are read with getString, so non-string entries become null values; a missing
			// or empty bundle gives null instead of an array.
			result = new Header[data.size()];
			int i = 0;
			Set<String> keys = data.keySet();
			for (String name : keys)
			{
				result[i++] = new BasicHeader(name, data.getString(name));
			}
		}

		return result;
	}

	private static List<NameValuePair> toParams(Bundle bundle)
	{

		List<NameValuePair> result = null;

		if (bundle != null && !bundle.isEmpty())
		{
			result = new ArrayList<NameValuePair>();
			Set<String> keys = bundle.keySet();
			for (String name : keys)
			{
				result.add(new BasicNameValuePair(name, bundle.getString(name)));
			}
		}

		return result;
	}

	@Override
	public void onResponse(int statusCode, Map<String, String> response)
	{

		super.onResponse(statusCode, response);
		arguments.putInt("task_id", taskId);
		if (statusCode != 200)
		{
			cancel();
		}
	}

	@Override
	public void onData(Object data)
	{

		if (data != null)
		{
			// A null body is stored as an empty string, so receivers find a JSON key once data
			// arrives.
			arguments.putString("JSON", data.toString());
		}
		else
		{
			arguments.putString("JSON", "");
		}
	}

	@Override
	public void setWhat(int what)
	{
		messageWhat = what;
	}

	@Override
	public void onFinish()
	{

		super.onFinish();

		// A cancelled or failed request always sends an empty JSON string and never partial data.
		if (!Status.FINISHED.equals(status))
		{
			arguments.putString("JSON", "");
		}

		message.what = messageWhat;
		message.obj = arguments;
		message.sendToTarget();
		stop();
	}

	@Override
	protected HttpUriRequest createRequest()
	{

		String uri = arguments.getString("http_request_url");

		if (params != null)
		{
			String query = URLEncodedUtils.format(params, "UTF-8");

			// A.php?x=1 with parameter y=2 becomes a.php?x=1&y=2; a.php with y=2 becomes
			// a.php?y=2.
			if (!uri.contains("?"))
			{
				uri += "?" + query;
			}
			else
			{
				uri += "&" + query;
			}
		}

		final HttpGet result = new HttpGet(uri);
		result.setHeaders(headers);
		return result;
	}

}
