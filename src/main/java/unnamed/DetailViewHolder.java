package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltavia.view.RecyclingImageView;

public final class DetailViewHolder {
	public TextView titleView2;
	public TextView sourceView2;
	public TextView timeView2;
	public TextView subtitleView2;
	public ImageView iconView2;
	public TextView countView2;
	public RecyclingImageView avatarView;
	public ImageView videoIcon;
	public View footerView2;
	public View headerView2;
	public WebView webView;
	public View bottomView;
}
