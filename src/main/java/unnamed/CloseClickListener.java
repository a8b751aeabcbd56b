package unnamed;

import android.view.View;

import com.tortemex.news2.activity.MySubscriptionActivity;

/**
 * Click listener that closes the subscription screen. It finishes the activity and then replaces
 * its exit transition with two animation resources.
 */
public final class CloseClickListener implements View.OnClickListener {
    final MySubscriptionActivity activity;

    public CloseClickListener(MySubscriptionActivity host) {
        this.activity = host;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
        this.activity.overridePendingTransition(2130968583, 2130968588);
    }
}
