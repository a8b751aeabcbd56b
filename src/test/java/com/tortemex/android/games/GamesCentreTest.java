package com.tortemex.android.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tortemex.android.games.activity.GameActivity;
import com.tortemex.android.games.activity.GameDetailActivity;
import com.tortemex.android.games.activity.TabMainActivity;
import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.android.games.bean.GameCategory;
import com.tortemex.android.games.bean.GameDetail;
import com.tortemex.news2.R;

import java.io.File;
import java.util.Set;

import newsserver.NewsServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.ApiUrls;
import unnamed.AutoScrollTimer;
import unnamed.DownloadRecordDao;
import unnamed.Screens;

/**
 * The games centre lists the games of the server's data, opens a game's detail page from a list or
 * the banner of popular games, downloads a game from its page, and claims gifts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GamesCentreTest {

    @ClassRule
    public static final NewsServerRule server = NewsServerRule.onData();

    @Test
    public void homeListsServerGamesAndOpensDetail() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        TabMainActivity home = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        TextView game = waitFor(root, "星河远征");
        assertNotNull("a game of the server's sections", game);
        assertNotNull(Screens.findText(root, "王城风云"));
        assertNotNull(Screens.findText(root, "精品推荐"));

        AdapterView<?> grid = (AdapterView<?>) parentOfType(game, AdapterView.class);
        grid.performItemClick(null, 0, 0);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get();
        View pageRoot = page.getWindow().getDecorView();
        assertNotNull(Screens.findText(pageRoot, "驾驶战机穿越星河，击退来犯之敌。"));
        assertEquals("星河远征", ((GameDetail) detail.getParcelableExtra("GameDetail")).name);
    }

    @Test
    public void categoryListsItsGames() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        GameCategory category = new GameCategory();
        category.id = "6";
        category.name = "角色扮演";
        category.url = "http://games.example/dldversion/acquires?t=6";
        Intent intent = new Intent().putExtra("GamesCategory", category);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        TextView first = waitFor(root, "王城风云");
        assertNotNull("the category's first game", first);
        assertNotNull(Screens.findText(root, "星河远征"));
        assertNotNull(Screens.findText(root, "角色扮演"));
        assertEquals(4, ((AdapterView<?>) parentOfType(first, AdapterView.class)).getCount());
    }

    @Test
    public void resumeAfterExpiryReloadsTheListOnce() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        GameCategory category = new GameCategory();
        category.id = "6";
        category.url = "http://games.example/dldversion/acquires?t=6";
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class,
                new Intent().putExtra("GamesCategory", category)).setup();
        AdapterView<?> list = (AdapterView<?>) parentOfType(
                waitFor(controller.get().getWindow().getDecorView(), "王城风云"), AdapterView.class);
        SharedPreferences prefs = controller.get().getSharedPreferences("GameFragment", Context.MODE_PRIVATE);
        prefs.edit().putLong("expired", 1).commit();
        controller.pause().resume();
        Screens.waitUntil(100, 30, () -> prefs.getLong("expired", 0) > 1);
        Screens.step(100);
        assertEquals(4, list.getCount());
    }

    @Test
    public void bannerOpensItsPopularGame() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        TabMainActivity home = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ViewPager banner = (ViewPager) home.findViewById(R.id.banViewPager);
        Screens.waitUntil(100, 30, () -> banner.getAdapter() != null);
        assertEquals("the server's two banners, one more at each end", 4, banner.getAdapter().getCount());
        banner.findViewById(1).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("星河远征", ((GameDetail) detail.getParcelableExtra("GameDetail")).name);
    }

    @Test
    public void bannerTimerEndsWithTheHome() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<TabMainActivity> home =
                Robolectric.buildActivity(TabMainActivity.class).setup();
        ViewPager banner = (ViewPager) home.get().findViewById(R.id.banViewPager);
        Screens.waitUntil(100, 30, () -> banner.getAdapter() != null);
        Thread timer = null;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof AutoScrollTimer && !before.contains(t)) {
                timer = t;
            }
        }
        assertNotNull("the banner's timer runs", timer);
        home.pause().stop().destroy();
        timer.join(2000);
        assertFalse("the timer thread ended", timer.isAlive());
    }

    @Test
    public void detailPageDownloadsTheGame() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        TabMainActivity home = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        ((AdapterView<?>) parentOfType(waitFor(home.getWindow().getDecorView(), "星河远征"), AdapterView.class))
                .performItemClick(null, 0, 0);
        GameDetailActivity page = Robolectric.buildActivity(GameDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.download).performClick();
        // Robolectric's network is mobile data, WiFi on but not connected: the traffic warning asks first
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("非WiFi连接网络中，下载文件可能会产生较高的流量费用", shadowOf(warning).getMessage().toString());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        DownloadRecordDao dao = new DownloadRecordDao(page);
        Screens.waitUntil(100, 50, () -> dao.queryAll().get(0).status == 102);
        DownloadRecord record = dao.queryAll().get(0);
        assertEquals(102, record.status);
        assertEquals(new File("stubs/newsserver/data/dldversion/apk/game1.apk").length(), new File(record.filePath).length());
    }

    @Test
    public void giftTabListsGiftsAndClaimsACode() throws Exception {
        ApiUrls.setHost("127.0.0.1:" + server.port());
        TabMainActivity home = Robolectric.buildActivity(TabMainActivity.class).setup().get();
        View root = home.getWindow().getDecorView();
        home.findViewById(R.id.games_tab2).performClick();
        TextView gift = waitFor(root, "星河新手礼包");
        assertNotNull("a gift of the server's gift list", gift);
        assertNotNull(Screens.findText(root, "剩余120个"));
        ((View) gift.getParent()).findViewById(R.id.operate).performClick();

        TextView copy = waitFor(root, "复制");
        assertNotNull("the claimed code can be copied", copy);
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XH-2024-0001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    private static TextView waitFor(View root, String text) throws InterruptedException {
        Screens.waitUntil(100, 30, () -> Screens.findText(root, text) != null);
        return Screens.findText(root, text);
    }

    private static View parentOfType(View view, Class<?> type) {
        View v = view;
        while (v != null && !type.isInstance(v)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
