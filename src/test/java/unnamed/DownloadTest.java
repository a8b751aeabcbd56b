package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.android.games.task.ThreadTask;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.DownloadManageActivity;
import com.tortemex.news2.service.DownLoadAppService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import newsserver.NewsServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Downloads: the APK service end to end, with the screen that shows a download, and the download task
 * rules on the download table.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData();

    @Test
    public void serviceDownloadsApkRecordsItAndStartsInstaller() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, DownLoadAppService.class)
                .putExtra("apkName", "game1").putExtra("downloadUrl", "http://games.example/dldversion/apk/game1.apk");
        DownLoadAppService service = Robolectric.buildService(DownLoadAppService.class, start).create()
                .startCommand(0, 1).get();

        DownloadRecord record = null;
        for (int i = 0; i < 100 && (record == null || record.status != 102); i++) {
            Thread.sleep(50);
            record = recordOf(app, "game1");
        }
        assertNotNull(record);
        assertEquals("reached downloaded", 102, record.status);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        long size = new File("stubs/newsserver/data/dldversion/apk/game1.apk").length();
        assertEquals(size, record.totalBytes);
        assertEquals(size, record.downloadedSize);
        assertEquals(size, new File(record.filePath).length());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(record.filePath, install.getData().getPath());

        // the download's notification opens DownloadManageActivity, which binds to the service and shows it
        assertEquals("the finished download's notification is gone", 0, shadowOf(notifications).size());
        ComponentName name = new ComponentName(app, DownLoadAppService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(null));
        DownloadManageActivity screen = Robolectric.buildActivity(DownloadManageActivity.class, open).setup().get();
        assertEquals("game1", ((TextView) screen.findViewById(R.id.textview_size)).getText().toString());
        assertEquals("100%", ((TextView) screen.findViewById(R.id.textview_percent)).getText().toString());
    }

    @Test
    public void taskMovesRecordFromWaitingToDownloadingWithProgress() throws Exception {
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        Application app = RuntimeEnvironment.getApplication();
        DownloadRecord record = newRecord(app, "201");
        FileDownloadTask task = new FileDownloadTask(app, new Handler(Looper.getMainLooper()), record);
        assertEquals(100, recordOf(app, "201").status);

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Length", "2048");
        task.handleResponse(200, headers);
        task.handleBody(new byte[512]);
        DownloadRecord stored = recordOf(app, "201");
        assertEquals(record.extras.getString("error"), 101, stored.status);
        assertEquals(2048, stored.totalBytes);
        assertEquals(512, record.downloadedSize);
        assertEquals(25, (int) (100.0F * record.downloadedSize / record.totalBytes));

        // a pause keeps the bytes so far and leaves the record paused
        task.pause();
        task.onFinish();
        stored = recordOf(app, "201");
        assertEquals(105, stored.status);
        assertEquals(2048, stored.totalBytes);
    }

    @Test
    public void cancelledTaskStartsOverAndResumeAsksForTheRest() throws Exception {
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        Application app = RuntimeEnvironment.getApplication();
        DownloadRecord record = newRecord(app, "202");
        FileDownloadTask task = new FileDownloadTask(app, new Handler(Looper.getMainLooper()), record);
        task.handleResponse(500, new HashMap<String, String>());
        assertTrue(task.isStopped());
        task.onFinish();
        DownloadRecord stored = recordOf(app, "202");
        assertEquals(105, stored.status);
        assertEquals(0, stored.totalBytes);

        // resuming a paused record with 6000 bytes on disk asks for the bytes from 6000 on
        File part = File.createTempFile("game", ".apk");
        FileOutputStream out = new FileOutputStream(part);
        out.write(new byte[6000]);
        out.close();
        stored.filePath = part.getAbsolutePath();
        stored.totalBytes = 10000;
        stored.downloadedSize = 8000;
        ThreadTask resume = TaskLauncher.startDownload(app, new Handler(Looper.getMainLooper()), stored);
        assertTrue(resume instanceof DownloadTask2);
        resume.onStart();
        assertEquals(6000, stored.downloadedSize);
        assertEquals("bytes=6000-", resume.buildRequest().getFirstHeader("Range").getValue());
        resume.cancel();
    }

    @Test
    public void listingDropsRecordsMarkedForRemoval() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadRecordDao dao = new DownloadRecordDao(app);
        DownloadRecord kept = newRecord(app, "301");
        DownloadRecord dropped = newRecord(app, "302");
        dropped.status = 108;
        dao.update2(dropped);
        assertNotNull(recordOf(app, "301"));
        assertEquals(null, recordOf(app, "302"));
        android.database.Cursor cursor = dao.query2("game_id=?", new String[] {"302"}, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
        assertFalse(kept.id == dropped.id);
    }

    private static DownloadRecord newRecord(Application app, String gameId) {
        DownloadRecord record = new DownloadRecord();
        record.recomId = "0";
        record.gameId = gameId;
        record.name = "game " + gameId;
        record.downloadUrl = "http://games.example/dldversion/apk/game1.apk";
        record.status = 100;
        new DownloadRecordDao(app).insert(record);
        return record;
    }

    private static DownloadRecord recordOf(Application app, String gameId) {
        List<DownloadRecord> all = new DownloadRecordDao(app).queryAll();
        for (DownloadRecord r : all) {
            if (gameId.equals(r.gameId)) {
                return r;
            }
        }
        return null;
    }
}
