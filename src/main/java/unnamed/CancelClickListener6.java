/*
 * On click, reports the cancel through loginPageAct.cancelLogin and then closes the activity, so
 * cancelLogin runs while the activity is still open.
 */
package unnamed;

import android.view.View;

import cn.com.fetion.openapi.gamecenter.ui.loginPageAct;

public final class CancelClickListener6 implements android.view.View.OnClickListener {
    final loginPageAct activity;

    public CancelClickListener6(final loginPageAct act) {
        activity = act;
    }

    @Override
    public final void onClick(final View v)
    {
        loginPageAct.cancelLogin(activity);
        activity.finish();
    }
}
