package com.tortemex.news2.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.tortemex.android.games.bean.DownloadRecord;

import java.io.File;
import java.util.ArrayList;

import unnamed.ApkInstaller;
import unnamed.DownloadBinder;
import unnamed.DownloadConstants;
import unnamed.DownloadListener2;
import unnamed.DownloadRecordDao;
import unnamed.DownloadThread;
import unnamed.NotificationBuilder2;

/**
 * Downloads the APKs that ads and pages offer: each start intent names one ("downloadUrl", saved
 * as "apkName".apk). Every download is a DownloadThread, recorded in the download table (task type
 * "app") from waiting (100) through downloading (101) to downloaded (102); a finished file goes to
 * the package installer. A notification per download opens DownloadManageActivity at its index,
 * which binds here to follow the progress.
 */
public class DownLoadAppService extends Service {

    private static final int NOTIFICATION_BASE = 0x4400;

    private final ArrayList<DownloadThread> threads = new ArrayList<DownloadThread>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadListener2 listener;
    private int listenerIndex = -1;

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("downloadUrl");
        if (TextUtils.isEmpty(url)) {
            return START_NOT_STICKY;
        }
        synchronized (threads) {
            for (DownloadThread thread : threads) {
                if (url.equals(thread.url) && thread.isAlive()) {
                    return START_NOT_STICKY;
                }
            }
        }
        String apkName = intent.getStringExtra("apkName");
        if (TextUtils.isEmpty(apkName)) {
            apkName = "temp_" + System.currentTimeMillis();
        }
        DownloadRecord record = new DownloadRecord();
        record.taskType = "app";
        record.gameId = apkName;
        record.name = apkName;
        record.downloadUrl = url;
        record.status = 100;
        record.createTime = System.currentTimeMillis();
        new DownloadRecordDao(this).insert(record);

        DownloadThread thread = new DownloadThread(this, record, new File(downloadDir(), apkName + ".apk"));
        int index;
        synchronized (threads) {
            threads.add(thread);
            index = threads.size() - 1;
        }
        notify(index, apkName);
        thread.start();
        return START_NOT_STICKY;
    }

    private File downloadDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new File(Environment.getExternalStorageDirectory(), DownloadConstants.dataDir);
        }
        return getFilesDir();
    }

    private void notify(int index, String apkName) {
        // DownloadManageActivity, named so that this service builds without the screen
        Intent open = new Intent().setClassName(this, "com.tortemex.news2.activity.DownloadManageActivity");
        open.putExtra("index", index);
        PendingIntent pending = PendingIntent.getActivity(this, index, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationBuilder2(this).setSmallIcon(android.R.drawable.stat_sys_download)
                .setTicker(apkName).setContentTitle(apkName).setContentText("下载中").setContentIntent(pending).build();
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_BASE + index, notification);
    }

    /** The downloads of this run, in the order they were started (the index of a notification). */
    public ArrayList<DownloadThread> getDownloadThreads() {
        synchronized (threads) {
            return new ArrayList<DownloadThread>(threads);
        }
    }

    /** Sends the progress and end of the download at index to the listener, until release(). */
    public void bindProgressListener(int index, DownloadListener2 listener) {
        this.listenerIndex = index;
        this.listener = listener;
    }

    public void release() {
        listener = null;
        listenerIndex = -1;
    }

    private boolean isFollowed(DownloadThread thread) {
        synchronized (threads) {
            return listener != null && listenerIndex == threads.indexOf(thread);
        }
    }

    /** Called by a DownloadThread when its percentage changes. */
    public void onProgress(final DownloadThread thread, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFollowed(thread)) {
                    listener.onProgress(percent);
                }
            }
        });
    }

    /** Called by a DownloadThread whose file is complete: it goes to the package installer. */
    public void onDownloaded(final DownloadThread thread, final File file) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelNotification(thread);
                if (isFollowed(thread)) {
                    listener.onDownloaded(file);
                } else {
                    startActivity(ApkInstaller.createInstallIntent(file));
                }
            }
        });
    }

    /** Called by a DownloadThread that failed or was cancelled. */
    public void onFailed(final DownloadThread thread) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelNotification(thread);
                if (isFollowed(thread)) {
                    listener.onFailed();
                }
            }
        });
    }

    private void cancelNotification(DownloadThread thread) {
        int index;
        synchronized (threads) {
            index = threads.indexOf(thread);
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_BASE + index);
    }
}
