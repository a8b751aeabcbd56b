package unnamed;

import android.app.Activity;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.bean.UserLoginBean;

/**
 * Last step of a sign-in on the sign-in screen: the app's own log-in of the account. Its answer
 * stores the user's level and title and restores the user's channel order; either way the
 * account is already stored, so the screen closes.
 */
public final class UserLoginCallback implements PageListener2<UserLoginBean> {

    final AccountLoginActivity activity;

    public UserLoginCallback(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, UserLoginBean> request) {
        AccountLoginActivity.saveUserCredit(activity.getApplicationContext(), request.getResult());
        AccountLoginActivity.restoreSession(activity);
        close();
    }

    @Override
    public final void onFailure(DataRequest<?, ?, UserLoginBean> request) {
        close();
    }

    @Override
    public final void onComplete(DataRequest<?, ?, UserLoginBean> request) {
    }

    private void close() {
        ProgressDialogHelper.getInstance().dismiss();
        if (!activity.isFinishing()) {
            ToastHelper.getInstance().showIconWithText(R.drawable.toast_success, "登录成功");
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
