/*
 * Holds the views of one photo-set list row; PhotoImageLoader writes images into its thumbnail.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.widget.AutoResizeTextView;

/**
 * 组图列表项
 */
public final class ItemViewHolder2 {

	public TextView labelText;

	public TextView countText;

	public AutoResizeTextView titleText;

	public TextView subtitleText;

	public ImageView thumbnail;

	public View container;
}
