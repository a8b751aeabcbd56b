/*
 * Click handler that opens the account login screen for result with request code 103. It passes
 * this page's id as the referrer extra and sets UserCenter to false.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.activity.MySubscriptionNewActivity;

/**
 * open登陆页面.
 * 
 */
public final class LoginOpenListener implements View.OnClickListener {

    final MySubscriptionNewActivity activity;

    public LoginOpenListener(MySubscriptionNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent loginIntent = new Intent(activity, AccountLoginActivity.class);
        loginIntent.putExtra("ifeng.page.attribute.ref", MySubscriptionNewActivity.getPageId(activity));
        loginIntent.putExtra("UserCenter", false);
        // The activity is stored in a static field before launch, so it can be reached again after
        // login.
        SubscriptionManager.refreshable = activity;
        activity.overridePendingTransition(R.anim.roll_left_enter, R.anim.roll_left_exit);
        activity.startActivityForResult(loginIntent, 103);
    }
}
