package com.jaltavia.service;

import android.content.Intent;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the file an intent names ("extra.com.qad.service.download_url") to its target path
 * ("extra.com.qad.service.target_path"), one intent after another, and tells a DownloadReceiver
 * about it: the start, the progress in percent and the result. Each of these broadcasts carries the
 * handled intent's extras (receivers pick their downloads by them, e.g. the upgrade type).
 */
public class DownloadService extends BaseIntentService {

    public static final String ACTION_DOWNLOAD = "action.com.qad.service.download";
    public static final String ACTION_PROGRESS = "action.com.qad.service.publish_progress";
    public static final String ACTION_DONE = "action.com.qad.service.download_done";
    public static final String EXTRA_URL = "extra.com.qad.service.download_url";
    public static final String EXTRA_TARGET = "extra.com.qad.service.target_path";
    public static final String EXTRA_PROGRESS = "extra.com.qad.service.download_progress";
    public static final String EXTRA_RESULT = "extra.com.qad.service.download_result";

    /** The intent being handled. */
    protected Intent intent;

    public DownloadService() {
        super("DownloadService");
    }

    /** Called before each download starts. */
    protected void onPrepare() {
    }

    /**
     * Called as the download goes on; reports the progress. Returning false stops the download.
     */
    public boolean onProgress(long totalSize, long progressSize, int progress) {
        Intent progressIntent = new Intent(ACTION_PROGRESS).putExtras(intent);
        progressIntent.putExtra(EXTRA_PROGRESS, progress);
        dispatch(progressIntent);
        return true;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        this.intent = intent;
        String url = intent.getStringExtra(EXTRA_URL);
        String target = intent.getStringExtra(EXTRA_TARGET);
        onPrepare();
        Intent start = new Intent(ACTION_DOWNLOAD).putExtras(intent);
        start.putExtra(EXTRA_URL, url);
        start.putExtra(EXTRA_TARGET, target);
        dispatch(start);
        boolean result = url != null && target != null && download(url, new File(target));
        Intent done = new Intent(ACTION_DONE).putExtras(intent);
        done.putExtra(EXTRA_RESULT, result);
        dispatch(done);
    }

    private boolean download(String url, File target) {
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            File dir = target.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                return false;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long total = connection.getContentLength();
            long done = 0;
            int lastProgress = -1;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        if (!onProgress(total, done, progress)) {
                            return false;
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return (!target.exists() || target.delete()) && part.renameTo(target);
        } catch (IOException e) {
            Log.w("DownloadService", "download failed: " + url + " " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (part.exists()) {
                part.delete();
            }
        }
    }
}
