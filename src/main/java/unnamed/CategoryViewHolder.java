/*
 * Holds a category cell's layout, icon and title so GameCategoryAdapter looks them up once per
 * inflated view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CategoryViewHolder {
	final GameCategoryAdapter owner;
	public LinearLayout layout;
	public ImageView icon;
	public TextView title;

	CategoryViewHolder(GameCategoryAdapter owner) {
		this.owner = owner;
	}
}
