package com.tortemex.news2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.tortemex.news2.activity.SettingActivity;
import com.tortemex.news2.activity.SplashActivity;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.service.SplashService;
import com.tortemex.news2.widget.PageListViewWithHeader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.DiskSpace;
import unnamed.ImageLoader;
import unnamed.JsonBeanNetworkDispatcher;
import unnamed.Screens;
import unnamed.UsageCheckTask;

/**
 * The start's other jobs, against the news server (on a copy of its data, which a test may change):
 * the splash shows the ad cover that the splash service cached, the side menu, channel management,
 * pull-to-refresh and paging of a channel list, and the local channel that a location fix adds.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onCopyOfData().inHostProperty();

    /** The StartTest helpers below use this server. */
    @BeforeClass
    public static void shareWithStartTest() {
        StartTest.server = server;
    }

    @Before
    public void forgetSavedPages() {
        JsonBeanNetworkDispatcher.clearFailureRecords();
        DiskSpace.make();
    }

    @Test
    public void splashShowsCachedAdCoverForItsDuration() throws Exception {
        // on Wi-Fi: the splash service fetches no ads on a 2G link (Robolectric's default one)
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent service = shadowOf(first).getNextStartedService();
        while (!SplashService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(first).getNextStartedService();
        }
        SplashService fetch = Robolectric.buildService(SplashService.class, service).create().startCommand(0, 1).get();
        String cover = "http://adserver.example/splash/cover.png";
        for (int i = 0; i < 300 && (!shadowOf(fetch).isStoppedBySelf() || ImageLoader.getInstance().getPath(cover) == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = (ImageView) splash.findViewById(R.id.splash_image);
        for (int i = 0; i < 300 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the cached cover shows", image.getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse("the cover holds the hand-over for its 3 s", splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        assertEquals(NewsMasterFragmentActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sideMenuOpensAndLeadsToSettings() throws Exception {
        NewsMasterFragmentActivity main = (NewsMasterFragmentActivity) StartTest.startMain();
        StartTest.waitFor(main, StartTest.FIRST);
        main.findViewById(R.id.theme_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.slidingMenu.isOpen());
        assertEquals(View.VISIBLE, NewsMasterFragmentActivity.getFloatContainer(main).getVisibility());

        main.findViewById(R.id.main_menu_setting_row).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.main_menu_back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(main.slidingMenu.isOpen());
    }

    @Test
    public void aTapOnARowOfTheOpenSideMenuReachesIt() throws Exception {
        NewsMasterFragmentActivity main = (NewsMasterFragmentActivity) StartTest.startMain();
        StartTest.waitFor(main, StartTest.FIRST);
        main.findViewById(R.id.theme_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.slidingMenu.getChildAt(main.slidingMenu.getChildCount() - 1).computeScroll(); // the frame that ends the slide
        View row = main.findViewById(R.id.main_menu_setting_row);
        main.findViewById(R.id.main_menu_scrollView).scrollTo(0, row.getBottom()); // the row in sight
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + 20;
        float y = at[1] + row.getHeight() / 2f;
        View window = main.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the row takes the tap", next);
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void managedChannelsBecomeTheTabs() throws Exception {
        ActivityController<? extends Activity> controller = StartTest.mainController();
        Activity main = controller.get();
        StartTest.waitFor(main, StartTest.FIRST);
        main.findViewById(R.id.tv_menu).performClick();
        Intent manage = shadowOf(main).getNextStartedActivity();
        controller.pause().stop();

        Activity grid = Robolectric.buildActivity(activityClass(manage), manage).setup().get();
        tapCell(grid, "Sports");
        grid.findViewById(R.id.subscription_edit_button).performClick();
        tapCell(grid, "World");
        grid.findViewById(R.id.subscription_back_button).performClick();
        assertTrue(grid.isFinishing());

        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> tabs = Screens.shownTexts(main.findViewById(R.id.news_channel_menu));
        assertEquals(Arrays.asList("头条", "Tech", "Business", "Culture", "Health", "Travel", "Science", "Opinion",
                "Weather", "Sports"), tabs);
        StartTest.click(main, "Sports");
        assertTrue(StartTest.waitFor(main, "Derby ends in a late draw").contains("Derby ends in a late draw"));
    }

    @Test
    public void listPagesOnAndPullRefreshesFromServer() throws Exception {
        Activity main = StartTest.startMain();
        StartTest.waitFor(main, StartTest.FIRST);
        PageListViewWithHeader list = visibleList(main.getWindow().getDecorView());
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < 50 && !texts.contains("Ferry timetable changes for summer"); i++) {
            list.scrollListBy(list.getHeight());
            texts = StartTest.waitFor(main, "Ferry timetable changes for summer", 1);
        }
        assertTrue("the next page follows the first", texts.contains("Ferry timetable changes for summer"));

        pull(list);
        assertTrue("the pull opens the header", list.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("a fresh list only redraws", list.isRefreshing());

        String old = "Rain expected across the region this weekend";
        Path page = server.data().toPath().resolve("ClientNews/id=SYLB10.json");
        Files.write(page, new String(Files.readAllBytes(page), "UTF-8").replace(old, "Harbour bridge reopens").getBytes("UTF-8"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        pull(list);
        texts = StartTest.waitFor(main, "Harbour bridge reopens");
        assertTrue("a stale list loads again", texts.contains("Harbour bridge reopens") && !texts.contains(old));
        assertFalse(list.isRefreshing());
    }

    @Test
    public void locationFixAddsLocalChannel() throws Exception {
        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeNetWorkLocation);
        fix.setAddress("Guangdong", "Shenzhen", "Nanshan");
        LocationClient.setLocation(fix);
        try {
            Activity main = StartTest.startMain();
            StartTest.waitFor(main, StartTest.FIRST);
            new UsageCheckTask(IfengNewsApp.getInstance()).run();
            assertTrue(StartTest.waitFor(main, "Shenzhen").contains("Shenzhen"));
            StartTest.click(main, "Shenzhen");
            List<String> texts = StartTest.waitFor(main, "Metro line 20 opens to the airport");
            assertTrue(texts.toString(), texts.contains("Metro line 20 opens to the airport"));
        } finally {
            LocationClient.setLocation(null);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Taps the grid cell that shows the text. */
    private static void tapCell(Activity activity, String text) {
        GridView grid = (GridView) activity.findViewById(R.id.subscription_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (text.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, 0);
                return;
            }
        }
        throw new AssertionError("no cell " + text);
    }

    /** The channel list in view. */
    private static PageListViewWithHeader visibleList(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof PageListViewWithHeader && view.isShown()) {
            return (PageListViewWithHeader) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PageListViewWithHeader found = visibleList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Back at the list's top, a finger pulls it down and lets go. */
    private static void pull(PageListViewWithHeader list) {
        for (int i = 0; i < 20 && list.getFirstVisiblePosition() > 0; i++) {
            list.scrollListBy(-list.getHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 60; y <= 460; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 460, 0));
    }
}
