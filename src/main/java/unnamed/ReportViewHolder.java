/*
 * Holds the title, meta text, icon, count and header and footer views of one report row so they
 * can be reused.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ReportViewHolder {
	public TextView titleView;
	public TextView sourceView;
	public TextView timeView;
	public TextView subtitleView;
	public ImageView iconView;
	public TextView countView;
	public View footerView;
	public View headerView;
}
