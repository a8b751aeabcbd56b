/*
 * Holds the five child views of a subscription row, found once when the holder is built.
 * SubscriptionAdapter stores the holder as the row view's tag and sets these fields on each bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.MySubscriptionActivity;

public final class SubscriptionViewHolder {

    final MySubscriptionActivity activity;

    public TextView titleView;

    public TextView lastDocView;

    public ImageView logoView;

    /**
     * Its background switches between the delete icon and its pressed variant, depending on edit
     * mode.
     */
    public ImageView stateIconView;

    /**
     * Shown only when the row's item has a non-empty logo URL; hidden together with logoView
     * otherwise.
     */
    public ImageView logoMaskView;

    public SubscriptionViewHolder(MySubscriptionActivity activity, View view) {
        this.activity = activity;
        titleView = (TextView) view.findViewById(R.id.subscription_category_name);
        lastDocView = (TextView) view.findViewById(R.id.subscription_category_last_article);
        logoView = (ImageView) view.findViewById(R.id.subscription_category_logo);
        stateIconView = (ImageView) view.findViewById(R.id.subscription_status_icon);
        logoMaskView = (ImageView) view.findViewById(R.id.subscription_logo_mask);
    }
}
