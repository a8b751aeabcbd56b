/*
 * Downloads a game package file for a DownloadRecord, saving the record's progress and status
 * through a DAO and reporting them to a Handler. The constructor resets the record to status 100
 * and saves it. onStart clears any earlier error and posts what 101. onResponse validates the
 * response, picks a storage location with enough room, opens the output file, copies response
 * metadata into the record, sets status 101 and posts 102. onData writes chunks and saves and
 * posts progress (103) about every 1.5 seconds. onFinish maps the task's final status to a record
 * status, saves it and posts 104.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tortemex.android.games.bean.DownloadRecord;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;

public final class FileDownloadTask extends BaseDownloadTask
{

	private Context context;
	private Handler handler;
	private final DownloadRecord record;
	private File outputFile;
	private BufferedOutputStream outputStream;
	private Message message;
	private long startTime;
	private Header[] headers;
	private List<NameValuePair> params;
	/**
	 * Every status change goes through saveRecord, so the stored record matches what the Handler
	 * receives.
	 */
	private final DownloadRecordDao recordStore;

	public FileDownloadTask(Context context, Handler handler, DownloadRecord record)
	{

		super();
		recordStore = new DownloadRecordDao(context);
		this.context = context;
		this.handler = handler;
		this.headers = new Header[0];
		this.params = null;
		this.record = record;
		// Stores this task's id in the extras, which travel with the record in every message.
		this.record.extras.putInt("task_id", this.taskId);
		this.record.downloadedSize = 0;
		this.record.totalBytes = 0;
		this.record.status = 100;
		saveRecord();
	}

	private void saveRecord()
	{
		recordStore.update2(record);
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

		boolean opened = false;
		super.onResponse(statusCode, response);

		// A non-200 status or a missing response cancels with an error text in extras, which
		// onFinish keeps instead of its generic error.
		if (statusCode != 200 || response == null)
		{
			record.extras.putString("error", "连接错误");
			cancel();
			return;
		}

		String value = AppUtils.lookupValue("Content-Length", response);

		// A missing Content-Length gives 0 and is handled like a failed connection, because the
		// space checks below need the size.
		record.totalBytes = TextUtils.isEmpty(value) ? 0 : Long.valueOf(value);

		if (record.totalBytes == 0)
		{
			record.extras.putString("error", "连接错误");
			cancel();
			return;
		}

		String destination = null;

		// Prefer external storage, then the secondary storage, then the app's internal files directory
		if (Environment.getExternalStorageState().equals("mounted"))
		{
			String externalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			if (AppUtils.hasEnoughSpace(externalPath, record.totalBytes))
			{
				destination = externalPath + DownloadConstants.dataDir;
			}
		}

		String secondaryPath = AppUtils.getExternalSdPath();

		// The secondary path is tried only when the primary one gave no destination; too little
		// room there leaves it null, so internal storage is tried next.
		if (TextUtils.isEmpty(destination) && !TextUtils.isEmpty(secondaryPath))
		{
			if (AppUtils.hasEnoughSpace(secondaryPath, record.totalBytes))
			{
				destination = secondaryPath + DownloadConstants.dataDir;
			}
			else
			{
				destination = null;
			}
		}

		// Internal storage is used as it is, without the data subdirectory that the external paths
		// get.
		if (TextUtils.isEmpty(destination))
		{
			String internalPath = context.getFilesDir().getAbsolutePath();
			if (AppUtils.hasEnoughSpace(internalPath, record.totalBytes))
			{
				destination = internalPath;
			}
		}

		if (TextUtils.isEmpty(destination))
		{
			record.extras.putString("error", "存储容量不足");
			cancel();
			return;
		}

		outputFile = new File(destination);

		// A plain file on the directory's path is removed so that mkdirs can succeed.
		if (outputFile.exists() && !outputFile.isDirectory())
		{
			outputFile.delete();
		}

		String fileName = AppUtils.getFileNameFromUrl(record.downloadUrl);

		if (!TextUtils.isEmpty(fileName) && (outputFile.exists() || outputFile.mkdirs()))
		{
			// The recomId and gameId prefix keeps files with the same name from different records
			// apart; for example, ids 7 and 42 with game.apk give 7-42-game.apk.
			outputFile = new File(outputFile, new StringBuilder().append(record.recomId).append("-").append(record.gameId).append("-")
					.append(fileName).toString());
			opened = true;
		}

		// opened stays false when the URL has no file name or the directory cannot be made.
		if (!opened || !openOutputFile())
		{
			record.extras.putString("error", "文件创建失败");
			cancel();
			return;
		}

		record.filePath = outputFile.getAbsolutePath();

		String eTag = AppUtils.lookupValue("eTag", response);

		if (!TextUtils.isEmpty(eTag))
		{
			record.etag = eTag;
		}

		String lastModified = AppUtils.lookupValue("Last-Modified", response);

		if (!TextUtils.isEmpty(lastModified))
		{
			record.lastModified = lastModified;
		}

		String contentType = AppUtils.lookupValue("Content-Type", response);

		if (!TextUtils.isEmpty(contentType))
		{
			record.mimeType = contentType;
		}

		// startTime and the two extras values form the baseline for the first speed sample in
		// onData.
		startTime = System.currentTimeMillis();
		record.extras.putLong("startDownloadTime", startTime);
		record.extras.putLong("startDownloadByte", record.downloadedSize);
		// Status 101 is what onData requires; any other status makes onData stop the task.
		record.status = 101;
		saveRecord();
		message = new Message();
		message.what = 102;
		message.obj = record;
		this.handler.sendMessage(message);

	}

	@Override
	public void setHandler(Handler handler)
	{
		// A null handler is ignored, so a reused task keeps its current message target.
		if (handler != null)
		{
			this.handler = handler;
		}
	}

	@Override
	public void onData(Object data)
	{

		// Checked on every chunk, so a stop, or a change to record.status from outside, ends the
		// download at the next chunk.
		if (isStopped() || record.status != 101)
		{
			stop();
			return;
		}

		try
		{
			outputStream.write((byte[]) data);
			outputStream.flush();
			record.downloadedSize += ((byte[]) data).length;
			long current = System.currentTimeMillis();
			// Progress is saved and posted once more than 1.5 seconds have passed, and also when
			// the byte count reaches Content-Length.
			if (current - startTime > 1500 || record.downloadedSize == record.totalBytes)
			{
				saveRecord();
				startTime = System.currentTimeMillis();
				// Speed is the bytes since the last sample divided by the elapsed milliseconds
				// plus one, then multiplied by 1000. For example, 30000 bytes over 1499 ms gives
				// 30000/1500 = 20, then 20000 per second. The +1 avoids dividing by zero, and the
				// integer division happens before the multiply.
				record.speed = (record.downloadedSize - record.extras.getLong("startDownloadByte"))
						/ (startTime - record.extras.getLong("startDownloadTime") + 1) * 1000;
				record.extras.putLong("startDownloadTime", startTime);
				record.extras.putLong("startDownloadByte", record.downloadedSize);
				message = new Message();
				message.what = 103;
				message.obj = record;
				handler.sendMessage(message);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			record.extras.putString("error", "文件写入失败");
			fail();
		}
	}

	@Override
	public DownloadRecord getRecord()
	{
		return record;
	}

	@Override
	public boolean supportsResume()
	{
		return true;
	}

	@Override
	public void onStart()
	{

		super.onStart();
		record.extras.remove("error");
		message = new Message();
		message.what = 101;
		message.obj = record;
		handler.sendMessage(message);

	}

	@Override
	public void onFinish()
	{

		super.onFinish();
		// The speed is cleared so a record that has ended never shows a stale rate.
		record.speed = 0;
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

		try
		{
			// 105 is the record status for every outcome except a FINISHED download whose archive
			// parses as a package, which gets 102.
			int newStatus = 105;
			switch (status)
			{
				case CANCEL:
					// A cancelled download discards its sizes; an error text already set in
					// onResponse is kept.
					record.downloadedSize = 0;
					record.totalBytes = 0;
					if (!record.extras.containsKey("error"))
					{
						record.extras.putString("error", "下载错误");
					}
					break;
				case FINISHED:
					StringBuilder eventName = null;
					// The file must parse as a package archive; otherwise the sizes are reset and
					// a parse error is stored under status 105.
					PackageInfo packageInfo = AppUtils.getArchiveInfo(context, record.filePath);
					if (packageInfo != null)
					{
						UmsAgent.reportActivity(context, "所有游戏<下载完成>");
						eventName = new StringBuilder();
						eventName.append(record.name).append("<下载完成>");
						UmsAgent.reportActivity(context, eventName.toString());
						newStatus = 102;
						record.packageName = packageInfo.packageName;
						record.versionName = packageInfo.versionName;
						record.updatedTime = System.currentTimeMillis();
					}
					else
					{
						record.extras.putString("error", "文件解析错误");
						record.downloadedSize = 0;
						record.totalBytes = 0;
					}
					break;
				// A destroyed task returns without saving or posting, but the finally block still
				// stops it.
				case DESTROIED:
					return;
				case FAILURE:
				case PENDING:
				case RUNNING:
					if (!record.extras.containsKey("error"))
					{
						record.extras.putString("error", "下载错误");
					}
					break;
				default:
					break;
			}

			record.status = newStatus;
			saveRecord();
			message = new Message();
			message.what = 104;
			message.obj = record;
			handler.sendMessage(message);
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
	protected HttpUriRequest createRequest()
	{

		String uri = record.downloadUrl;

		if (!TextUtils.isEmpty(uri) && params != null)
		{
			String query = URLEncodedUtils.format(params, "UTF-8");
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
