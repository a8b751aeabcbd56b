/*
 * Hosts the user-center MainFragment, passing it the intent extras as arguments. Back is routed so
 * that an open comment input inside that fragment closes before the page itself does.
 */
package com.tortemex.news2.usercenter.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.tortemex.news2.R;
import com.jaltavia.app.BaseFragmentActivity;

import unnamed.CommentFragment;
import unnamed.MainFragment;
import unnamed.FragmentTransactionHelper;

/** 用户中心 主页 */
public class UserCenterMainActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_main);

        FragmentTransactionHelper transaction = fragmentManager.beginTransaction();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(getIntent().getExtras());
        // The fragment is added under the tag "main_fragment", which dispatchKeyEvent uses to find
        // it again.
        transaction.add(android.R.id.content, fragment, "main_fragment");
        transaction.commit();
        transaction.end();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        boolean consumed;

        MainFragment mainFragment = (MainFragment) fragmentManager.findFragmentByTag("main_fragment");
        if (mainFragment == null) {
            consumed = super.dispatchKeyEvent(event);
        } else {
            // The comment fragment is looked up by the tag "comment" in the main fragment's own
            // manager; if either fragment is missing, keys pass through normally.
            CommentFragment commentFragment = (CommentFragment) mainFragment.getFragmentManager().findFragmentByTag("comment");

            if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && commentFragment != null && commentFragment.isInputShown()) {
                commentFragment.setInputVisible(false);
                consumed = true;
            } else {
                consumed = super.dispatchKeyEvent(event);
            }
        }

        return consumed;
    }

    @Override
    public void onBackPressed() {
        // Finishing and then setting the transition gives the same slide-out used by the detail
        // page.
        finish();
        overridePendingTransition(R.anim.pull_in_from_left, R.anim.push_out_to_right);
    }
}
