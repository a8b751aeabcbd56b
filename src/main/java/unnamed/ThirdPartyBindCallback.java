package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountLoginActivity;

/**
 * Answer to binding the uploaded avatar to the account: bound, the sign-in finishes with that
 * image; refused, the progress dialog closes and the message shows.
 */
public final class ThirdPartyBindCallback implements MessageCallback {

    final AccountLoginActivity activity;
    final String token;
    final String image;
    final String loginType;

    public ThirdPartyBindCallback(AccountLoginActivity activity, String token, String image,
            String loginType) {
        this.activity = activity;
        this.token = token;
        this.image = image;
        this.loginType = loginType;
    }

    @Override
    public final void displayData(Object data) {
        AccountLoginActivity.onThirdPartyBindSuccess(activity, image, token, loginType, data);
    }

    @Override
    public final void displayText(String text) {
    }

    @Override
    public final void displayError(Object error) {
        ProgressDialogHelper.getInstance().dismiss();
    }

    @Override
    public final void displayErrorText(String text) {
        AccountLoginActivity.getTipManager(activity).showIconWithText(R.drawable.img_toast_warning, text);
    }
}
