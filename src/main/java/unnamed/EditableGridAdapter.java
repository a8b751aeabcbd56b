/*
 * Backs a channel-editing grid laid out in rows of four. The top area holds the subscribed
 * channels, padded with empty cells to a full row, then one footer cell, three blank cells and the
 * remaining bottom channels. Drags call moveOrTransfer or moveItem to edit the top and bottom
 * lists, then notifyDataSetChanged to recompute counts and the boundary through updateCounts. The
 * first fixedCount positions are fixed channels read from fixedItems. Screen density and width,
 * checked once in the constructor, decide cell sizes and how long titles are shortened.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import com.tortemex.news2.R;

/**
 * 支持拖拽排序的Adapter
 */
public final class EditableGridAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<String> topItems = new ArrayList<String>(); // 位于GridView上半区域的数据
	private ArrayList<String> bottomItems = new ArrayList<String>(); // 位于GridView下半区域的数据
	private ArrayList<String> fixedItems = new ArrayList<String>(); // 固定的频道数据
	private HashSet<String> checkedChannels = new HashSet<String>(); // 选中的频道标题字符串
	/**
	 * Cached sizes, valid only after updateCounts; list edits are not reflected until
	 * notifyDataSetChanged runs.
	 */
	private int topCount;
	private int bottomCount;
	private int fixedCount;
	/**
	 * Equals topCount + padCount + 4, the first position that shows a bottom item.
	 */
	private int boundary; // 分界点位置
	private int padCount = 0; // for padding the top part of the
								// gridview to full rows

	/* 和拖动频道相关的成员 */
	private int selectedPosition = -1; // 选中项的位置
	private boolean editMode = false; // 编辑模式
	private boolean hasSelection = false;

	/* 适配屏幕尺寸和分辨率 */
	private int sizeMode;
	private int textStyle = -1; // 文字显示的风格

	public EditableGridAdapter(Context context, ArrayList<String> topItems, ArrayList<String> bottomItems, ArrayList<String> fixedItems,
			HashSet<String> checkedChannels) {
		super();
		this.context = context;
		this.topItems = topItems;
		this.bottomItems = bottomItems;
		this.fixedItems = fixedItems;
		this.checkedChannels = checkedChannels;
		inflater = LayoutInflater.from(this.context);
		updateCounts();

		/**
		 * 适配不同尺寸和密度的屏幕
		 */
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// sizeMode picks fixed title sizes in getView. 0 leaves the layout untouched, which covers
		// densities other than 1.5 and 2 and widths from 641 to 719 pixels.
		sizeMode = 0;
		if (metrics.density == 1.5 && metrics.widthPixels >= 720) {
			sizeMode = 1;
		} else if (metrics.density == 2 && metrics.widthPixels <= 640) {
			sizeMode = 2;
		} else if (metrics.density == 1.5 && metrics.widthPixels <= 640) {
			sizeMode = 3;
		} else if (metrics.density == 2 && metrics.widthPixels >= 720) {
			sizeMode = 4;
		}

		// 700 to 800 pixels wide gives 3 above 240 dpi, else 1; narrower than 700 gives 2; wider
		// than 800 gives 2 only at 480 dpi or more, otherwise it stays -1 and every title gets
		// 17sp.
		if (metrics.widthPixels >= 700 && metrics.widthPixels <= 800) {
			if (metrics.densityDpi > 240) {
				textStyle = 3;
			} else {
				textStyle = 1;
			}
		} else if (metrics.widthPixels < 700) {
			textStyle = 2;
		} else if (metrics.densityDpi >= 480) {
			textStyle = 2;
		}
	}

	private void updateCounts() {
		topCount = topItems.size();
		bottomCount = bottomItems.size();
		fixedCount = fixedItems.size();
		// Pads the top area up to a multiple of four cells: six top items give mod 2 and padCount
		// 2, so positions 6 and 7 are empty.
		int mod = topCount % 4;
		if (mod != 0) {
			padCount = 4 - mod;
		} else {
			padCount = 0;
		}
		// With six top items this is 6 + 2 + 4 = 12: position 8 is the footer, 9 to 11 are blank,
		// and bottom items start at 12.
		boundary = getCount() - bottomCount;
		// Clamps a held selection at or after the boundary to the boundary itself.
		if (hasSelection) {
			if (selectedPosition >= boundary) {
				selectedPosition = boundary;
			}
		}
	}

	public final int getTopCount() {
		return topCount;
	}

	/**
	 * Maps a grid position to its title. Fixed positions index fixedItems directly, so fixed
	 * channels must sit at the first positions. Pad, footer, blank and negative positions give an
	 * empty string.
	 */
	public final String getItemText(int position) {
		if (position < 0) {
			return "";
		}
		if (isFixedItem(position)) {
			return fixedItems.get(position);
		}
		if (position < topCount) {
			return topItems.get(position);
		}
		if (position >= boundary) {
			return bottomItems.get(position - boundary);
		}
		return "";
	}

	/**
	 * 移动视图
	 * 
	 * @param from
	 * @param to
	 */
	public final void moveItem(int from, int to) {
		// Only a drag from the top area onto a pad cell acts, moving the item to the end of
		// topItems. Removal is by value, so with duplicate titles the first equal entry is
		// removed.
		if (from >= 0 && from < topCount) {
			if (to >= topCount && to < topCount + padCount) {
				String item = topItems.get(from);
				topItems.remove(item);
				topItems.add(item);
			}
		}
	}

	private View footerView;

	public final void setFooterView(View footerView) {
		this.footerView = footerView;
	}

	/**
	 * 设置编辑模式
	 * 
	 * @param mode
	 */
	public final void setEditMode(boolean mode) {
		this.editMode = mode;
		notifyDataSetChanged();
	}

	public final int getBottomCount() {
		// Returns boundary, the first bottom position, not the number of bottom items.
		return boundary;
	}

	/**
	 * 是否可以移动该视图，条件如下:<br>
	 * <ol>
	 * <li>不是默认项目</li>
	 * <li>视图不为空</li>
	 * </ol>
	 */
	public final boolean isMovable(int position) {
		// && binds tighter than ||, so a cell is movable if it is a non-fixed cell with text, or
		// any pad cell even though its text is empty.
		return !isFixedItem(position) && !TextUtils.isEmpty(getItemText(position))
				|| (position >= topCount && position < topCount + padCount);
	}

	/**
	 * 移动位置，或者改变显示区域
	 */
	public final boolean moveOrTransfer(int source, int target) {
		// Handles three cases. Top to top reorders in place. Top to a position at or past the
		// boundary puts the item first in bottomItems. Bottom to a top, pad or footer position
		// inserts it at target, or appends it when target is past the top items. Other pairs
		// return false. Counts stay stale until notifyDataSetChanged.
		boolean result = false;
		if (source < topCount && target < topCount) {
			String item = topItems.get(source);
			topItems.remove(item);
			topItems.add(target, item);
			return true;
		}
		if (source < topCount && target >= boundary) {
			String item = topItems.get(source);
			topItems.remove(item);
			bottomItems.add(0, item);
			return true;
		}
		if (source >= boundary) {
			// E.g. with topCount 6 and padCount 2, targets 0 to 5 insert at that index and 6 to 8
			// append.
			if (target <= topCount + padCount) {
				String item = bottomItems.get(source - boundary);
				bottomItems.remove(item);
				if (target >= topCount) {
					topItems.add(item);
				} else {
					topItems.add(target, item);
				}
				return true;
			}
		}
		return result;
	}

	/**
	 * Empties the bottom list and checked set that were passed in, so the caller's collections are
	 * cleared too.
	 */
	public void release() {
		this.topItems = null;
		this.fixedItems = null;
		this.bottomItems.clear();
		this.bottomItems = null;
		this.checkedChannels.clear();
		this.checkedChannels = null;
	}

	public final boolean isFixedItem(final int position) {
		return position < fixedCount;
	}

	public final void setSelectedPosition(int selectedPosition) {
		// hasSelection is tested against the position being replaced, before the assignment: the
		// first call after -1 leaves it false.
		if (this.selectedPosition != -1) {
			hasSelection = true;
		} else {
			hasSelection = false;
		}
		this.selectedPosition = selectedPosition;
	}

	@Override
	public int getCount() {
		// Adds four cells beyond the items and padding: the footer and the three blank cells
		// before the bottom area.
		return topCount + bottomCount + padCount + 2 + 2;
	}

	@Override
	public Object getItem(int position) {
		return getItemText(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		final int type;
		// Only the cell right after the padding is the footer (type 1); a view type count of 2
		// keeps recycled item views apart from it.
		if (position == topCount + padCount) {
			type = 1;
		} else {
			type = 0;
		}
		return type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View result = convertView;
		if (1 == getItemViewType(position)) {
			// Returns the footer set through setFooterView as it is and ignores convertView.
			result = footerView;
		} else {
			if (result == null) {
				result = inflater.inflate(R.layout.channel_item_ext, null);
			}
			ItemViewHolder viewHolder = (ItemViewHolder) result.getTag();
			if (viewHolder == null) {
				viewHolder = new ItemViewHolder();
				viewHolder.titleView = (TextView) result.findViewById(R.id.txtTitle);
				viewHolder.iconView = (ImageView) result.findViewById(R.id.imgImed);
				result.setTag(viewHolder);
			}

			// Sets the title size in raw pixels for the four sizeMode cases chosen in the
			// constructor.
			if (sizeMode != 0) {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.titleView.getLayoutParams();
				if (sizeMode == 1) {
					layoutParams.width = 154;
					layoutParams.height = 78;
				} else if (sizeMode == 2) {
					layoutParams.width = 140;
					layoutParams.height = 59;
				} else if (sizeMode == 3) {
					layoutParams.width = 150;
					layoutParams.height = 59;
				} else if (sizeMode == 4) {
					layoutParams.width = 165;
					layoutParams.height = 78;
				}
				viewHolder.titleView.setLayoutParams(layoutParams);
			}

			if (editMode && !isFixedItem(position) && position < topCount && position != selectedPosition) { // 处于编辑模式，不为固定频道，且不为下半区域频道
				viewHolder.iconView.setVisibility(View.VISIBLE);
				viewHolder.iconView.setImageResource(R.drawable.btn_deleteicon);
			} else {
				viewHolder.iconView.setVisibility(View.INVISIBLE);
			}

			final String item = getItemText(position);
			// Outside edit mode, this replaces the icon choice above for non-fixed top and bottom
			// cells, showing a check mark only for titles in checkedChannels.
			if (!editMode && !isFixedItem(position) && (position < topCount || position > boundary)) { // 非编辑模式下才对已经选中的频道显示为对钩状态
				if (checkedChannels.contains(item)) {
					viewHolder.iconView.setVisibility(View.VISIBLE);
					viewHolder.iconView.setImageResource(R.drawable.ifeng_news2_checked);
				} else {
					viewHolder.iconView.setVisibility(View.INVISIBLE);
				}
			}

			// 根据文字长度和屏幕尺寸决定展示内容是否需要换行
			if (item != null && 3 < item.length() && -1 != textStyle) { // 大于三个字时，即可能需要换行显示
				// Styles 2 and 3 shrink the text and cap its width at 2 ems, so a four-character
				// title can wrap; style 1 keeps it to one line.
				switch (textStyle) {
				case 1:
					viewHolder.titleView.setMaxLines(1);
					break;
				case 2:
					viewHolder.titleView.setTextSize(14.0F);
					viewHolder.titleView.setMaxEms(2);
					break;
				case 3:
					viewHolder.titleView.setTextSize(13.0F);
					viewHolder.titleView.setMaxEms(2);
					break;
				default:
					break;
				}
			} else {
				// Short titles, or any title when textStyle is -1, use 17sp.
				viewHolder.titleView.setTextSize(17.0F);
			}

			if (isFixedItem(position)) {
				viewHolder.titleView.setBackgroundColor(Color.WHITE);
				viewHolder.titleView.setText(getItemText(position));
				viewHolder.titleView.setTextColor(Color.RED); // 固定输红色
			} else if ((position >= topCount && position < boundary) || position == selectedPosition) {
				viewHolder.titleView.setBackgroundColor(Color.TRANSPARENT);
				viewHolder.titleView.setText("");
				viewHolder.titleView.setTextColor(Color.BLACK);
			} else {
				viewHolder.titleView.setBackgroundColor(Color.WHITE);
				viewHolder.titleView.setText(getItemText(position));
				viewHolder.titleView.setTextColor(Color.BLACK);
			}
		}
		return result;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public void notifyDataSetChanged() {
		// Recomputes counts first, so getCount and boundary match the edited lists before the grid
		// redraws.
		updateCounts();
		super.notifyDataSetChanged();
	}
}
