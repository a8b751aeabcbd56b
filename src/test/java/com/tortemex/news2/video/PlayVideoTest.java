package com.tortemex.news2.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController.MediaPlayerControl;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.PlayVideoActivity;
import com.tortemex.news2.bean.VideoDetailBean;
import com.tortemex.news2.bean.VideoDetailInfo;
import com.tortemex.news2.widget.IfengMediaController;

import java.time.Duration;

import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import unnamed.ApiUrls;
import unnamed.VideoDetailBeanParser;

/**
 * PlayVideoActivity plays the video of an item from the news server on a MediaPlayer, and its
 * controller's play/pause button follows and changes the player's state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlayVideoTest {

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().pointingTheApp();

    @Test
    public void playsTheServersVideoAndPausesFromTheController() throws Exception {
        VideoDetailBean bean = new VideoDetailBeanParser((byte) 0).parse(
                server.get(String.format(ApiUrls.VIDEO_DETAIL_URL, "1", "video01")));
        VideoDetailInfo info = bean.getSingleVideoInfo().get(0);
        String address = ApiUrls.onHost(info.getVideoURLLow());
        assertTrue("the server serves the video file", server.get(address).length() > 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address), new ShadowMediaPlayer.MediaInfo(120000, 200));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("normalUrl", info.getVideoURLLow()).putExtra("id", "video01");
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        MediaPlayerControl player = PlayVideoActivity.getPlayer(activity);
        View loading = PlayVideoActivity.getLoadingView(activity);
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, loading.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue("prepared and started", player.isPlaying());
        assertEquals(120000, player.getDuration());
        assertEquals(View.GONE, loading.getVisibility());

        IfengMediaController controller = findController(activity);
        assertTrue("the controller is shown once playing", controller.isShowing());
        ImageButton button = (ImageButton) controller.findViewById(R.id.control_play);
        assertEquals(R.drawable.live_player_btn_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals("02:00", ((TextView) controller.findViewById(R.id.control_duration)).getText().toString());

        button.performClick();
        assertFalse("paused from the controller", player.isPlaying());
        assertEquals(R.drawable.live_player_btn_play, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        assertTrue("playing again", player.isPlaying());
        assertEquals(R.drawable.live_player_btn_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFailingM3u8AddressFallsBackToTheNormalOneOnce() {
        String m3u8 = "http://127.0.0.1:" + server.port() + "/video/file/video01.m3u8";
        String normal = "http://127.0.0.1:" + server.port() + "/video/file/video01.mp4";
        ShadowMediaPlayer.addException(DataSource.toDataSource(m3u8), new java.io.IOException("not found"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(normal), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class)
                .putExtra("m3u8_video_path", m3u8).putExtra("normalUrl", normal);
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(normal, PlayVideoActivity.getVideoUrl(activity));
        assertTrue(PlayVideoActivity.hasRetried());
        assertTrue(PlayVideoActivity.getPlayer(activity).isPlaying());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aFailedAddressWithNoFallbackEndsThePlayer() {
        String address = "http://127.0.0.1:" + server.port() + "/video/file/missing.mp4";
        ShadowMediaPlayer.addException(DataSource.toDataSource(address), new java.io.IOException("not found"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class).putExtra("path", address);
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private static IfengMediaController findController(PlayVideoActivity activity) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (view instanceof IfengMediaController) {
                return (IfengMediaController) view;
            }
        }
        assertNotNull("the controller window", null);
        return null;
    }
}
