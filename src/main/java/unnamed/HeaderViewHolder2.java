/*
 * Holds a header row's container layout and icon so they can be reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class HeaderViewHolder2 {
	public LinearLayout containerLayout;
	public ImageView iconView;
}
