package com.tortemex.news2.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tortemex.news2.bean.VideoDetailInfo;
import com.tortemex.news2.bean.VideoRelativeBean;
import com.tortemex.news2.bean.VideoRelativeInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ApiUrls;
import unnamed.TimeFormatter;
import unnamed.VideoColumnUnitParser;
import unnamed.VideoDetailBeanParser;

/**
 * The video detail screen's data as the server answers it at the addresses ApiUrls builds: the
 * video, its related videos and the column pages, read by the parsers the screen uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VideoDataTest {

    private NewsServer server;

    @Before
    public void start() throws Exception {
        server = new NewsServer(new File("stubs/newsserver/data"), 0).start();
        ApiUrls.setHost("127.0.0.1:" + server.port());
    }

    @After
    public void stop() {
        server.stop();
        ApiUrls.setHost(null);
    }

    @Test
    public void detailAndRelatedVideosOfAVideo() throws Exception {
        VideoDetailInfo info = new VideoDetailBeanParser((byte) 0).parse(
                get(String.format(ApiUrls.VIDEO_DETAIL_URL, "1", "video01"))).getSingleVideoInfo().get(0);
        assertEquals("Crossing the river at dawn", info.getTitle());
        assertEquals(120, TimeFormatter.parseDuration(info.getVideoLength()));

        VideoRelativeBean related = new VideoColumnUnitParser((byte) 0).parse(
                get(String.format(ApiUrls.VIDEO_RELATIVE_URL, "1", "video01")));
        assertEquals("Outdoors", related.getTitle());
        ArrayList<VideoRelativeInfo> videos = related.getRelativeVideoInfo();
        assertEquals(2, videos.size());
        assertEquals("Lighthouse keepers", videos.get(0).getTitle());
        assertEquals("video02", videos.get(0).getGUID());
        assertEquals("01:35", TimeFormatter.formatVideoLength(videos.get(0).getVideoLength()));
        assertEquals("03:10", TimeFormatter.formatVideoLength(videos.get(1).getVideoLength()));
    }

    @Test
    public void aBodyThatIsNoVideoAnswerGivesNull() {
        assertNull(new VideoColumnUnitParser((byte) 0).parse("<html>"));
        assertNull(new VideoDetailBeanParser((byte) 0).parse("not json"));
    }

    private static String get(String address) throws Exception {
        InputStream in = new URL(address).openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
