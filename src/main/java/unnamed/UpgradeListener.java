package unnamed;

import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

/**
 * The answer to the main screen's user-level upgrade check. The check is marked done only when the
 * server answers with an update; a success (the credit dialog) or a failure leaves it unset.
 */
public final class UpgradeListener implements UpdateCallback {

    final NewsMasterFragmentActivity activity;

    public UpgradeListener(NewsMasterFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onUpdate(Object result) {
        PreferenceUtil.putBoolean(activity, "upgradeCheckedKey", Boolean.valueOf(true));
    }

    @Override
    public final void onFailure(Object result) {
    }
}
