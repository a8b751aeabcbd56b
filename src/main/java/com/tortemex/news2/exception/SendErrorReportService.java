package com.tortemex.news2.exception;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.List;

import unnamed.AppLogger;
import unnamed.DeviceInfo;
import unnamed.DeviceUtil2;

/*
 * 发送错误报告的service
 */

public class SendErrorReportService extends IntentService {

	/**
	 * "error" is the name of the IntentService worker thread.
	 */
	public SendErrorReportService() {
		super("error");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// These device fields are filled on every intent before any branch, so each upload below
		// sees them set.
		DeviceInfo.userAgent = "android_" + Build.VERSION.SDK_INT;
		DeviceInfo.channel = DeviceInfo.getAppVersionName(this);
		DeviceInfo.deviceId = DeviceUtil2.getDeviceId(this);
		DeviceInfo.appVersion = DeviceInfo.getUserAgent();
		if ("com.tortemex.intent.PUSH_APP_LIST".equals(intent.getAction())) {
			PackageManager manager = getPackageManager();
			List<PackageInfo> list = manager.getInstalledPackages(0);
			if (list != null && !list.isEmpty()) {
				StringBuilder stringBuilder = new StringBuilder();
				for (PackageInfo pak : list) {
					// Each package name gets a trailing comma, e.g. "a.b,c.d,". Null entries are
					// skipped.
					if (pak != null)
						stringBuilder.append(pak.packageName + ",");
				}
				AppLogger.postMultipart("http://dev.news.example/App/Androidlog/AppList/index/", "appList", "data", stringBuilder.toString());
			}
			stopSelf();
		} else if ("com.tortemex.intent.SEND_CRASH_LOG".equals(intent.getAction())) {// 传递崩溃日志
			Bundle extras = intent.getExtras();
			// The exception extra may be absent. Only the stack-trace step is skipped; logcat is
			// still dumped and uploaded.
			Throwable t = (Throwable) extras.get("exception");
			String type = intent.getStringExtra("type");
			if (t != null) {
				AppLogger.logStackTrace(t);
			}
			AppLogger.dumpLogcatToFile();
			AppLogger.uploadLogFile(type);
			stopSelf();
		} else if ("com.tortemex.intent.SEND_ERR_LOG".equals(intent.getAction())) {// 传递普通错误日志
			// Same as the crash path, but without a stack trace.
			String type = intent.getStringExtra("type");
			AppLogger.dumpLogcatToFile();
			AppLogger.uploadLogFile(type);
			stopSelf();
		}
	}
}
