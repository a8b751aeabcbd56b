/*
 * Holds the views of one detail row, including an embedded WebView, so they are found once and
 * reused when the row is recycled. It has no behaviour of its own.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltavia.view.RecyclingImageView;

public final class DetailViewHolder {
	public TextView titleView;
	public TextView sourceView;
	public TextView timeView;
	public TextView subtitleView;
	public ImageView iconView;
	public TextView contentView;
	public RecyclingImageView avatarView;
	public ImageView videoIcon;
	public View footerView;
	public View headerView;
	public WebView webView;
	public View bottomView;
}
