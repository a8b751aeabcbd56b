package com.tortemex.news2.advertise;

import static org.junit.Assert.assertTrue;

import java.util.Map;

import newsserver.NewsServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreCatchManager2;
import unnamed.Screens;
import unnamed.ShareParams;

/**
 * The exposure summary that the app's reporter queues from the counted ad exposures is posted (as
 * stat) to the ad server that the host setting names. In a class of its own: the reporter starts once
 * a process and then waits two minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExposureSummaryTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData().inHostProperty().pointingTheApp();

    @Test
    public void aCountedExposureIsPostedToTheAdServer() {
        ShareParams exposure = new ShareParams();
        exposure.setContent("9200");
        PreCatchManager2.getInstance().addTask(exposure);
        assertTrue(Screens.waitUntil(250, 20, () -> !server.records("/ad/adExposure.php").isEmpty()));
        Map<String, String> posted = server.records("/ad/adExposure.php").get(0);
        assertTrue(String.valueOf(posted), String.valueOf(posted.get("stat")).contains("9200"));
    }
}
