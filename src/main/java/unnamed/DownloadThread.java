package unnamed;

import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.news2.service.DownLoadAppService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One APK download of DownLoadAppService. It writes the file and keeps its download record up to
 * date: 101 with the total size once the server answers, the bytes so far about every 1.5 s, 102
 * with the file path when complete. A failed download is left paused (105) with an "error" note;
 * setting cancelled stops it, deletes the part written and marks the record to be dropped (108).
 */
public final class DownloadThread extends Thread {

    public final String appName;
    public final String url;
    /** Percentage downloaded. */
    public volatile int progress;
    public volatile boolean cancelled;

    private final DownLoadAppService service;
    private final DownloadRecord record;
    private final DownloadRecordDao dao;
    private final File target;

    public DownloadThread(DownLoadAppService service, DownloadRecord record, File target) {
        this.service = service;
        this.record = record;
        this.target = target;
        this.appName = record.name;
        this.url = record.downloadUrl;
        this.dao = new DownloadRecordDao(service);
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        boolean complete = false;
        try {
            connection = (HttpURLConnection) new URL(ApiUrls.onHost(url)).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != 200) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            File dir = target.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new java.io.IOException("no folder " + dir);
            }
            record.totalBytes = connection.getContentLength();
            record.downloadedSize = 0;
            record.filePath = target.getAbsolutePath();
            record.mimeType = String.valueOf(connection.getContentType());
            record.status = 101;
            save();
            long saved = System.currentTimeMillis();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while (!cancelled && (read = in.read(buffer)) >= 0) {
                    out.write(buffer, 0, read);
                    record.downloadedSize += read;
                    int percent = record.totalBytes > 0 ? (int) (100 * record.downloadedSize / record.totalBytes) : 0;
                    if (percent != progress) {
                        progress = percent;
                        service.onProgress(this, percent);
                    }
                    if (System.currentTimeMillis() - saved > 1500) {
                        save();
                        saved = System.currentTimeMillis();
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            complete = !cancelled && (record.totalBytes <= 0 || record.downloadedSize == record.totalBytes);
            if (!complete && !cancelled) {
                record.extras.putString("error", "下载不完整");
            }
        } catch (Exception e) {
            e.printStackTrace();
            record.extras.putString("error", "连接失败");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (complete) {
            progress = 100;
            record.totalBytes = record.downloadedSize;
            record.status = 102;
        } else if (cancelled) {
            target.delete();
            record.status = 108;
        } else {
            record.status = 105;
        }
        save();
        if (complete) {
            service.onDownloaded(this, target);
        } else {
            service.onFailed(this);
        }
    }

    private void save() {
        record.updatedTime = System.currentTimeMillis();
        dao.update2(record);
    }
}
