/*
 * Lists subscription categories as rows built in code as IfengCheckedItem views of a fixed height,
 * so getLayoutId and bindView are not used. Each bind resets the row and fills in the title and
 * description. It sets the checked state from SubscriptionManager, attaches a fresh
 * SubscribeClickListener for that position, and starts a logo load when a logo URL exists. refer,
 * listener and callback are read by the click listener, which may also remove rows from items.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.SubscriptionCategoryInfo;
import com.tortemex.news2.widget.IfengCheckedItem;

/**
 * 订阅适配器
 * 
 */
public final class SubscriptionAdapter2 extends SimpleListAdapter<SubscriptionCategoryInfo> {

	String refer;
	
	/**
	 * item高度
	 */
	private int itemHeight;

	SelectionChangeListener listener;
	
	/**
	 * 保存订阅动作监听器，用于兼容订阅功能页面逻辑
	 */
	SubscribeActionListener callback;

	public SubscriptionAdapter2(Context context, int itemHeight, String ref, SelectionChangeListener listener,SubscribeActionListener callback) {
		super(context);
		this.itemHeight = itemHeight;
		this.refer = ref;
		this.listener = listener;
		this.callback = callback;
	}

	@Override
	protected final int getLayoutId(int type) {
		return 0;
	}

	@Override
	public final void onReset() {
		if(listener != null){
			listener.onSelectionChanged();
		}
		notifyDataSetChanged();
	}

	@Override
	protected final void bindView(int position, View view) {
		
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		SubscriptionViewHolder2 viewHolder = null;
		IfengCheckedItem item = null;
		if (convertView != null) {
			item = (IfengCheckedItem) convertView;
			viewHolder = (SubscriptionViewHolder2) convertView.getTag();
		} else {
			item = new IfengCheckedItem(context);
			// Rows are created in code, so the height passed to the constructor is applied here.
			item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
			// The holder's constructor stores itself as the row's tag, which the branch above
			// reads back when the row is reused.
			viewHolder = new SubscriptionViewHolder2(this, item);
		}
		item.setBackgroundResource(R.drawable.subscription_item_selector2);
		item.setClickable(false);
		// Clears the recycled row before its checked state is set again below.
		item.reset();
		viewHolder.indicatorView.setVisibility(View.VISIBLE);
		if (getItem(position) != null) {
			viewHolder.titleView.setText(getItem(position).getName());
			viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.subscribe_info));
			viewHolder.descView.setText(getItem(position).getDesc());
			viewHolder.descView.setTextColor(context.getResources().getColor(R.color.subscribe_desc));
			viewHolder.checkView.setVisibility(View.VISIBLE);
			item.setChecked(SubscriptionManager.isSubscribed(getItem(position).getId()));
			// A new listener is made on each bind, so its position matches the current row.
			viewHolder.moreView.setOnClickListener(new SubscribeClickListener(this, item, position));
			// With no logo, both the logo and its badge are hidden. Otherwise the badge is shown
			// and the logo is loaded into logoView through the app file cache.
			if (TextUtils.isEmpty(getItem(position).getLogo())) {
				viewHolder.logoView.setVisibility(View.GONE);
				viewHolder.badgeView.setVisibility(View.GONE);
			} else {
				viewHolder.badgeView.setVisibility(View.VISIBLE);
				final DataRequest request = new DataRequest(getItem(position).getLogo(), viewHolder.logoView, Bitmap.class, context);
				IfengNewsApp.getFileCache().loadImage(request);
			}
		}
		return item;
	}

}
