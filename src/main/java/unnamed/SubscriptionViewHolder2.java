/*
 * Looks up a subscription row's child views by id once and stores itself as the row's tag, so
 * SubscriptionAdapter2 can reuse them when the row is recycled.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.tortemex.news2.R;

final class SubscriptionViewHolder2 {
	final SubscriptionAdapter2 owner;
	public TextView titleView;
	public TextView descView;
	public ImageView logoView;
	public ImageView checkView;
	public View moreView;
	public ImageView badgeView;
	public ImageView indicatorView;
	public SubscriptionViewHolder2(SubscriptionAdapter2 owner, View view) {
		this.owner = owner;
		this.titleView = (TextView) view.findViewById(R.id.info_item_title);
		this.descView = (TextView) view.findViewById(R.id.info_item_desc);
		this.logoView = (ImageView) view.findViewById(R.id.info_item_logo);
		this.checkView = (ImageView) view.findViewById(R.id.info_card_check);
		this.moreView = view.findViewById(R.id.info_item_more);
		this.badgeView = (ImageView) view.findViewById(R.id.info_item_logo_mask);
		this.indicatorView = (ImageView) view.findViewById(R.id.divider);
		// Because the tag is set here, the adapter's convertView branch can cast getTag() without
		// a null check.
		view.setTag(this);
	}
	
}
