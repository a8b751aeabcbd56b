package com.tortemex.news2.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.usercenter.bean.UserCenterBean;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ExtensionIntentLauncher;
import unnamed.Screens;
import unnamed.UserAccountPrefs;

/** The signed-in user's own comments, opened as the user centre opens them, listed from the news server. */
@RunWith(RobolectricTestRunner.class)
public class UserCommentsMainActivityTest {

    @Rule
    public final NewsServerRule server = NewsServerRule.onData().pointingTheApp();

    @Before
    public void start() throws Exception {
        UserAccountPrefs.getSharedInstance();
        UserAccountPrefs.putString("token", "t");
        UserAccountPrefs.putString("uid", "1002");
    }

    @Test
    public void ownCommentsAreListed() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ExtensionIntentLauncher.openUserComments(host, "1002", "t", "Ann", null, "ph");
        Intent intent = shadowOf(host).getNextStartedActivity();
        UserCommentsMainActivity activity = Robolectric.buildActivity(UserCommentsMainActivity.class, intent)
                .setup().get();
        ListView list = (ListView) activity.findViewById(R.id.comment_list);
        String text = null;
        for (int i = 0; i < 100 && text == null; i++) {
            Screens.step(30);
            for (int j = 0; j < list.getAdapter().getCount(); j++) {
                if (list.getAdapter().getItem(j) instanceof UserCenterBean) {
                    text = ((UserCenterBean) list.getAdapter().getItem(j)).getData().getComment_contents();
                }
            }
        }
        assertEquals("Paths by the river are wide.", text);
        assertEquals("我的评论", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
    }
}
