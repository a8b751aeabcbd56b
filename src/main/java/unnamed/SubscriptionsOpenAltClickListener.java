/*
 * Click listener that opens the subscriptions list for a result. It starts
 * SubscriptionsListActivity with this page's id under the page-ref extra and uses the activity's
 * request code, so the reply can be matched in onActivityResult. It then sets the enter and exit
 * transition. Its body matches SubscriptionsOpenClickListener.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.activity.MySubscriptionActivity;
import com.tortemex.news2.activity.SubscriptionsListActivity;

public final class SubscriptionsOpenAltClickListener implements View.OnClickListener {
    final MySubscriptionActivity activity;

    public SubscriptionsOpenAltClickListener(MySubscriptionActivity activity) {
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
