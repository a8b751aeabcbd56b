package unnamed;

import com.tortemex.news2.activity.AccountLoginActivity;

/**
 * Once the user has authorised the platform, the third-party sign-in goes on; a refusal closes
 * the progress dialog.
 */
public final class PluginBindCallback extends LoginListener {

    final AccountLoginActivity activity;
    final String accountName;
    final String platformName;

    public PluginBindCallback(AccountLoginActivity activity, String accountName, String platformName) {
        this.activity = activity;
        this.accountName = accountName;
        this.platformName = platformName;
    }

    @Override
    public final void onLogin() {
        AccountLoginActivity.thirdPartyLogin(activity, accountName, platformName);
    }

    @Override
    public final void onLogout() {
        ProgressDialogHelper.getInstance().dismiss();
    }
}
