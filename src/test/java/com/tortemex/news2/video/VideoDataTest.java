package com.tortemex.news2.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tortemex.news2.bean.VideoDetailInfo;
import com.tortemex.news2.bean.VideoRelativeBean;
import com.tortemex.news2.bean.VideoRelativeInfo;

import java.util.ArrayList;

import newsserver.NewsServerRule;

import org.junit.Rule;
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

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().pointingTheApp();

    @Test
    public void detailAndRelatedVideosOfAVideo() throws Exception {
        VideoDetailInfo info = new VideoDetailBeanParser((byte) 0).parse(
                server.get(String.format(ApiUrls.VIDEO_DETAIL_URL, "1", "video01"))).getSingleVideoInfo().get(0);
        assertEquals("Crossing the river at dawn", info.getTitle());
        assertEquals(120, TimeFormatter.parseDuration(info.getVideoLength()));

        VideoRelativeBean related = new VideoColumnUnitParser((byte) 0).parse(
                server.get(String.format(ApiUrls.VIDEO_RELATIVE_URL, "1", "video01")));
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
}
