package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.io.File;
import java.time.Duration;
import java.util.Map;

import com.tortemex.news2.R;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.ApiUrls;
import unnamed.DiskSpace;
import unnamed.Screens;

/**
 * A slide set from the server opens in SlideActivity on its first photo's caption, and a swipe
 * moves to the next photo's caption.
 */
@RunWith(RobolectricTestRunner.class)
public class SlideTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData().inHostProperty();

    @Before
    public void roomForTheDiskCache() {
        DiskSpace.make();
    }

    @Test
    public void slideSetIsShownPageByPage() throws Exception {
        Activity activity = openSlides();
        View root = activity.getWindow().getDecorView();
        assertNotNull("the first caption", Screens.findShownText(root, "Leaves on the river path"));
        assertNotNull(Screens.findShownText(root, "1/3"));
        assertNotNull(Screens.findShownText(root, "The first leaves turn red along the river."));

        // a swipe to the left turns the page
        AdapterView<?> slides = Screens.first(root, AdapterView.class);
        long now = SystemClock.uptimeMillis();
        slides.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 600, 300, 0));
        slides.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300, 300, 0));
        slides.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 50, 300, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull("the next caption", Screens.findShownText(root, "Market at dawn"));
        assertNotNull(Screens.findShownText(root, "2/3"));
        assertNull(Screens.findShownText(root, "Leaves on the river path"));
    }

    @Test
    public void photoIsSavedCommentedOnAndShared() throws Exception {
        Activity activity = openSlides();

        // a long press on the photo asks, and a yes saves it to the pictures folder once it is loaded
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        View photo = Screens.first(activity.getWindow().getDecorView(), AdapterView.class).getSelectedView().findViewById(R.id.photoView);
        for (int i = 0; i < 400 && !"图片已保存到相册".equals(DetailPageTest.toast()); i++) {
            long now = SystemClock.uptimeMillis();
            photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 100, 100, 0));
            if (ShadowAlertDialog.getLatestAlertDialog() != null) {
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            Screens.step(20);
        }
        assertEquals("图片已保存到相册", DetailPageTest.toast());
        assertEquals(1, pictures.list().length);

        // a comment typed under the photo reaches the server with the set's document
        ((EditText) activity.findViewById(R.id.slide_comment_input)).setText("Lovely colours");
        activity.findViewById(R.id.slide_comment_send).performClick();
        Screens.waitUntil(100, 20, () -> !server.records("/commentpost.php").isEmpty());
        Map<String, String> sent = server.records("/commentpost.php").get(0);
        assertEquals("Lovely colours", sent.get("content"));
        assertEquals("slide1", sent.get("docId"));

        // the comment count opens the set's comments; share offers its title and link
        activity.findViewById(R.id.slide_comment_count).performClick();
        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
        activity.findViewById(R.id.slide_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Autumn in the city http://wap.news.example/slide.jsp?aid=slide1",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Opens the slide set as the app names it and waits for its first caption. */
    private static Activity openSlides() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Intent intent = new Intent().putExtra("extra.com.ifeng.news2.id", "slide1");
        intent.setClassName(RuntimeEnvironment.getApplication(), "com.tortemex.news2.activity.SlideActivity");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        Screens.waitUntil(150, 20, () -> Screens.findShownText(root, "Leaves on the river path") != null);
        return activity;
    }
}
