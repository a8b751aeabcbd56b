package com.tortemex.news2.commons.upgrade.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.RemoteViews;

import com.tortemex.news2.commons.upgrade.UpgradeType;
import com.jaltavia.service.DownloadReceiver;

import java.io.File;

import unnamed.ApiUrls;
import unnamed.ApkFileNames;
import unnamed.ApkInstaller;
import unnamed.NotificationBuilder2;
import unnamed.UpgradeCallback;
import unnamed.UpgradeStorage;

/**
 * Receives Ground upgrade downloads and shows start, progress, finish, storage-error and retry
 * notifications. The caller sets the resource id fields before the download starts; an id of 0
 * skips that view.
 */
public class GroundReceiver extends DownloadReceiver {

	/** 是否在下载 */
	public static boolean downloading = false;
	/** 下载进度Notification布局文件ID */
	public int layoutId;
	public int largeIcon;
	/** 通知栏显示的图标 */
	public int smallIcon;
	/** progressView */
	public int progressBarId;
	/** percentView(下载百分比) */
	public int percentTextId;
	/** statusImageView */
	public int imageViewId;
	/** statusImage(resourceID) */
	public int imageRes;
	/** statusText */
	public int statusTextId;
	/** statusText */
	public CharSequence statusText;
	/** 下载通知栏ticker */
	public CharSequence ticker;
	public CharSequence downloadingTitle;

	/** 结束时提示语建ticker */
	public CharSequence finishedTitle;
	/** 结束时图标 */
	public int finishIcon;
	/** 结束时title */
	public CharSequence finishedText;

	/** 下载失败 */
	public CharSequence failedTitle;
	/** 下载失败 */
	public int failIcon;
	/** 下载失败 */
	public CharSequence failedText;

	/** 下载失败, 需要重试 */
	public CharSequence retryTitle;
	/** 重试notification加副标题 */
	public CharSequence subText;
	/** 正在下载和下载进度的notification */
	protected Notification progressNotification;
	/** 开始下载的notification */
	protected Notification startNotification;
	/** 下载完毕的notification, 报警或启动 */
	protected Notification finishNotification;
	/** SDcard不可写的notification */
	protected Notification storageErrorNotification;
	/** 重试notification */
	protected Notification retryNotification;
	protected NotificationManager notificationManager;
	public UpgradeCallback callback;

	/**
	 * The public constructor ignores its byte argument and only delegates here.
	 */
	private GroundReceiver() {
	}

	public GroundReceiver(byte b) {
		this();
	}

	/**
	 * 下载进度
	 * 
	 * @param progress
	 *            进度百分比
	 */
	@Override
	protected final void onDownloadProgress(int progress) {
		// Progress that arrives before onDownloadStart or after onDownloadDone is dropped, because
		// the progress notification exists only between them.
		if (progressNotification == null) {
			return;
		}
		// id不为空
		if (percentTextId != 0) {
			String valueOf = String.valueOf(progress);
			progressNotification.contentView.setTextViewText(percentTextId, valueOf + "%");
		}
		// progressbar
		if (progressBarId != 0) {
			// The maximum is fixed at 100, so progress is expected as a percentage from 0 to 100.
			progressNotification.contentView.setProgressBar(progressBarId, 100, progress, false);
		}
		// Start and progress share notification id 0. Each update replaces the last, and
		// onDownloadDone cancels id 0 to remove it.
		notificationManager.notify(0, progressNotification);
	}

	/**
	 * 设置下载回调函数
	 * 
	 * @param callback
	 */
	public final void setCallback(UpgradeCallback callback) {
		this.callback = callback;
	}

	/**
	 * 开始下载
	 */
	@Override
	protected final void onDownloadStart(String id, Context context) {
		downloading = true;
		// onDownloadProgress and onDownloadDone both use this manager, and onDownloadDone clears
		// it again.
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationBuilder2 notificationBuilder = new NotificationBuilder2(context);
		startNotification = notificationBuilder.setSmallIcon(smallIcon).setTicker(ticker).setAutoCancel(false).build();
		RemoteViews contentView = new RemoteViews(context.getPackageName(), layoutId);
		if (imageViewId != 0) {
			contentView.setImageViewResource(imageViewId, imageRes);
		}
		if (statusTextId != 0) {
			contentView.setTextViewText(statusTextId, statusText);
		}
		notificationBuilder = new NotificationBuilder2(context);
		progressNotification = notificationBuilder.setSmallIcon(smallIcon).setTicker(ticker).setContent(contentView).setAutoCancel(false).build();
		File file;
		// The install target is UpgradeStorage.cachedFile when it is set. Otherwise it is the apk
		// directory plus the apk name plus ".apk".
		if (UpgradeStorage.cachedFile == null) {
			file = new File(ApiUrls.apkDir, ApkFileNames.getApkName(context) + ".apk");
		} else {
			file = UpgradeStorage.cachedFile;
		}
		notificationBuilder = new NotificationBuilder2(context);
		// Tapping the finish notification starts the installer for the file chosen above, fixed
		// when the download starts.
		PendingIntent finishPI = PendingIntent.getActivity(context, 0, ApkInstaller.createInstallIntent(file), 0);
		// 下载完成时进行install操作,需要有setContentIntent
		finishNotification = notificationBuilder.setAutoCancel(true).setNoClear().setTicker(finishedTitle).setSmallIcon(finishIcon).setContentIntent(finishPI).setContentText(finishedText).build();
		// Tapping the retry notification sends this intent, carrying the download id, to a
		// service.
		Intent intent2 = new Intent("com.tortemex.news2.push.UpdateService.DOWNLOAD_NOTIFICATIOIN");
		intent2.putExtra("id", id);
		notificationBuilder = new NotificationBuilder2(context);
		storageErrorNotification = notificationBuilder.setAutoCancel(true).setNoClear().setTicker(failedTitle).setSmallIcon(failIcon).setContentText("").build();
		notificationBuilder = new NotificationBuilder2(context);
		// A random request code in [0, 100000) usually gives a separate PendingIntent instead of
		// updating an existing one via FLAG_UPDATE_CURRENT.
		retryNotification = notificationBuilder.setAutoCancel(true).setNoClear().setTicker(retryTitle).setContentIntent(PendingIntent.getService(context, (int) (Math.random() * 100000), intent2, PendingIntent.FLAG_UPDATE_CURRENT)).setSmallIcon(failIcon).setContentText(failedText).setContentTitle(subText)
				.build();
		// The first progress update replaces this start notification, because both use id 0.
		notificationManager.notify(0, startNotification);
	}

	/**
	 * 下载结束
	 * 
	 * @param success
	 *            是否下载成功
	 */
	@Override
	protected final void onDownloadDone(boolean success, Context context) {
		// The progress notification is removed before the outcome is shown. Each outcome uses its
		// own id (2 success, 3 storage, 4 retry), so they never replace each other.
		notificationManager.cancel(0);
		if (callback != null) {
			callback.onUpgradeChecked(success, context);
		}
		if (success) {
			notificationManager.notify(2, finishNotification);
		} else {
			// A failure with unwritable external storage gets the storage-error notice. Any other
			// failure offers a retry.
			if (!Environment.getExternalStorageDirectory().canWrite()) {
				notificationManager.notify(3, storageErrorNotification);
			} else {
				notificationManager.notify(4, retryNotification);
			}
		}
		// Unregisters and resets state so the next onDownloadStart begins clean; downloading
		// becomes false here.
		Context applicationContext = context.getApplicationContext();
		applicationContext.unregisterReceiver(this);
		downloading = false;
		progressNotification = null;
		notificationManager = null;
		callback = null;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String type = intent.getStringExtra("extra.com.ifeng.commans.upgrade.upgrade_type");
		// Broadcasts whose upgrade-type extra is missing or not Ground are ignored.
		if (!UpgradeType.Ground.name().equals(type)) {
			return;
		}
		super.onReceive(context, intent);
	}

}
