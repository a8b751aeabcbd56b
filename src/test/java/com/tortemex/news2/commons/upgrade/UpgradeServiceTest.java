package com.tortemex.news2.commons.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.tortemex.news2.commons.upgrade.download.GroundReceiver;

import java.io.File;
import java.nio.file.Files;

import newsserver.NewsServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Screens;

/**
 * A ground upgrade found on the server downloads whole through UpgradeService, and GroundReceiver
 * then shows its finish notification.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeServiceTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData();

    @Test
    public void groundUpgradeDownloadsWhole() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File target = new File(app.getCacheDir(), "news2.apk");
        GroundReceiver receiver = new GroundReceiver((byte) 0);
        receiver.ticker = "Downloading";
        receiver.finishedTitle = "Downloaded";
        receiver.failedTitle = "Download failed";
        receiver.retryTitle = "Download failed";
        UpgradeService.startGroundUpgrade(app, server.baseUrl() + "/upgrade/news2.apk", target.getPath(), receiver);
        Intent started = shadowOf(app).getNextStartedService();
        while (!UpgradeService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(UpgradeService.class, started).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.waitUntil(100, 20, () -> shadowOf(notifications).getNotification(2) != null);
        assertNotNull("finish notification", shadowOf(notifications).getNotification(2));
        assertFalse(GroundReceiver.downloading);
        assertArrayEquals(Files.readAllBytes(new File("stubs/newsserver/data/upgrade/news2.apk").toPath()),
                Files.readAllBytes(target.toPath()));
    }
}
