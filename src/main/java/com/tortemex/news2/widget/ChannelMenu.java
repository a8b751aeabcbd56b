/*
 * A horizontally scrolling channel menu with one clickable item per name in nameList, where only
 * one item is shown as selected. initView builds the items from the default-order list and selects
 * the first. A click restyles the item and passes its id, which equals its position, to the
 * listener. After setNameList, updateItems brings the children in line with the list. scrollToItem
 * and focusItem move the scroll view and change the selection.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.R;

import java.util.ArrayList;

import unnamed.ApiUrls;
import unnamed.OnChannelItemSelectedListener;
import unnamed.ScrollToItemTask;

/**
 * 栏目菜单控件，按默认顺序生成栏目菜单项
 * 
 */
public class ChannelMenu extends RelativeLayout implements View.OnClickListener {
	private RelativeLayout selectedItem;
	/**
	 * Field initializers run before the constructor body, so the list is filled by the time
	 * initView reads it.
	 */
	private ArrayList<String> nameList = ApiUrls.channelManager.getDefaultOrderMenuItems();// 初始化菜单时就创建默认排序的列表
	private LayoutInflater inflater;
	private LinearLayout itemContainer;
	/**
	 * May stay null; onClick checks for it before notifying.
	 */
	private OnChannelItemSelectedListener itemSelectedListener;
	private HorizontalScrollView scrollView;

	public ChannelMenu(Context context) {
		super(context);
		this.initView();
	}

	public ChannelMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initView();

	}

	public ChannelMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initView();

	}

	private void selectItem(View item) {
		// Restores the previous item's normal color and clears its background, so only the new
		// item looks selected.
		if (selectedItem != null) {
			TextView titleTextView = (TextView) selectedItem
					.findViewById(R.id.title);
			titleTextView.setTextColor(getResources().getColor(
					2131361978));
			titleTextView.setBackgroundResource(0);
		}
		selectedItem = (RelativeLayout) item;
		TextView titleTextView = (TextView) selectedItem
				.findViewById(R.id.title);
		titleTextView.setTextColor(getResources().getColor(
				2131361977));
		titleTextView.setBackgroundResource(2130837681);
		// The marker image stays hidden after deselection until updateItems sets its visibility
		// again.
		selectedItem.findViewById(R.id.image).setVisibility(View.GONE);

	}

	/**
	 * view初始化，包括父类控件实例化和样式加载
	 */
	private void initView() {
		inflater = LayoutInflater.from(getContext());
		inflater.inflate(2130903369, this);
		itemContainer = (LinearLayout) findViewById(R.id.container);
		scrollView = (HorizontalScrollView) findViewById(R.id.channel_scroll);
		// Clears any children inflated with the layout, so item indexes start at 0.
		itemContainer.removeAllViews();
		for (int i = 0; i < nameList.size(); i++) {
			RelativeLayout item = (RelativeLayout) inflater.inflate(
					2130903370, this, false);
			TextView titleTextView = (TextView) item.findViewById(R.id.title);

			titleTextView.setText(nameList.get(i));
			// The id equals the child's position, so ids 0..n-1 match nameList indexes and are
			// what onClick reports.
			item.setId(itemContainer.getChildCount());
			itemContainer.addView(item);
			item.setOnClickListener(this);

			// The marker image shows only for names contained in ApiUrls.markedChannels.
			item.findViewById(R.id.image).setVisibility(ApiUrls.markedChannels.contains(nameList.get(i)) ? View.VISIBLE
					: View.GONE);
		}
		// Expects a non-empty nameList; with no children, getChildAt(0) is null and selectItem
		// cannot style it.
		selectItem(itemContainer.getChildAt(0));

	}

	/**
	 * 在menu 改变时，更新所以元素
	 */
	public final void updateItems() {
		// Drops trailing children while there are more children than names; 8 children and 6 names
		// removes indexes 7 and then 6.
		while (nameList.size() < itemContainer.getChildCount())// 如果菜单缩小了，需要删掉没必要的菜单
			itemContainer.removeViewAt(itemContainer.getChildCount() - 1);

		// Existing children are reused and only their titles are rewritten, so their ids and the
		// selection stay. Missing positions get new items appended with id i.
		for (int i = 0; i < nameList.size(); i++) {// 注意有可能排序变了，需要修改
			RelativeLayout item = (RelativeLayout) itemContainer.getChildAt(i);
			if (item == null) {
				item = (RelativeLayout) inflater.inflate(
						2130903370, this, false);
				TextView titleTextView = (TextView) item
						.findViewById(R.id.title);
				// The special padding applies only when the container was empty, because only then
				// is position 0 created here.
				if (i == 0) {
					item.setPadding(getResources().getDimensionPixelSize(
							2131427436), 0, getResources()
							.getDimensionPixelSize(2131427553),
							0);
				}
				// New items start in the unselected color.
				titleTextView.setTextColor(getResources().getColor(
						2131361978));
				titleTextView.setText(nameList.get(i));
				item.setId(i);
				itemContainer.addView(item);
				item.setOnClickListener(this);
			} else {
				TextView titleTextView = (TextView) item
						.findViewById(R.id.title);
				titleTextView.setText(nameList.get(i));
			}

			item.findViewById(R.id.image).setVisibility(ApiUrls.markedChannels.contains(nameList.get(i)) ? View.VISIBLE
					: View.GONE);

		}
	}

	public ArrayList<String> getNameList() {
		return nameList;
	}

	public void setNameList(ArrayList<String> nameList) {
		// Only swaps the list; the visible items change when updateItems is called.
		this.nameList = nameList;
	}

	public static LinearLayout getItemContainer(ChannelMenu menu) {
		return menu.itemContainer;
	}

	public static HorizontalScrollView getScrollView(ChannelMenu menu) {
		return menu.scrollView;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Asks every ancestor not to intercept this gesture, so horizontal drags stay with the
		// menu.
		this.getParent().requestDisallowInterceptTouchEvent(true);
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onClick(View item) {
		selectItem(item);
		if (this.itemSelectedListener != null)
			itemSelectedListener.onChannelItemSelected(item.getId());
	}

	public final void scrollToItem(int index) {
		if (scrollView != null && itemContainer != null) {
			// Indexes past the last child are ignored.
			if (itemContainer.getChildCount() > index) {
				// The first three items scroll to the start. Later ones scroll so that one
				// first-item width is left to the left: with left 600 and first width 120, the
				// view scrolls to 480.
				if (index < 3) {
					scrollView.smoothScrollTo(0, 0);
				} else {
					scrollView.smoothScrollTo(itemContainer.getChildAt(index)
							.getLeft() - itemContainer.getChildAt(0).getWidth(), 0);
				}
				selectItem(itemContainer.getChildAt(index));
			}
		}
	}

	/*
	 * 菜单项不在可见范围内时，延迟滚动到该项
	 */
	public final void focusItem(int index) {
		if (scrollView != null && itemContainer != null) {
			// The item counts as off screen if its right edge, measured from the scroll position,
			// is past the display width or below 0, or if it has no left offset yet although index
			// > 0. In that case the scroll is posted for 400 ms later.
			if ((itemContainer.getChildAt(index).getLeft() - scrollView
					.getScrollX() + itemContainer.getChildAt(index).getWidth()) > getResources()
					.getDisplayMetrics().widthPixels
					|| (itemContainer.getChildAt(index).getLeft() - scrollView
							.getScrollX() + itemContainer.getChildAt(index).getWidth()) < 0
					|| (index > 0 && itemContainer.getChildAt(index).getLeft() == 0)) {
				new Handler(getContext().getMainLooper()).postDelayed(
						new ScrollToItemTask(this, index), 400);

			}
			// The selection changes at once, whether or not a scroll was posted.
			selectItem(itemContainer.getChildAt(index));
		}
	}

	public void setOnChannelItemSelectedListener(OnChannelItemSelectedListener listener) {
		// Replaces any earlier listener; passing null turns off click notifications.
		this.itemSelectedListener = listener;
	}

}
