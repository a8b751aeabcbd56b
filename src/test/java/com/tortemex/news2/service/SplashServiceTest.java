package com.tortemex.news2.service;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.nio.file.Files;
import java.time.Duration;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.ApiUrls;
import unnamed.FileDiskCache;
import unnamed.HttpManager;
import unnamed.HttpNetwork;
import unnamed.HttpStack;
import unnamed.ImageLoader;
import unnamed.NetworkMonitor;
import unnamed.SplashAdHelper;
import unnamed.UrlBuilder;

/** The splash service fetches the splash ad list and pre-loads its cover into the cache. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashServiceTest {

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().pointingTheApp();

    @Before
    public void setUp() throws Exception {
        new HttpManager(new FileDiskCache(Files.createTempDirectory("cache").toFile()),
                new HttpNetwork(new HttpStack())).start();
        Application app = RuntimeEnvironment.getApplication();
        ImageLoader.getInstance().init(app);
        NetworkMonitor.update(app);
        // on wifi: on a slow mobile network the service loads no splash
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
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
        for (int i = 0; i < 500 && ImageLoader.getInstance().getPath(cover) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertNotNull(ImageLoader.getInstance().getPath(cover));
    }
}
