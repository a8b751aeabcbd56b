package com.tortemex.news2.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jaltavia.app.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The activity stack BaseApplication keeps: a pop tells whether any activity is left, and the
 * current activity is the one last resumed until it pauses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ActivityStackTest {

    @Test
    public void stackCountsPushedActivitiesAndTracksTheCurrentOne() {
        BaseApplication app = (BaseApplication) org.robolectric.RuntimeEnvironment.getApplication();
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();

        app.pushActivity(first);
        app.pushActivity(second);
        assertEquals(2, app.getActivityCount());

        app.setCurrentActivity(second);
        assertSame(second, app.getCurrentActivity());
        app.setCurrentActivity(null);
        assertNull(app.getCurrentActivity());

        assertTrue(app.popActivity());
        assertFalse(app.popActivity());
        assertEquals(0, app.getActivityCount());
    }
}
