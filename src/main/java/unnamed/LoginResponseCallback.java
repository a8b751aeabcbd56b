package unnamed;

import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.bean.UserAccountCallbackUnit;

/**
 * Answer to a sign-in with account and password. Accepted, the account is kept and the user's
 * data is fetched with the returned token (which finishes the sign-in); refused, the message shows
 * and, when the server asks for one, the captcha appears with a fresh image.
 */
public final class LoginResponseCallback implements MessageCallback {

    final AccountLoginActivity activity;
    final View submitView;
    final String account;
    final boolean captchaVisible;

    public LoginResponseCallback(AccountLoginActivity activity, View submitView, String account,
            boolean captchaVisible) {
        this.activity = activity;
        this.submitView = submitView;
        this.account = account;
        this.captchaVisible = captchaVisible;
    }

    @Override
    public final void displayData(Object data) {
        UserAccountCallbackUnit unit = (UserAccountCallbackUnit) data;
        AccountLoginActivity.getAccountInfo(activity).setAccount(account);
        String token = unit.getData() == null ? null : unit.getData().getToken();
        AccountLoginActivity.requestCaptchaCode(activity, token, "ifengType");
    }

    @Override
    public final void displayText(String text) {
    }

    @Override
    public final void displayError(Object error) {
        ProgressDialogHelper.getInstance().dismiss();
        submitView.setClickable(true);
        UserAccountCallbackUnit unit = (UserAccountCallbackUnit) error;
        if (captchaVisible || unit != null && unit.getData() != null && unit.getData().isAuthcode()) {
            AccountLoginActivity.getCaptchaLayout(activity).setVisibility(View.VISIBLE);
            AccountLoginActivity.loadCaptchaFor(activity, AccountLoginActivity.getCaptchaImage(activity));
        }
    }

    @Override
    public final void displayErrorText(String text) {
        AccountLoginActivity.getTipManager(activity).showIconWithText(R.drawable.img_toast_warning, text);
    }
}
