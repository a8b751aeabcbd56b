package com.tortemex.news2.photo_text_live;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.photo_text_live.entity.AudioNew;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewBean;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewTitleContent;
import com.tortemex.news2.photo_text_live.view.HeadLayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Random;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.ExtensionIntentLauncher;
import unnamed.Screens;
import unnamed.UserAccountPrefs;

/**
 * A photo-and-text live room shows the server's posts, and an event that starts later as upcoming
 * until it starts; a recorded video or a camera photo sent
 * from its comment layer goes up in chunks that the server puts back together whole, and the post
 * then names the uploaded file; supporting or treading a post from its menu reaches the server and shows the count it
 * answers, and one excludes the other; a reply from the menu names the post it answers; an audio
 * post plays when tapped, and a quick tap on the talk button leaves it ready again; a finished
 * recording turns the record screen to its preview page.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoTextUploadTest {

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().pointingTheApp();

    @Before
    public void start() throws Exception {
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.putString("token", "t");
        UserAccountPrefs.putString("uid", "1002");
        UserAccountPrefs.putString("nickname", "Ann");
    }

    @Test
    public void recordedVideoArrivesWholeAndIsPosted() throws Exception {
        PhotoTextNewActivity activity = openRoom();

        // a recording of 300 KB (two chunks), as VideoRecordActivity hands it back
        byte[] video = new byte[300 * 1024];
        new Random(7).nextBytes(video);
        File clip = File.createTempFile("clip", "");
        Files.write(clip.toPath(), video);
        File thumbnail = File.createTempFile("thumb", "");
        activity.findViewById(R.id.input_record_button).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent record = shadow.getNextStartedActivityForResult().intent;
        assertEquals(VideoRecordActivity.class.getName(), record.getComponent().getClassName());
        shadow.receiveResult(record, Activity.RESULT_OK, new Intent()
                .putExtra("VIDEO_PATH", clip.getAbsolutePath()).putExtra("THUMBNAIL_PATH", thumbnail.getAbsolutePath()));

        activity.findViewById(R.id.live_send_button).performClick();
        ((EditText) activity.findViewById(R.id.input_edit)).setText("Boats at dawn");
        activity.findViewById(R.id.input_send_button).performClick();
        Screens.waitUntil(100, 30, () -> !server.records("/live/add").isEmpty());

        assertEquals(2, server.uploads("/uploadurl").size());
        assertArrayEquals(video, uploaded());
        assertEquals("r1", server.records("/uploadurl").get(0).get("rid"));
        assertEquals(1, server.records("/live/add").size());
        Map<String, String> post = server.records("/live/add").get(0);
        assertEquals("http://ugc.news.example/files/clip.mp4", post.get("video[0][src]"));
        assertEquals("Boats at dawn", post.get("content"));
        assertEquals("lr1", post.get("lr_id"));
        for (int i = 0; i < 20; i++) {
            Screens.step(30); // the post's answer reaches this activity, not the next test's
        }
    }

    @Test
    public void anEventStartingLaterStaysUpcomingUntilItStarts() {
        HeadLayer head = Screens.first(openRoom().getWindow().getDecorView(), HeadLayer.class);
        PhotoTextNewTitleContent title = new PhotoTextNewTitleContent();
        title.setName("Regatta");
        title.setServer_time("2026-12-14 10:00:00");
        title.setStart_date("2026-12-14 11:00:00");
        title.setEnd_date("2026-12-14 11:30:00");
        head.setTitleContent(title);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals("即将开始", ((TextView) head.findViewById(R.id.status_text)).getText().toString());
    }

    @Test
    public void aPhotoFromTheCameraArrivesWholeAndIsPosted() throws Exception {
        PhotoTextNewActivity activity = openRoom();
        activity.findViewById(R.id.input_camera_button).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        File shot = new File(((Uri) capture.getParcelableExtra("output")).getPath());
        FileOutputStream out = new FileOutputStream(shot);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        shadow.receiveResult(capture, Activity.RESULT_OK, null);

        activity.findViewById(R.id.live_send_button).performClick();
        activity.findViewById(R.id.input_send_button).performClick();
        Screens.waitUntil(100, 30, () -> !server.records("/live/add").isEmpty());
        assertArrayEquals(Files.readAllBytes(new File(shot.getPath() + ".jpg").toPath()), uploaded());
        assertEquals("http://ugc.news.example/files/clip.mp4", server.records("/live/add").get(0).get("img[0][o_src]"));
        for (int i = 0; i < 20; i++) {
            Screens.step(30);
        }
    }

    @Test
    public void anAudioPostPlaysWhenTappedAndStopsAtItsEnd() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        PhotoTextNewActivity activity = openRoom();
        View audioView = activity.findViewById(R.id.pt_audio_view_one);
        View list = audioView;
        while (!(list instanceof ListView)) {
            list = (View) list.getParent();
        }
        AudioNew audio = ((PhotoTextNewBean) ((ListView) list).getItemAtPosition(((ListView) list)
                .getPositionForView(audioView))).getAudio().get(0);
        assertEquals("4", audio.getDuration());
        audioView.performClick();
        Screens.waitUntil(100, 30, () -> audio.getState() == AudioNew.PLAYING);
        assertEquals(AudioNew.PLAYING, audio.getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(AudioNew.IDEL, audio.getState());
    }

    @Test
    public void supportingAPostCountsItAtTheServer() {
        PhotoTextNewActivity activity = openRoom();
        menuItem(activity, R.id.action_pw_sugar_item).performClick();
        TextView count = (TextView) activity.findViewById(R.id.pt_count);
        for (int i = 0; i < 100 && !"5".equals(count.getText().toString()); i++) {
            Screens.step(30);
            count = (TextView) activity.findViewById(R.id.pt_count);
        }
        assertEquals("5", count.getText().toString());
        Map<String, String> praise = server.records("/baseurl/praise").get(0);
        assertEquals("11", praise.get("id"));
        assertEquals("lr1", praise.get("lr_id"));
        assertEquals("1", praise.get("action"));
    }

    @Test
    public void treadingAPostCountsItAndThenRefusesSupport() {
        PhotoTextNewActivity activity = openRoom();
        menuItem(activity, R.id.action_pw_trample_item).performClick();
        TextView tread = (TextView) activity.findViewById(R.id.pt_tread);
        Screens.waitUntil(100, 30, () -> "1".equals(tread.getText().toString()));
        assertEquals("1", tread.getText().toString());
        assertEquals("-1", server.records("/baseurl/praise").get(0).get("action"));

        menuItem(activity, R.id.action_pw_sugar_item).performClick();
        for (int i = 0; i < 5; i++) {
            Screens.step(30);
        }
        assertEquals(1, server.records("/baseurl/praise").size());
    }

    @Test
    public void aReplyToAPostNamesThePost() {
        PhotoTextNewActivity activity = openRoom();
        menuItem(activity, R.id.action_pw_link_url_item).performClick();
        ((EditText) activity.findViewById(R.id.input_edit)).setText("Which harbour?");
        activity.findViewById(R.id.input_send_button).performClick();
        Screens.waitUntil(100, 30, () -> !server.records("/live/add").isEmpty());
        Map<String, String> post = server.records("/live/add").get(0);
        assertEquals("Which harbour?", post.get("content"));
        assertEquals("11", post.get("to_id"));
        assertEquals("live", post.get("type"));
    }

    @Test
    public void aQuickTapOnTheTalkButtonRecordsNothing() {
        PhotoTextNewActivity activity = openRoom();
        activity.findViewById(R.id.sound_record_view).performClick();
        TextView talk = (TextView) activity.findViewById(R.id.talk_button);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals("按住说话", talk.getText().toString());
    }

    @Test
    public void aFinishedRecordingFlipsToItsPreviewPage() {
        ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo()); // a back camera
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(60, 1, 2, 2, 15000000, 30, 640, 480, 3, 96000, 44100, 1));
        VideoRecordActivity activity = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        View confirm = activity.findViewById(R.id.confirm);
        assertFalse(confirm.isShown());
        activity.findViewById(R.id.start).performClick();
        activity.findViewById(R.id.start).performClick();
        assertTrue(confirm.isShown());
    }

    /** The chunks the server took in, put together in block order. */
    private byte[] uploaded() throws Exception {
        List<Map<String, String>> chunks = server.records("/uploadurl");
        List<byte[]> parts = server.uploads("/uploadurl");
        ByteArrayOutputStream whole = new ByteArrayOutputStream();
        for (int block = 0; block < parts.size(); block++) {
            for (int i = 0; i < chunks.size(); i++) {
                if (String.valueOf(block).equals(chunks.get(i).get("blockIndex"))) {
                    whole.write(parts.get(i));
                }
            }
        }
        return whole.toByteArray();
    }

    /** An item of the menu that the first post's action bar opens. */
    private static View menuItem(PhotoTextNewActivity activity, int id) {
        activity.findViewById(R.id.pt_action_bar).performClick();
        return shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The room as a list item of type text_live opens it, once its first post shows. */
    private static PhotoTextNewActivity openRoom() {
        Extension extension = new Extension();
        extension.setType("text_live");
        extension.setUrl("lr1");
        Intent intent = ExtensionIntentLauncher.buildExtensionIntent(RuntimeEnvironment.getApplication(), extension, 512, 0, null);
        PhotoTextNewActivity activity = Robolectric.buildActivity(PhotoTextNewActivity.class, intent).setup().get();
        Screens.stepUntil(100, 30, () -> Screens.shownTexts(activity.getWindow().getDecorView())
                .contains("Boats gather for the harbour festival"));
        List<String> texts = Screens.shownTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Boats gather for the harbour festival"));
        return activity;
    }
}
