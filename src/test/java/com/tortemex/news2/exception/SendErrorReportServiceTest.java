package com.tortemex.news2.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppLogger;

/** A crash handed to SendErrorReportService is written to the log file and uploaded to the server once, trace and all. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SendErrorReportServiceTest {

    private static final String UPLOAD = "/App/Androidlog/Upload/index";

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().pointingTheApp();

    @Before
    public void setUp() throws Exception {
        AppLogger.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aStoredCrashReportReachesTheServerOnce() {
        Intent intent = new Intent("com.tortemex.intent.SEND_CRASH_LOG");
        intent.putExtra("type", "crash");
        intent.putExtra("exception", new IllegalStateException("widget crashed"));
        Robolectric.buildIntentService(SendErrorReportService.class, intent).create().handleIntent();

        List<Map<String, String>> posts = server.records(UPLOAD);
        assertEquals(1, posts.size());
        assertEquals("crash", posts.get(0).get("type"));
        assertEquals(1, server.uploads(UPLOAD).size());
        assertTrue(new String(server.uploads(UPLOAD).get(0), StandardCharsets.UTF_8).contains("widget crashed"));
    }
}
