package com.tortemex.news2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tortemex.news2.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiUrls;
import unnamed.PushUtil;
import unnamed.Screens;

/**
 * SettingActivity: each switch is stored and stays as set when the page is opened again; the version
 * row shows the app's version; clearing the cache empties it and shows the new size; the font size
 * page keeps the size chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void pushSwitchIsStoredAndSurvivesRestart() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox push = (CheckBox) activity.findViewById(R.id.notice_check);
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(PushUtil.isPushActivated(RuntimeEnvironment.getApplication()));

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.notice_check)).isChecked());
    }

    @Test
    public void versionRowShowsTheAppVersion() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("版本：4.0.6", ((TextView) activity.findViewById(R.id.setting_name)).getText().toString());
    }

    @Test
    public void otherSwitchesAreStoredAndSurviveRestart() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.photo_mode_check).performClick();
        activity.findViewById(R.id.wf_download_check).performClick();
        activity.findViewById(R.id.non_disturb_check).performClick();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.photo_mode_check)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.wf_download_check)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.non_disturb_check)).isChecked());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws Exception {
        File cached = new File(ApiUrls.cacheDir, "pages/page1");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = (TextView) activity.findViewById(R.id.cacheSize);
        waitFor(size, "(?!0KB)[0-9.]+(KB|MB)");
        activity.findViewById(R.id.cache_check).performClick();
        waitFor(size, "0KB");
        assertFalse(cached.exists());

        activity.findViewById(R.id.clear_row).performClick();
        waitFor((TextView) activity.findViewById(R.id.tv_cache_clear_label), activity.getString(R.string.clearing_cache_over));
    }

    @Test
    public void tappingClearWhileTheSizeIsCountedAsksToWait() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.onResume(); // back on the page: the size is counted again, its answer not yet shown
        activity.findViewById(R.id.cache_check).performClick();
        assertEquals("计算中，请稍候", DetailPageTest.toast());
    }

    @Test
    public void fontSizeChosenIsKept() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.font_input).performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        FontSizeActivity page = Robolectric.buildActivity(FontSizeActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.font_big_icon).getVisibility());
        page.findViewById(R.id.font_small_button).performClick();
        assertEquals("small", PreferenceManager.getDefaultSharedPreferences(page).getString("fontSize", null));

        FontSizeActivity again = Robolectric.buildActivity(FontSizeActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.font_small_icon).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.font_big_icon).getVisibility());
        again.findViewById(R.id.font_size_back).performClick();
        assertTrue(again.isFinishing());
    }

    private static void waitFor(TextView view, String pattern) throws InterruptedException {
        Screens.waitUntil(100, 20, () -> view.getText().toString().matches(pattern));
        assertTrue(view.getText() + " is not " + pattern, view.getText().toString().matches(pattern));
    }
}
