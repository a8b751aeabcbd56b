/*
 * Caches one search tag row's views; it is kept as the row's tag and held by the toggle listener
 * to swap the icon.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class SearchViewHolder {

	// 标签名称
	public TextView label;
	// 频道添加、删除图标
	public ImageView toggleIcon;
	// 搜索记录模式下的标签布局
	public RelativeLayout historyArea;
	// 点击进入搜索详情
	LinearLayout searchArea;
	// 点击切换频道的订阅状态
		RelativeLayout toggleArea;
}
