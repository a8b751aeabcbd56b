package com.tortemex.news2.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

import unnamed.ApiUrls;
import unnamed.FileDiskCache;
import unnamed.HttpManager;
import unnamed.HttpNetwork;
import unnamed.HttpStack;
import unnamed.ImageLoader;
import unnamed.SplashAdHelper;
import unnamed.UrlBuilder;

/** The splash service pre-loads the splash ad list and its cover into the cache the splash screen reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashServiceTest {

    private NewsServer server;
    private HttpManager http;

    @Before
    public void setUp() throws Exception {
        server = new NewsServer(new File("stubs/newsserver/data"), 0).start();
        ApiUrls.setHost("127.0.0.1:" + server.port());
        http = new HttpManager(new FileDiskCache(Files.createTempDirectory("cache").toFile()),
                new HttpNetwork(new HttpStack()));
        http.start();
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        http.quit();
        server.stop();
    }

    @Test
    public void theSplashServicePreloadsTheSplashAndItsCover() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as SplashActivity fills the URL before the service starts
        ApiUrls.splashAdUrl = UrlBuilder.buildUrl(app, String.format(ApiUrls.splashAdUrl, ApiUrls.appId));
        SplashAdHelper.refresh(app);
        Robolectric.buildService(SplashService.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1);

        String cover = "http://adserver.example/splash/cover.png";
        for (int i = 0; i < 500 && http.getDiskCache().getFilePath(cover) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNotNull(http.getDiskCache().loadObject(ApiUrls.splashAdUrl));
        assertNotNull(http.getDiskCache().getFilePath(cover));
    }
}
