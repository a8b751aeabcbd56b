package unnamed;

import com.tortemex.news2.activity.AccountBindActivity;

/**
 * After a platform is bound or unbound on the account page, its check boxes show the new state.
 */
public final class AccountBindCallback extends LoginListener {

    final AccountBindActivity activity;

    public AccountBindCallback(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLogin() {
        AccountBindActivity.refresh(activity);
    }

    @Override
    public final void onLogout() {
        AccountBindActivity.refresh(activity);
    }
}
