/*
 * Logs through android.util.Log under one fixed tag, and keeps a per-device log file in
 * app-private storage that is later uploaded as a multipart POST. getInstance must run first,
 * because it creates the file, keeps the application context and reads the dev_mode preference,
 * while the static dump and upload methods read the singleton without creating it. logStackTrace
 * replaces the file with a one-line trace, and dumpLogcatToFile appends device details and a
 * logcat dump. uploadLogFile then sends the file and deletes it once the server answers.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.jaltavia.util.HttpSender;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public final class AppLogger {
	private static final String TAG = "DemoApp";
	/**
	 * Created once by getInstance; the static dump and upload methods dereference it directly, so
	 * they rely on getInstance having run.
	 */
	private static AppLogger instance = null;
	public static boolean devMode;
	/**
	 * Read and cleared only by uploadLogFile in this class, where it decides whether an attempt
	 * with no response gets one more try.
	 */
	public static volatile boolean uploading = false;
	private Context context = null;
	/**
	 * Static and assigned only while null, so all code shares the first file chosen, named from
	 * Build.MODEL; for model X1 the name is demoapp_log_X1.txt.
	 */
	private static File logFile;
	/**
	 * Sent as the publishid field of the device line; nothing here changes it.
	 */
	private String publishId = "test";
	private HttpSender httpSender = new HttpSender();

	private AppLogger(Context context) {
		if (logFile == null) {
			logFile = context.getFileStreamPath("demoapp_log_" + Build.MODEL + ".txt");
		}
		try {
			// A failure to create the file is only printed; construction continues, and later
			// writes catch their own errors.
			FileUtils.createFileIfMissing(logFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The application context is stored rather than the caller's, so the singleton does not
		// hold on to an activity.
		this.context = context.getApplicationContext();
		// A static flag set during construction, which happens once, so it reflects the preference
		// at the first getInstance call.
		devMode = PreferenceUtil.getBoolean(this.context,"dev_mode",false);

	}

	/**
	 * Synchronized so that concurrent first calls build a single instance; the context passed on
	 * any later call is ignored.
	 */
	public static synchronized AppLogger getInstance(Context context) {
		if (instance == null) {
			instance = new AppLogger(context);
		}
		return instance;
	}

	/**
	 * 记录设备信息，并将logcat打印的日志保存至文件
	 */
	public static void dumpLogcatToFile() {
		AppLogger appLogger = instance;
		// Builds a query-string line such as mos=...&publishid=test&...&net=WIFI that describes
		// the device and its connection.
		StringBuilder sb = new StringBuilder();
		Context context = appLogger.context;
		sb.append("mos=" + DeviceUtil2.getMos());
		sb.append("&" + "publishid=" + appLogger.publishId);
		sb.append("&" + "ua=" + DeviceUtil2.getUserAgent());
		sb.append("&" + "userkey=" + DeviceUtil2.getUserKey(context));
		sb.append("&" + "softv=" + DeviceUtil2.getSoftVersion(context));
		sb.append("&net=");
		NetworkMonitor.update(context);
		String net = "";
		// Wi-Fi is checked before mobile, so a device reporting both is labelled WIFI; with
		// neither, it is OFFLINE.
		if (NetworkState.isWifi()) {
			net = "WIFI";
		} else if (NetworkState.isMobileConnected()) {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			int networkType = telephonyManager.getNetworkType();
			AppLogger.logDebug("TAG", "NetworkType " + networkType);
			// Maps the radio type to a label; any value not listed, as well as
			// NETWORK_TYPE_UNKNOWN, becomes UNKNOWN.
			switch (networkType) {
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				net = "1xRTT";
				break;
			case TelephonyManager.NETWORK_TYPE_CDMA:
				net = "CDMA";
				break;
			case TelephonyManager.NETWORK_TYPE_EDGE:
				net = "EDGE";
				break;
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				net = "HSDPA";
				break;
			case TelephonyManager.NETWORK_TYPE_HSPA:
				net = "HSPA";
				break;
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				net = "HSUPA";
				break;
			case TelephonyManager.NETWORK_TYPE_UMTS:
				net = "UMTS";
				break;
			case 12:
				net = "EVDO_B";
				break;
			case 13:
				net = "LTE";
				break;
			case 14:
				net = "EHRPD";
				break;
			case 15:
				// HSPAP
				net = "HSPAP";
				break;
			case TelephonyManager.NETWORK_TYPE_GPRS:
				net = "GPRS";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				net = "EVDO_0";
				break;
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				net = "EVDO_A";
				break;
			case TelephonyManager.NETWORK_TYPE_IDEN:
				net = "IDEN";
				break;
			case TelephonyManager.NETWORK_TYPE_UNKNOWN:
				net = "UNKNOWN";
				break;
			default:
				net = "UNKNOWN";
				break;
			}
		} else {
			net = "OFFLINE";
		}
		sb.append(net);
		// On SDK 15 and below, the dump is filtered to the DemoApp, dalvikvm and System.err tags
		// at verbose level, with every other tag silenced; on newer versions the whole buffer is
		// dumped. The -d option makes logcat print what is buffered and exit, so the read loop
		// below ends.
		String cmd = Build.VERSION.SDK_INT <= 15 ? "logcat -d -v time DemoApp:v dalvikvm:v System.err:v *:s" : "logcat -d -v time";
		// Logged under TAG before logcat runs, so the device line is already in the buffer that
		// the dump copies into the file.
		logInfo(appLogger, sb.toString());
		InputStream inputStream = null;
		OutputStream outputStream = null;
		try {
			// Appended after the stack trace that logStackTrace may have written first.
			outputStream = new FileOutputStream(logFile, true);
			inputStream = Runtime.getRuntime().exec(cmd).getInputStream();
			// Copies the process output in 2048-byte chunks, writing only the bytes that each read
			// returned.
			byte[] binfoBytes = new byte[2048];
			int len = binfoBytes.length;
			int read = 0;
			while ((read = inputStream.read(binfoBytes, 0, len)) != -1) { // 循环从输入流读取
				outputStream.write(binfoBytes, 0, read); // 将读取的输入流写入到输出流
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				inputStream.close();
				outputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 将一些标记字符，自动加上中括号
	 */
	public static void logBracketed(Class< ? > clazz, String... objects) {
		// A null or empty argument list logs nothing; ("a","b") logs "[a][b]", tagged with the
		// class's full name.
		if (objects != null && objects.length > 0) {
			StringBuffer sb = new StringBuffer("");
			for (String s : objects) {
				sb.append("[" + s + "]");
			}
			logInfo(clazz.getName(), sb.toString());
		}
	}

	/**
	 * Each log method joins its tag and message with an underscore under the fixed TAG, so
	 * logDebug("Net", 3) prints Net_3.
	 */
	public static void logDebug(Object tag, Object msgString) {
		android.util.Log.d(TAG, tag + "_" + msgString);
	}

	/**
	 * 错误日志
	 */
	public static void logErrorWithException(Object tag, Object msgString, Throwable throwable) {
		android.util.Log.e(TAG, tag + "_" + msgString, throwable);
	}

	/**
	 * 上传日志文件
	 */
	public static void uploadLogFile(String autopost) {
		// Any exception ends the call silently, leaving uploading and the file as they were.
		try {
			// When offline, nothing is sent and uploading is cleared, so the file stays for a
			// later call.
			if (NetworkState.isConnected()) {
				HttpSender h = instance.httpSender;
				String url = UrlBuilder.build("http://dev.app.example/App/Androidlog/Upload/index");
				File logFile = AppLogger.logFile;
				HttpPost post = new HttpPost(url);
				MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				entity.addPart("model", new StringBody(Build.MODEL));
				entity.addPart("imei", new StringBody(ApiUrls.imei));
				entity.addPart("type", new StringBody(autopost));
				// The whole log file is sent as the file part, and autopost goes in the type part.
				entity.addPart("file", new FileBody(logFile));
				entity.addPart("os", new StringBody(UrlBuilder.getOs()));
				entity.addPart("version", new StringBody(UrlBuilder.getVersion()));
				entity.addPart("ch", new StringBody(ApiUrls.channel));
				post.setEntity(entity);
				String json = null;
				// Any non-null response counts as success: the file is deleted and the flag is
				// cleared.
				if ((json = HttpClientFactory.executeForText(post)) != null) {
					logFile.delete();
					uploading = false;
				}
				// The flag can still be set here only when the response was null. Clearing it
				// before calling again limits this to one retry, since the second call finds it
				// false.
				if (uploading) {
					uploading = false;
					AppLogger.uploadLogFile(autopost);
				}
			} else {
				uploading = false;
			}
		} catch (Exception e) {
		}
	}

	public static void postMultipart(String url, String type, String key, String value) {
		if (NetworkState.isConnected()) {
			try {
				HttpSender h = instance.httpSender;
				// 去掉url中的查询参数
				url = url.indexOf('?') != -1 ? url.substring(0, url.indexOf('?')) : url;
				HttpPost post = new HttpPost(url);
				MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				entity.addPart("model", new StringBody(Build.MODEL));
				entity.addPart("imei", new StringBody(ApiUrls.imei));
				// The caller's key and value become one extra part next to the fixed device
				// fields; the response text is not used.
				entity.addPart(key, new StringBody(value));
				entity.addPart("type", new StringBody(type));
				entity.addPart("os", new StringBody(UrlBuilder.getOs()));
				entity.addPart("version", new StringBody(UrlBuilder.getVersion()));
				entity.addPart("ch", new StringBody(ApiUrls.channel));
				post.setEntity(entity);
				String json = null;
				json = HttpClientFactory.executeForText(post);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取堆栈信息并写入日志文件
	 * 
	 * @param throwable
	 */
	public static void logStackTrace(Throwable throwable) {
		StringWriter sw = null;
		sw = new StringWriter();
		// The trace is printed into memory, then its newlines are turned into tabs so that it
		// occupies one line of the file.
		throwable.printStackTrace(new PrintWriter(sw, true));
		writeToLogFile(sw.getBuffer().toString().replaceAll("\n", "\t"));
	}

	public static void logError(Object tag, Object msgString) {
		android.util.Log.e(TAG, tag + "_" + msgString);
	}

	/**
	 * 将数据写入日志文件
	 */
	private static void writeToLogFile(String s) {
		BufferedReader reader = null;
		BufferedWriter writer = null;
		// Errors while writing are dropped silently; only errors on close are printed.
		try {
			reader = new BufferedReader(new StringReader(s));
			// FileWriter without append truncates the file, so each call replaces its contents,
			// and dumpLogcatToFile appends after it.
			writer = new BufferedWriter(new FileWriter(logFile));
			char[] buf = new char[1024];
			int len;
			while ((len = reader.read(buf)) != -1) {
				writer.write(buf, 0, len);
			}
			writer.flush();
		} catch (Exception ex) {
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void logInfo(Object tag, Object msgString) {
		Log.i(TAG, tag + "_" + msgString);
	}

	public static void logWarning(Object tag, Object msgString) {
		Log.w(TAG, tag + "_" + msgString);
	}

}
