package unnamed;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountLoginActivity;

/**
 * Answer to a third-party sign-in with the platform's token: accepted, the account behind the
 * token is asked for; refused, the progress dialog closes and the message shows.
 */
public final class ThirdPartyTokenCallback implements MessageCallback {

    final AccountLoginActivity activity;
    final String token;
    final String platformName;
    final String accountName;

    public ThirdPartyTokenCallback(AccountLoginActivity activity, String token, String platformName,
            String accountName) {
        this.activity = activity;
        this.token = token;
        this.platformName = platformName;
        this.accountName = accountName;
    }

    @Override
    public final void displayData(Object data) {
        AccountLoginActivity.requestThirdPartyCheck(activity, token, platformName, accountName,
                AccountLoginActivity.getDeviceInfo(activity));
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
