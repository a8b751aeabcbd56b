/*
 * Click listener that opens SubscriptionsListActivity and waits for a result. It passes the
 * current page id as the page-ref extra and starts the activity with the activity's own request
 * code. It then replaces the enter and exit transition. The behavior matches
 * SubscriptionsOpenAltClickListener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.activity.MySubscriptionActivity;
import com.tortemex.news2.activity.SubscriptionsListActivity;

public final class SubscriptionsOpenClickListener implements View.OnClickListener {
    final MySubscriptionActivity activity;

    public SubscriptionsOpenClickListener(MySubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, SubscriptionsListActivity.class);
        intent.putExtra("ifeng.page.attribute.ref", MySubscriptionActivity.getPageId(this.activity));
        this.activity.startActivityForResult(intent, MySubscriptionActivity.getRequestCode(this.activity));
        this.activity.overridePendingTransition(2130968584, 2130968587);
    }
}
