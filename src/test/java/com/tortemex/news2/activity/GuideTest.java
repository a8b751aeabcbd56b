package com.tortemex.news2.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.VideoView;

import com.tortemex.news2.R;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ApiUrls;

/**
 * The guides hand over to the main screen: GuideActivity from the tap on its last page (the skip
 * button hides once a page before the last is chosen), WCPGuideActivity when its video fails (after
 * the fallback image has shown for 2 s) or ends, except when started again as a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @After
    public void noGuidePages() {
        ApiUrls.guidePages = new int[0];
    }

    @Test
    public void lastGuidePageHandsOver() {
        ApiUrls.guidePages = new int[] {R.drawable.guide_subs_img, R.drawable.live_guide_bg,
                R.drawable.popup_subscription_guide};
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        View skip = guide.findViewById(R.id.guide_skip_btn);
        assertEquals(View.VISIBLE, skip.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, skip.getVisibility());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();

        boolean[] clickable = new boolean[pager.getChildCount()];
        for (int i = 0; i < clickable.length; i++) {
            clickable[i] = pager.getChildAt(i).findViewById(R.id.start_banner_one_img).isClickable();
        }
        assertArrayEquals(new boolean[] {false, false, true}, clickable);
        pager.getChildAt(2).findViewById(R.id.start_banner_one_img).performClick();
        assertHandedOver(guide);
    }

    @Test
    public void failedVideoHandsOverAfterFallback() {
        WCPGuideActivity guide = Robolectric.buildActivity(WCPGuideActivity.class).setup().get();
        View fallback = guide.findViewById(R.id.default_login_userheader_img);
        assertEquals(View.GONE, fallback.getVisibility());
        shadowOf((VideoView) guide.findViewById(R.id.video)).getOnErrorListener().onError(null, 1, 0);
        assertEquals(View.VISIBLE, fallback.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(guide).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertHandedOver(guide);
    }

    @Test
    public void restartedVideoGuideOnlyCloses() {
        Intent restart = new Intent().putExtra("RESTAET_TAG", 5);
        WCPGuideActivity guide = Robolectric.buildActivity(WCPGuideActivity.class, restart).setup().get();
        shadowOf((VideoView) guide.findViewById(R.id.video)).getOnCompletionListener().onCompletion(null);
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertTrue(guide.isFinishing());
    }

    private static void assertHandedOver(Activity guide) {
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(NewsMasterFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
