/*
 * A paged list view that tracks its adapter, re-adds its loading footer from the second page on,
 * and turns three resource values into shared pixel heights. Its static helpers open the video
 * detail screen from a map of string extras. Each constructor runs its super constructor and then
 * initView. setAdapter keeps a typed reference to a SimpleListAdapter or TypedBaseAdapter. Both
 * setPageLoader and refreshFooter set the trigger mode back to 0.
 */
package com.tortemex.news2.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.tortemex.news2.activity.VideoDetailNewActivity;
import com.tortemex.news2.bean.Channel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.DetailLauncher;
import unnamed.PagedLoader;
import unnamed.ReadRecordStore;
import unnamed.SimpleListAdapter;
import unnamed.TypedBaseAdapter;

public class ChannelList extends PageListViewWithHeader {

	/**
	 * Set by setAdapter when a SimpleListAdapter is passed; it keeps its last value when an
	 * adapter of another kind is set later.
	 */
	SimpleListAdapter channelAdapter;

	TypedBaseAdapter columnAdapter;

	/**
	 * Static and shared by every instance; the three heights stay 0 until loadDimensions runs.
	 */
	public static int firstHeight;

	public static int secondHeight;

	public static int thirdHeight;

	public ChannelList(Context context) {
		super(context);
		initView();
	}

	public ChannelList(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();

	}

	public ChannelList(Context context, PagedLoader<?> loader) {
		super(context, loader);
		initView();

	}

	public ChannelList(Context context, PagedLoader<?> loader, int prefat) {
		super(context, loader, prefat);
		initView();
	}

	public ChannelList(Context context, PagedLoader<?> loader, int prefat,
			String loadingText, String loadingDoneText, String loadingFailText) {
		super(context, loader, prefat, loadingText, loadingDoneText,
				loadingFailText);
		initView();
	}

	/**
	 * 打开频道视频详情页
	 * @param context
	 * @param data  extra_data
	 * @param channel
	 * @param action
	 */
	public static void openChannelVideo(Context context, HashMap<String, String> data, Channel channel, String action) {
		// Only a "channellist" origin with a non-empty id records the id and launches;
		// "columnlist" launches without recording, and any other origin does nothing.
		String extra_id = data.get("extra.com.ifeng.news2.video.id");
		String from = data.get("extra.com.ifeng.news2.video.id.from");
		if ("channellist".equals(from) && !TextUtils.isEmpty(extra_id)) {
			ReadRecordStore.addRecord(extra_id);
			DetailLauncher.startVideoDetail(context, data, channel, action);
		}else if ("columnlist".equals(from)){
			DetailLauncher.startVideoDetail(context, data, channel, action);
		}
	}

	public static void openVideoDetail(Context context,
			HashMap<String, String> data, Channel channel, String action,
			Map<String, Object> extra_data) {
		// Launches when the id is non-empty or the origin is "columnlist"; otherwise the method
		// returns without effect.
		String videoId = data.get("extra.com.ifeng.news2.video.id");
		String videoFrom = data.get("extra.com.ifeng.news2.video.id.from");
		if (!TextUtils.isEmpty(videoId) || "columnlist".equals(videoFrom)) {
			Intent intent = null;
			// context must be an Activity, because it is cast to one to start the screen and set
			// its transition.
			intent = new Intent(context, VideoDetailNewActivity.class);
			intent.setAction(action);
			// channel must be Parcelable, or this cast throws ClassCastException.
			intent.putExtra("extra.com.ifeng.news2.channel", (Parcelable) channel);
			// Copies every entry of data into the intent, including the id and origin keys read
			// above.
			Iterator<String> it = data.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				String value = data.get(key);
				intent.putExtra(key, value);
			}
			if (extra_data!=null) {
				
				// Each extra_data value must be non-null, since toString is called on it to store
				// it as a string extra.
				it = extra_data.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();//获取key
					Object value = extra_data.get(key);
					intent.putExtra(key, value.toString());
				}
			}
			((Activity) context).startActivity(intent);
			((Activity) context).overridePendingTransition(
					2130968584, 2130968587);
		}
	}

	private void initView() {
		// Keeps the inherited left, right and bottom padding and lowers the top padding by 2
		// pixels.
		setVerticalFadingEdgeEnabled(false);
		setPadding(getPaddingLeft(), getPaddingTop() - 2, getPaddingRight(),
				getPaddingBottom());
	}

	@Override
	public final void setPageLoader(PagedLoader loader) {
		super.setPageLoader(loader);
		this.setTriggerMode(0);
	}

	public View getFooter() {
		return footerView;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// On API level 10 and below, the adapter is notified again on attach. A
		// HeaderViewListAdapter is unwrapped so that the inner adapter gets the notification. A
		// ClassCastException from a wrapped adapter that is not a BaseAdapter is printed and
		// ignored.
		if (Build.VERSION.SDK_INT <= 10) {
			ListAdapter adapter = getAdapter();
			if (adapter instanceof HeaderViewListAdapter) {
				adapter = ((HeaderViewListAdapter) adapter)
						.getWrappedAdapter();
				try {
					((BaseAdapter) adapter).notifyDataSetChanged();
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else if (adapter instanceof BaseAdapter) {
				((BaseAdapter) adapter).notifyDataSetChanged();
			}
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Adapters of any other type go to super without being stored.
		if (adapter instanceof SimpleListAdapter)
			channelAdapter = (SimpleListAdapter) adapter;
		else if (adapter instanceof TypedBaseAdapter)
			columnAdapter = (TypedBaseAdapter) adapter;
		super.setAdapter(adapter);
	}

	/**
	 * 从第二页起重新添加底部加载视图
	 * 
	 * @param currentPageSize
	 */
	public final void refreshFooter(int currentPageSize) {
		// Page 1 is left alone. From page 2 the footer is removed before it is added again, so the
		// list never holds it twice.
		if (currentPageSize > 1) {
			removeFooterView(getFooter());
			addFooterView(getFooter());
			this.setTriggerMode(0);
		}
	}

	public final void loadDimensions(DisplayMetrics dm) {
		// Each string resource must hold a decimal integer, or parseInt throws
		// NumberFormatException.
		int f = Integer.parseInt(getResources().getString(2131165185));
		int s = Integer.parseInt(getResources().getString(2131165186));
		int t = Integer.parseInt(getResources().getString(2131165187));
		// Converts dp to pixels with rounding: f = 45 at density 1.5 gives 67.5 + 0.5 = 68.
		firstHeight = (int) (f * dm.density + 0.5f);
		secondHeight = (int) (s * dm.density + 0.5f);
		thirdHeight = (int) (t * dm.density + 0.5f);
	}
}
