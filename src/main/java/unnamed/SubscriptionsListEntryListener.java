/*
 * Click handler that opens the subscriptions list screen for result with request code 102. It
 * passes this page's id as the referrer extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.MySubscriptionNewActivity;
import com.tortemex.news2.activity.SubscriptionsListActivity;

/**
 * 订阅列表入口
 *
 */
public final class SubscriptionsListEntryListener implements View.OnClickListener {

    final MySubscriptionNewActivity activity;

    public SubscriptionsListEntryListener(MySubscriptionNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, SubscriptionsListActivity.class);
        intent.putExtra("ifeng.page.attribute.ref", MySubscriptionNewActivity.getPageId(activity));
        activity.startActivityForResult(intent, 102);
        // The roll-left animations are applied right after the launch, so they affect this
        // transition.
        activity.overridePendingTransition(R.anim.roll_left_enter, R.anim.roll_left_exit);
    }
}
