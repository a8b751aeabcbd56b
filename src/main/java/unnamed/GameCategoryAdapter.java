/*
 * List adapter over a fixed GameCategory array that shows each category's icon and name in an
 * inflated option layout. Views are reused through convertView and a CategoryViewHolder kept in
 * the view tag. Layout, view and drawable ids are resolved by name through ResourceIdUtils.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.android.games.bean.GameCategory;

public final class GameCategoryAdapter extends BaseAdapter {
	private Context context;
	private GameCategory[] categories;
	private LayoutInflater inflater;

	public GameCategoryAdapter(Context context, GameCategory[] categories) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.categories = categories;
	}

	@Override
	public final int getCount() {
		return this.categories.length;
	}

	@Override
	public final Object getItem(int index) {
		return this.categories[index];
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(ResourceIdUtils.getLayoutId(this.context, "games_layout_simplify_game_category_option"), null);
		}
		// The holder is built once per inflated view and stored in its tag, so later binds of a
		// recycled view skip the findViewById lookups.
		CategoryViewHolder holder = (CategoryViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new CategoryViewHolder(this);
			holder.layout = (LinearLayout) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "layout"));
			holder.icon = (ImageView) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "ico"));
			holder.title = (TextView) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "name"));
			convertView.setTag(holder);
		}
		GameCategory vo = (GameCategory) getItem(index);
		holder.icon.setImageResource(vo.iconResId);
		holder.title.setText(vo.name);
		index += 1;
		// After the increment, positions 0, 2, 4 become odd and get the right-border drawable,
		// while odd positions get 0, which clears the background; for example, index 0 gives 1 and
		// a border, and index 1 gives 2 and no border.
		int drawableId = index % 2 == 0 ? 0 : ResourceIdUtils.getDrawableId(this.context, "games_drawable_border_right_shape");
		holder.layout.setBackgroundResource(drawableId);

		return convertView;
	}
}
