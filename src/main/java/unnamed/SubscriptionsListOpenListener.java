/*
 * Click handler that opens the subscriptions list screen for result with request code 102. It
 * sends this page's id as the referrer extra and then applies the roll-left animations.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.MySubscriptionNewActivity;
import com.tortemex.news2.activity.SubscriptionsListActivity;

/**
 * 订阅列表open 订阅列表页面.
 * 
 */
public final class SubscriptionsListOpenListener implements View.OnClickListener {

    final MySubscriptionNewActivity activity;

    public SubscriptionsListOpenListener(MySubscriptionNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SubscriptionsListActivity.class);
        intent.putExtra("ifeng.page.attribute.ref", MySubscriptionNewActivity.getPageId(activity));
        // The transition override follows startActivityForResult, so it applies to this launch.
        activity.startActivityForResult(intent, 102);
        activity.overridePendingTransition(R.anim.roll_left_enter, R.anim.roll_left_exit);
    }
}
