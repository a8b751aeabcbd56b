package com.tortemex.news2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.util.List;
import java.util.Map;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.ApiUrls;
import unnamed.AppConfig;
import unnamed.StatisticRecorder;

/**
 * Statistics records reach the server that the statistics URL names; records the server did not
 * take wait for the next send.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsTest {

    private NewsServer server;

    @Before
    public void start() throws Exception {
        server = new NewsServer(new File("stubs/newsserver/data"), 0).start();
        ApiUrls.setHost("127.0.0.1:" + server.port());
        AppConfig.deviceId = "device-1";
        StatisticUtil.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
        ApiUrls.setHost(null);
    }

    @Test
    public void recordedPageViewReachesTheStatisticsServer() throws Exception {
        StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=SYLB10$ref=back$type=ch");
        StatisticUtil.sendEndStatistic();

        List<Map<String, String>> sent = waitForRecords(1);
        assertEquals("device-1", sent.get(0).get("uid"));
        assertTrue(sent.get(0).get("content"), sent.get(0).get("content").contains("#page#id=SYLB10$ref=back$type=ch"));
        assertTrue(waitForNoPending());
    }

    @Test
    public void recordsTheServerDidNotTakeAreSentNextTime() throws Exception {
        int port = server.port();
        server.stop();
        StatisticUtil.sendStatistic(StatisticUtil.StatisticRecordAction.action, "type=ckup");
        Thread.sleep(1500);
        assertEquals(1, StatisticRecorder.getPending().size());

        server = new NewsServer(new File("stubs/newsserver/data"), port).start();
        StatisticRecorder.send();
        List<Map<String, String>> sent = waitForRecords(1);
        assertTrue(sent.get(0).get("content").contains("#action#type=ckup"));
        assertTrue(waitForNoPending());
    }

    @Test
    public void recordsPastTheThresholdAreSentOnlyOnce() throws Exception {
        for (int i = 0; i < 22; i++) {
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=n" + i);
        }
        assertTrue(waitForNoPending());
        int lines = 0;
        for (Map<String, String> sent : server.records("/stat")) {
            lines += sent.get("content").split("\n").length;
        }
        assertEquals(22, lines);
    }

    private List<Map<String, String>> waitForRecords(int count) throws InterruptedException {
        for (int i = 0; i < 100 && server.records("/stat").size() < count; i++) {
            Thread.sleep(50);
        }
        List<Map<String, String>> sent = server.records("/stat");
        assertEquals(count, sent.size());
        return sent;
    }

    private static boolean waitForNoPending() throws InterruptedException {
        for (int i = 0; i < 100 && !StatisticRecorder.getPending().isEmpty(); i++) {
            Thread.sleep(50);
        }
        return StatisticRecorder.getPending().isEmpty();
    }
}
