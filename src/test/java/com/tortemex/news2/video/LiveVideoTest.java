package com.tortemex.news2.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.LiveVideoActivity;
import com.tortemex.news2.widget.videoview.IfengVideoView;

import java.time.Duration;

import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import unnamed.Screens;

/**
 * LiveVideoActivity with no list of its own lists the three default live channels, plays the first
 * stream from the live host at once on Wi-Fi, keeps playing it past the start timeout, and switches to another
 * channel's stream when its row is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoTest {

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().pointingTheApp();

    @Test
    public void playsTheFirstChannelAndSwitchesOnATap() {
        String host = "http://127.0.0.1:" + server.port() + "/live/";
        for (String channel : new String[] {"info", "hongkong", "chinese"}) {
            // an hour-long stream: a negative duration would make the shadow player complete at once
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host + channel + ".m3u8"),
                    new ShadowMediaPlayer.MediaInfo(3600000, 100));
        }
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveVideoActivity.class);
        LiveVideoActivity activity = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
        IfengVideoView video = LiveVideoActivity.getVideoPlayer(activity).videoView;
        ShadowSurfaceView.FakeSurfaceHolder surface = ((ShadowSurfaceView) Shadow.extract(video)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface); // as the window does once drawn
        }
        Screens.waitUntil(50, 0, () -> isPlaying(video, host + "info.m3u8"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35)); // well past the 15 s start timeout

        ListView list = (ListView) activity.findViewById(R.id.content_list);
        assertEquals(3, list.getAdapter().getCount());
        View second = list.getAdapter().getView(1, null, list);
        assertEquals(activity.getString(R.string.live_channel_hongkong),
                ((TextView) second.findViewById(R.id.livecontent_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_player_container).getVisibility());
        assertEquals(DataSource.toDataSource(host + "info.m3u8"), shadowOf(IfengVideoView.getMediaPlayer(video)).getDataSource());
        assertTrue(video.isPlaying());

        list.performItemClick(second, 1, 1);
        Screens.waitUntil(50, 0, () -> isPlaying(video, host + "hongkong.m3u8"));
        assertEquals(DataSource.toDataSource(host + "hongkong.m3u8"), shadowOf(IfengVideoView.getMediaPlayer(video)).getDataSource());
        assertTrue(video.isPlaying());
        assertEquals(View.VISIBLE, second.findViewById(R.id.live_indicator).getVisibility());
    }

    private static boolean isPlaying(IfengVideoView video, String address) {
        android.media.MediaPlayer player = IfengVideoView.getMediaPlayer(video);
        return player != null && DataSource.toDataSource(address).equals(shadowOf(player).getDataSource()) && video.isPlaying();
    }
}
