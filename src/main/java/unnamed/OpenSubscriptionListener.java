/*
 * Click handler that opens the subscription screen. It dismisses the dropdown tip and falls back
 * to the first ordered channel's statistic when none is current. It then starts
 * SubscriptionNewActivity with that statistic as the page reference and applies a custom
 * transition.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tortemex.news2.activity.SubscriptionNewActivity;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;

public final class OpenSubscriptionListener implements View.OnClickListener {

   final NewsMasterFragmentActivity activity;

   public OpenSubscriptionListener(NewsMasterFragmentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      NewsMasterFragmentActivity.dismissDropdownTip(this.activity);
      // The statistic is filled in before the intent is built, so the ref extra is not empty.
      if (TextUtils.isEmpty(NewsMasterFragmentActivity.getCurrentStatistic())) {
         NewsMasterFragmentActivity.setCurrentStatistic(ApiUrls.orderChannels.get(0).getStatistic());
      }
      Intent intent = new Intent();
      intent.setClass(this.activity, SubscriptionNewActivity.class);
      intent.putExtra("ifeng.page.attribute.ref", NewsMasterFragmentActivity.getCurrentStatistic());
      this.activity.startActivity(intent);
      // overridePendingTransition must come after startActivity to apply to this launch.
      this.activity.overridePendingTransition(2130968600, 2130968607);
   }
}
