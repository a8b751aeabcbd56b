/*
 * Drives a resumable HTTP download into a file that must already exist, saving progress through
 * DownloadRecordDao and posting Handler messages 101 from onStart, 102 from handleResponse, 103
 * from handleBody and 104 from onFinish. onStart checks the file and free space and adds a Range
 * header from the saved offset. createRequest builds the GET with those headers. handleResponse
 * accepts only a 206 whose Last-Modified matches the record, and opens the file at that offset.
 * handleBody appends each chunk, and onFinish closes the file and stores the final record status.
 * The order matters: handleResponse needs targetFile from onStart, and handleBody needs randomFile
 * from handleResponse.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.android.games.task.ThreadTask;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicHeader;

public final class DownloadTask2 extends BaseDownloadTask {

	/**
	 * Sent as the object of every message; its status is set to 101 at construction, and
	 * handleBody writes only while it stays 101.
	 */
	private final DownloadRecord record;
	private final DownloadRecordDao storage;
	private Context context;
	private Header[] headers;
	private List<NameValuePair> params;
	private File targetFile;
	private RandomAccessFile randomFile;
	private Handler handler;
	/**
	 * Start of the current progress window; set when the 206 response is accepted and again after
	 * each saved update.
	 */
	private long lastUpdateTime;
	private Message message;

	public DownloadTask2(final Context context, final Handler handler,
			final DownloadRecord record) {
		this(context, handler, record, (byte) 0);
	}

	private DownloadTask2(final Context context, final Handler handler,
			final DownloadRecord record, final byte key) {
		storage = new DownloadRecordDao(context);
		this.context = context;
		this.handler = handler;
		this.record = record;
		headers = new Header[0];
		params = null;
		// Stores the base class's task id and status 101 in the record before the first save, so
		// the persisted record carries both at once.
		this.record.extras.putInt("task_id", taskId);
		this.record.status = 101;
		saveRecord();
	}

	private void saveRecord() {
		storage.update2(record);
	}

	@Override
	public final void handleResponse(final int statusCode,
			final Map<String, String> header) {
		super.handleResponse(statusCode, header);
		if (statusCode == 416) {
			// 客户端请求的范围请求无法满足
			final String range = AppUtils.lookupValue("Content-Range", header);
			if (TextUtils.isEmpty(range)
					|| (!range.endsWith("/" + targetFile.length()))) {
				record.extras.putString("error", "文件解析错误");
				cancel();
			} else {
				status = ThreadTask.Status.FINISHED;
				stop();
			}
		} else if (statusCode == 206 && header != null) {
			// 客户端已经成功发送了一个范围请求，并且服务器成功的执行了这部分的 GET 请求。
			lastUpdateTime = System.currentTimeMillis();
			final String Last_Modified = AppUtils.lookupValue("Last-Modified",
					header);
			// A missing Last-Modified fails the task. A different one (compared ignoring case)
			// cancels it, and the cancel branch of onFinish then resets both sizes to 0.
			if (TextUtils.isEmpty(Last_Modified)) {
				fail();
			} else if (!Last_Modified.equalsIgnoreCase(record.lastModified)) {
				// 文件被修改过
				record.extras.putString("error", "检测到新版本");
				cancel();
			} else {
				try {
					// rwd mode writes content synchronously to the device; seeking to
					// downloadedSize lines up with the Range offset sent from onStart.
					randomFile = new RandomAccessFile(targetFile, "rwd");
					randomFile.seek(record.downloadedSize);
				} catch (final IOException e) {
					e.printStackTrace();
					fail();
					return;
				}
				// Baseline time and byte count for the speed that handleBody computes.
				record.extras.putLong("startDownloadTime", lastUpdateTime);
				record.extras.putLong("startDownloadByte", record.downloadedSize);
				message = new Message();
				message.what = 102;
				message.obj = record;
				handler.sendMessage(message);
			}
		} else {
			// Any other status, including a 200 full response or a 206 without headers, fails the
			// task.
			fail();
		}
	}

	@Override
	public final void setHandler(final Handler handler) {
		if (handler != null) {
			this.handler = handler;
		}
	}

	@Override
	public final void handleBody(final Object body) {
		// A stop request, or a record status changed away from 101, ends the transfer before
		// anything is written.
		if (isStopped() || record.status != 101) {
			stop();
			return;
		}
		try {
			randomFile.write((byte[]) body);
			record.downloadedSize += ((byte[]) body).length;
			// Saves and notifies about once every 1.5 s, plus once when the last byte arrives.
			if (System.currentTimeMillis() - lastUpdateTime > 1500
					|| record.downloadedSize == record.totalBytes) {
				saveRecord();
				lastUpdateTime = System.currentTimeMillis();
				// Speed in bytes per second over the window, divided as integers before the *1000:
				// 300000 bytes in 1500 ms gives 300000/1501 = 199, so 199000. The +1 keeps the
				// divisor above zero.
				record.speed = (record.downloadedSize - record.extras.getLong("startDownloadByte"))
						/ ((lastUpdateTime - record.extras
								.getLong("startDownloadTime")) + 1) * 1000;
				record.extras.putLong("startDownloadTime", lastUpdateTime);
				record.extras.putLong("startDownloadByte", record.downloadedSize);
				message = new Message();
				message.what = 103;
				message.obj = record;
				handler.sendMessage(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			record.extras.putString("error", "文件写入失败");
			fail();
		}

	}

	@Override
	public final DownloadRecord getRecord() {
		return record;
	}

	@Override
	public final boolean supportsResume() {
		return true;
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Clears an error left by a previous run, so the defaults onFinish adds only when no error
		// is present apply again.
		record.extras.remove("error");

		if (TextUtils.isEmpty(record.filePath)) {
			record.extras.putString("error", "文件信息丢失");
			cancel();
			return;
		}

		targetFile = new File(record.filePath);

		// onStart cancels rather than creating a missing file.
		if (!targetFile.exists() || !targetFile.isFile()) {
			record.extras.putString("error", "文件不存在");
			cancel();
		} else if (!AppUtils.hasEnoughSpace(targetFile.getAbsolutePath(),
				record.totalBytes)) {
			record.extras.putString("error",
					(targetFile.getAbsolutePath()
							.contains(AppUtils.getPackageName(context)) ? "手机"
							: "SD") + "存储不足");
			fail();
		} else {
			// Resumes from the smaller of the saved offset and the real file length: a saved 5000
			// with a 3000-byte file sends Range bytes=3000-.
			record.downloadedSize = targetFile.length() < record.downloadedSize ? targetFile.length()
					: record.downloadedSize; // 任务当前进度
			// Copies headers into an array one longer, with Range in the last place, so any
			// headers already set are kept.
			Header[] header = new Header[this.headers.length + 1];
			header[(header.length - 1)] = new BasicHeader("Range", "bytes="
					+ record.downloadedSize + "-");
			System.arraycopy(this.headers, 0, header, 0, this.headers.length);
			this.headers = header;
			message = new Message();
			message.what = 101;
			message.obj = record;
			handler.sendMessage(message);
		}
	}

	@Override
	public final void onFinish() {
		super.onFinish();
		record.speed = 0;
		// randomFile stays null when no 206 response was accepted.
		if (randomFile != null) {
			try {
				randomFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			// 105 is stored unless the download completed and parsed as a package, which stores
			// 102.
			int status = 105;
			// Switches on the fixed case numbers from statusIndexMap, not on raw ordinals.
			switch (statusIndexMap()[this.status.ordinal()]) {
			case 1: // Status.PENDING:
			case 2: // Status.RUNNING:
			case 6: // Status.FAILURE:
				if (!record.extras.containsKey("error")) {
					record.extras.putString("error", "连接失败");
				}
				break;
			case 3: // Status.FINISHED:
				// A finished file must parse as a package archive. Success reports two events and
				// copies package name and version into the record. Failure resets both sizes, so
				// the next onStart sends Range bytes=0-.
				final PackageInfo pi = AppUtils.getArchiveInfo(context,
						record.filePath);
				if (pi != null) {
					UmsAgent.reportActivity(context.getApplicationContext(),
							"所有游戏<下载完成>");
					UmsAgent.reportActivity(context.getApplicationContext(),
							String.valueOf(record.name) + "<下载完成>");
					status = 102;
					record.packageName = pi.packageName;
					record.versionName = pi.versionName;
					record.updatedTime = System.currentTimeMillis();
				} else {
					record.extras.putString("error", "文件解析错误");
					record.downloadedSize = 0;
					record.totalBytes = 0;
				}
				break;
			case 4: // Status.CANCEL:
				record.downloadedSize = 0;
				record.totalBytes = 0;
				if (!record.extras.containsKey("error")) {
					record.extras.putString("error", "下载错误");
				}
				break;
			case 7: // Status.DESTROIED:
				// Destroyed tasks return without saving or sending a message; finally still calls
				// stop.
				return;
			// Pause falls through to default: status 105 with no error added.
			case 5: // Status.PAUSE:

			default:
				break;
			}

			record.status = status;
			saveRecord();

			message = new Message();
			message.what = 104;
			message.obj = record;
			handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			stop();
		}
	}

	@Override
	protected final HttpUriRequest createRequest() {

		String url = record.downloadUrl;

		if (!TextUtils.isEmpty(url)) {
			// Query parameters are added only when params is non-null, joined with ? or &
			// depending on whether the URL already has a query.
			if (params != null) {

				final String queryParams = URLEncodedUtils.format(params,
						"UTF-8");

				if (!url.contains("?")) {
					url += ("?" + queryParams);
				} else {
					url += ("&" + queryParams);
				}

			}
		}

		final HttpGet request = new HttpGet(url);
		// These include the Range header added in onStart.
		request.setHeaders(headers);
		return request;
	}

	/**
	 * Built lazily; maps each Status ordinal to the fixed case number used in onFinish.
	 */
	private static int[] statusIndexes;

	private static int[] statusIndexMap() {
		int[] indexes = statusIndexes;
		if (indexes == null) {
			// Each constant is set in its own try, so a constant missing at run time
			// (NoSuchFieldError) leaves 0 and falls to default. Concurrent first calls may each
			// build an identical array.
			indexes = new int[ThreadTask.Status.values().length];
			try {
				indexes[ThreadTask.Status.CANCEL.ordinal()] = 4;
			} catch (final NoSuchFieldError ignored) {
			}
			try {
				indexes[ThreadTask.Status.DESTROIED.ordinal()] = 7;
			} catch (final NoSuchFieldError ignored) {
			}
			try {
				indexes[ThreadTask.Status.FAILURE.ordinal()] = 6;
			} catch (final NoSuchFieldError ignored) {
			}
			try {
				indexes[ThreadTask.Status.FINISHED.ordinal()] = 3;
			} catch (final NoSuchFieldError ignored) {
			}
			try {
				indexes[ThreadTask.Status.PAUSE.ordinal()] = 5;
			} catch (final NoSuchFieldError ignored) {
			}
			try {
				indexes[ThreadTask.Status.PENDING.ordinal()] = 1;
			} catch (final NoSuchFieldError ignored) {
			}
			try {
				indexes[ThreadTask.Status.RUNNING.ordinal()] = 2;
			} catch (final NoSuchFieldError ignored) {
			}
			statusIndexes = indexes;
		}
		return indexes;
	}

}
