/*
 * Downloads one URL into a cache directory and reports the cached file's path to a Handler. The
 * directory is on external storage, or in the app cache directory when external storage isn't
 * mounted. onStart prepares the directory and, if the file is already cached, adds an
 * If-Modified-Since header from the file's modification time; createRequest sends the headers with
 * a GET. onResponse treats 304 as done, opens the file on 200 and keeps the server's Last-Modified
 * time; onData appends each chunk. onFinish closes the stream and, only on FINISHED, stamps the
 * file time and sends the message; onError removes a partial file.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tortemex.android.games.task.ThreadTask.Status;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicHeader;

public final class CacheFetchTask extends BaseDownloadTask
{

	private Context context;
	/**
	 * Obtained once for the handler with what 141; setWhat can change what, and onFinish sends the
	 * message only when the task FINISHED.
	 */
	private Message message;
	private Bundle arguments;
	private File outputFile;
	private Header[] headers;
	private BufferedOutputStream outputStream;
	private List<NameValuePair> params;
	/**
	 * Time in milliseconds that onFinish writes onto the file, so the next onStart for the same
	 * URL sends it back as If-Modified-Since.
	 */
	private long lastModified;

	/**
	 * HTTP date pattern; Locale.US keeps day and month names in English whatever the device locale
	 * is.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

	public CacheFetchTask(Context context, Handler handler, Bundle arguments)
	{

		super();
		this.context = context;
		this.arguments = arguments;
		this.headers = new Header[0];
		this.params = null;
		this.message = Message.obtain(handler, 141);

	}

	private boolean openOutputFile()
	{

		boolean result = false;

		try
		{
			outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
			AppUtils.changePermissions("644", outputFile.getAbsolutePath());
			result = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public void onResponse(int statusCode, Map<String, String> response)
	{

		super.onResponse(statusCode, response);

		// 304 means the cached copy is current, so marking the task FINISHED lets onFinish report
		// the existing file without writing to it.
		if (statusCode == 304)
		{
			status = Status.FINISHED;
			stop();
		}
		else if (statusCode != 200 || !openOutputFile())
		{
			onError();
		}
		else
		{
			String temp = response.get("Last-Modified");
			if (!TextUtils.isEmpty(temp))
			{
				try
				{
					// HTTP dates are in GMT; a parse failure leaves lastModified at the old file
					// time set in onStart, or at 0 if the file was not cached.
					dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
					lastModified = dateFormat.parse(temp).getTime();
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onData(Object data)
	{

		try
		{
			// Each chunk is flushed at once; the cast expects the base task to deliver byte
			// arrays, and a write failure ends in onError.
			outputStream.write((byte[]) data);
			outputStream.flush();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			onError();
		}
	}

	@Override
	public void setWhat(int what)
	{
		message.what = what;
	}

	@Override
	public void onStart()
	{

		super.onStart();

		// Without a network the task stops at once and outputFile stays null, which onError
		// tolerates.
		if (!AppUtils.isNetworkAvailable(context))
		{
			stop();
			return;
		}

		String name = null;
		
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			outputFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + DownloadConstants.imageCacheDir);
		}
		else
		{
			outputFile = new File(context.getCacheDir().getAbsolutePath() + DownloadConstants.imageCacheDir);
		}

		name = AppUtils.getFileNameFromUrl(arguments.getString("http_request_url"));

		// A plain file sitting on the cache directory's path is deleted so that mkdirs can create
		// the directory.
		if (outputFile.exists())
		{
			if (!outputFile.isDirectory())
			{
				outputFile.delete();
			}
		}

		// If the directory cannot be made or the URL yields no file name, the task goes to onError
		// before any header is added.
		if ((!outputFile.exists() && !outputFile.mkdirs()) || TextUtils.isEmpty(name))
		{
			onError();
		}
		else
		{
			outputFile = new File(outputFile, name);
			try
			{
				// Ask the server only for a newer version than the cached file
				if (outputFile.exists())
				{
					lastModified = outputFile.lastModified();
					// Grows the header array by one and puts the new header last; with no earlier
					// headers, the result holds only If-Modified-Since.
					Header[] headerTemp = new Header[headers.length + 1];
					headerTemp[headerTemp.length - 1] = new BasicHeader("If-Modified-Since", dateFormat.format(new Date(
							lastModified)));
					System.arraycopy(headers, 0, headerTemp, 0, headers.length);
					headers = headerTemp;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFinish()
	{

		super.onFinish();
		try
		{
			if (outputStream != null)
			{
				try
				{
					outputStream.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
			// Only a FINISHED task (a full 200 body or a 304) stamps the time and returns the path
			// under data_cache_path.
			if (Status.FINISHED.equals(status))
			{
				outputFile.setLastModified(lastModified);
				arguments.putString("data_cache_path", outputFile.getAbsolutePath());
				message.obj = arguments;
				message.sendToTarget();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			stop();
		}
	}

	@Override
	public void onError()
	{

		super.onError();
		// A FINISHED task keeps its file; otherwise a partial cache file is deleted, or truncated
		// to zero length when the delete fails.
		if (!Status.FINISHED.equals(status))
		{
			if (outputFile != null && outputFile.exists() && outputFile.isFile())
			{
				if (!outputFile.delete())
				{
					try
					{
						System.out.println("------------->" + outputFile);
						new FileOutputStream(outputFile).close();
					}
					catch (FileNotFoundException e)
					{
						e.printStackTrace();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected HttpUriRequest createRequest()
	{

		String uri = arguments.getString("http_request_url");

		if (params != null)
		{
			String query = URLEncodedUtils.format(params, "UTF-8");
			// Parameters are appended with ? or &, depending on whether the URL already has a
			// query.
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
