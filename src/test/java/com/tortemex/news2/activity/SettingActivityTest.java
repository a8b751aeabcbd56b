package com.tortemex.news2.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.tortemex.news2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PushUtil;

/**
 * Turning push off in SettingActivity stores the switch, and the switch stays off when the page is
 * opened again.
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
}
