/*
 * Caches a grid cell's title and icon views, stored as the cell's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 频道GridView的Item视图
 * 
 */
public final class ItemViewHolder {
	TextView titleView;
	ImageView iconView;
}
