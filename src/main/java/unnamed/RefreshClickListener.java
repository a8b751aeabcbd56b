/*
 * Click listener whose only action is to toggle edit mode on the subscription activity through its
 * static helper.
 */
package unnamed;

import android.view.View;

import com.tortemex.news2.activity.MySubscriptionActivity;

public final class RefreshClickListener implements View.OnClickListener {
    final MySubscriptionActivity activity;

    public RefreshClickListener(MySubscriptionActivity host) {
        this.activity = host;
    }

    @Override
    public final void onClick(View view) {
        MySubscriptionActivity.toggleEditMode(this.activity);
    }
}
