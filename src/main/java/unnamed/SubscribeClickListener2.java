/*
 * Click handler for the subscribe toggle. A logged-in user with a stored uid flips the toggle and
 * subscribes or unsubscribes the document's channel to match. Subscribing may also show a tip
 * toast. Anyone else is sent to the login screen for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.code.DetailCopyActivity;

import com.tortemex.news2.activity.AccountLoginActivity;

public final class SubscribeClickListener2
  implements View.OnClickListener
{
  final DetailCopyActivity activity;

  public SubscribeClickListener2(DetailCopyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    DetailCopyActivity.resetSubscribeBanner(this.activity);
    UserAccountPrefs.getSharedInstance();
    if (UserAccountPrefs.isLoggedIn())
    {
      DetailCopyActivity.getAccountContext(this.activity);
      UserAccountPrefs.getSharedInstance();
      // Both a login and a uid are required; missing either one falls through to the login screen
      // below.
      if (UserAccountPrefs.getString("uid") != null)
      {
        this.activity.subscribeView.toggle();
        DetailCopyActivity.refreshSubscribeState(this.activity);
        // This requires a loaded document with a subscribe entry.
        String subparentid = DetailCopyActivity.getDocUnit(this.activity).getBody().getSubscribe().getCateid();
        if (this.activity.subscribeView.isChecked())
        {
          SubscriptionManager.subscribe(subparentid);
          // The stored counter counts shown tips. With a count of 2 the tip shows and 3 is stored,
          // after which the tip no longer appears.
          int count_toast_sub = PreferenceUtil.getInt(DetailCopyActivity.getContext(this.activity), "count_toast_sub");
          // The subscribe tip is shown at most three times
          if (count_toast_sub < 3)
          {
            new SubscribeTipToast(DetailCopyActivity.getToastContext(this.activity), this.activity.subscribeView).show();
            PreferenceUtil.putInt(DetailCopyActivity.getPrefContext(this.activity), "count_toast_sub", 1 + count_toast_sub);
          }
          return;
        }
        SubscriptionManager.unsubscribe(subparentid);
        return;
      }
    }
    // The login screen is started for a result with request code 101. UserCenter is set to false,
    // and the current page reference is passed along as an extra.
    Intent intent = new Intent(DetailCopyActivity.getLoginContext(this.activity), AccountLoginActivity.class);
    intent.putExtra("UserCenter", false);
    intent.putExtra("ifeng.page.attribute.ref", DetailCopyActivity.getPageRef(this.activity));
    this.activity.overridePendingTransition(2130968584, 2130968587);
    this.activity.startActivityForResult(intent, 101);
  }
}
