/*
 * Handles taps on the subscribe button. A logged-in user with a stored uid flips the toggle, which
 * then subscribes or unsubscribes the document's category. The first three subscriptions also show
 * a tip popup, counted in the count_toast_sub preference. Everyone else is sent to the login
 * screen with request code 101 and the referring page ref.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.activity.DetailActivity;

/**
 * 点击订阅按钮
 */
public final class DetailSubscribeClickListener implements View.OnClickListener {
    final DetailActivity activity;

    public DetailSubscribeClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DetailActivity.prepareLoginCheck(this.activity);
        if (UserAccountPrefs.getSharedInstance().isLoggedIn()) {
            DetailActivity.prepareUserCheck(this.activity);
            // A login without a stored uid is treated like being logged out and falls through to
            // the login screen.
            if (UserAccountPrefs.getSharedInstance().getString("uid") != null) {
                // The toggle is flipped before its state is read, so isChecked below gives the new
                // state: checked means subscribe, unchecked means unsubscribe.
                this.activity.subscribeToggle.toggle();
                DetailActivity.onSubscribeToggled(this.activity);
                String subscribeId = DetailActivity.getDocUnit(this.activity).getBody().getSubscribe().getCateid();
                if (this.activity.subscribeToggle.isChecked()) {
                    SubscriptionManager.subscribe(subscribeId);
                    int toastTimes = PreferenceUtil.getInt(DetailActivity.getPrefContext(this.activity), "count_toast_sub");
                    // The counter goes 0, 1, 2 with a popup each time; at 3 or more, no popup is
                    // shown and nothing is written.
                    if (toastTimes < 3) {
                        new SubscribeTipPopup(DetailActivity.getToastContext(this.activity), this.activity.subscribeToggle).show();
                        int i = toastTimes + 1;
                        PreferenceUtil.putInt(DetailActivity.getSaveContext(this.activity), "count_toast_sub", i);
                        return;
                    }
                    return;
                }
                SubscriptionManager.unsubscribe(subscribeId);
                return;
            }
        }
        Intent accountLoginIntent = new Intent(DetailActivity.getIntentContext(this.activity), AccountLoginActivity.class);
        accountLoginIntent.putExtra("UserCenter", false);
        accountLoginIntent.putExtra("ifeng.page.attribute.ref", DetailActivity.getRefPage(this.activity));
        // The fade transition is set before the login activity is started for a result.
        this.activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
        this.activity.startActivityForResult(accountLoginIntent, 101);
    }
}
