/*
 * Holds the text, icon, divider and count views of one image-and-text row so they can be reused.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextViewHolder {
	public TextView titleView;
	public TextView timeView;
	public TextView subtitleView;
	public ImageView leftIcon;
	public ImageView rightIcon;
	public View divider;
	public TextView countView;
}
