/*
 * Base adapter for game detail rows. It keeps a list of GameDetail items and binds each one to a
 * GameDetailViewHolder, showing download state from its DownloadRecord and wiring the button to
 * DownloadClickListener4. Icons come from the host's image cache by iconPath, or are requested by
 * posting message 140 to the host handler. Subclasses supply per-row gift adapters through
 * getChildAdapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tortemex.android.games.bean.DownloadRecord;
import com.tortemex.android.games.bean.GameDetail;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GameDetailAdapter extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	protected List<GameDetail> items = new ArrayList<GameDetail>();
	protected GameListFragment host;
	protected DownloadProgressHandler dataStore;

	public final List<GameDetail> getItems() {
		return this.items;
	}

	/**
	 * Returning null means each row gets no gift list, keeps the top divider hidden and shows the
	 * bottom divider.
	 */
	protected GiftAdapter getChildAdapter(int index) {
		return null;
	}

	/**
	 * Assigns a new list rather than clearing the old one, so a list obtained earlier from
	 * getItems keeps its old contents.
	 */
	public void setItems(List<GameDetail> items) {
		this.items = new ArrayList<GameDetail>();
		addItems(items);
	}

	/**
	 * Groups tag values by numeric game id. A spare set is passed as the default to get; if get
	 * returns that spare, the id is new, so the set is stored and a fresh spare made. For example,
	 * (id "7", tag 1), (id "7", tag 2), (id "9", tag 1) give 7 to {1,2} and 9 to {1}.
	 */
	public final SparseArray<Set<Integer>> groupIdsByCategory() {
		SparseArray<Set<Integer>> groups = new SparseArray<Set<Integer>>();
		Set<Integer> ids = new HashSet<Integer>();
		for (GameDetail item : this.items) {
			Set<Integer> temp = (Set<Integer>) groups.get(Integer.valueOf(item.id).intValue(), ids);
			temp.add(Integer.valueOf(item.tag));
			if (temp == ids) {
				groups.put(Integer.valueOf(item.id), temp);
				ids = new HashSet<Integer>();
			}
		}
		return groups;
	}

	protected GameDetailAdapter() {
	}

	public GameDetailAdapter(Context context, GameListFragment host) {
		this(context, host, (byte) 0);
	}

	public GameDetailAdapter(Context context, GameListFragment host, byte flag) {
		this.context = context;
		this.host = host;
		this.inflater = LayoutInflater.from(context);
		this.dataStore = host.getLoader();
	}

	/**
	 * Null input adds nothing, but refresh still runs; an exception from addAll is swallowed.
	 */
	public void addItems(List<GameDetail> items) {
		if (items != null) {
			try {
				this.items.addAll(items);
			} catch (Exception e) {
			}
		}
		refresh();
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(ResourceIdUtils.getLayoutId(this.context, "games_layout_game_detail_list_view_option"), null);
		}
		GameDetailViewHolder holder = (GameDetailViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new GameDetailViewHolder(this);
			holder.topDivider = (TextView) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "topdiv"));
			holder.bottomDivider = (TextView) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "bottomdiv"));
			holder.icon = (ImageView) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "ico"));
			holder.name = (TextView) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "name"));
			holder.size = (TextView) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "size"));
			holder.rating = (RatingBar) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "rate"));
			holder.summary = (TextView) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "summary"));
			holder.progress = (ProgressBar) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "progress"));
			holder.downloadButton = (Button) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "download"));
			holder.giftListView = ((ListView) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "giftListView")));
			convertView.setTag(holder);
		}
		GameDetail vo = (GameDetail) getItem(index);
		GiftAdapter giftAdapter = getChildAdapter(index);
		// Child views are tagged with vo.tag plus a suffix such as "ico", so code outside the row
		// can find them with findViewWithTag.
		int id = vo.tag;
		holder.icon.setTag(id + "ico");
		holder.progress.setTag(id + "progress");
		holder.downloadButton.setTag(id + "download");
		android.content.res.Resources res = this.context.getResources();
		// Each bind first resets the icon, progress (100) and button text, so a recycled view
		// shows nothing from its previous row.
		holder.icon.setImageResource(ResourceIdUtils.getDrawableId(this.context, "games_pic_game_default_icon"));
		holder.name.setText(vo.name);
		holder.size.setText(vo.size);
		holder.rating.setRating(vo.rating);
		holder.summary.setText(Html.fromHtml(vo.summary));
		holder.progress.setProgress(100);
		holder.downloadButton.setText(ResourceIdUtils.getStringId(this.context, "games_strings_download_button_text"));

		holder.giftListView.setAdapter(giftAdapter);

		// 初始化各分类中的第一条之前的分隔条的显示状态
		int topDiv = 8;
		int bottomDiv = 8;
		// 8 is View.GONE and 0 is View.VISIBLE. The top divider shows only for rows after the
		// first that have gifts, and the bottom divider only for rows without gifts; for example,
		// index 0 with gifts hides both.
		if ((index > 0) && (giftAdapter != null) && (giftAdapter.getCount() > 0)) {
			topDiv = 0;
		}
		if ((giftAdapter != null) && (giftAdapter.getCount() > 0)) {
			bottomDiv = 8;
		} else {
			bottomDiv = 0;
		}

		holder.topDivider.setVisibility(topDiv);
		holder.bottomDivider.setVisibility(bottomDiv);

		DownloadRecord dl = vo.downloadRecord;
		// 显示下载状态
		if (dl != null) {
			int pro;
			// Progress is downloadedSize * 100 / totalBytes, truncated, so 350 of 1000 bytes gives
			// 35; a zero totalBytes leaves 0. For 100 and 101, the button shows the percentage
			// only once extras hold a positive startDownloadTime, and the wait text before that.
			switch (dl.status) {
			case 100:
			case 101:
				pro = 0;
				if (dl.totalBytes > 0) {
					pro = (int) (100.0f * dl.downloadedSize / dl.totalBytes);
				}

				holder.progress.setProgress(pro);

				if (dl.extras.getLong("startDownloadTime") > 0) {
					holder.downloadButton.setText(pro + "%");
				} else {
					holder.downloadButton.setText(res.getString(ResourceIdUtils.getStringId(this.context, "games_strings_download_button_wait_text")));
				}
				break;

			// 暂停
			case 105:
				pro = 0;
				if (dl.totalBytes > 0) {
					pro = (int) (100.0f * dl.downloadedSize / dl.totalBytes);
				}
				holder.progress.setProgress(pro);
				// The paused status keeps the computed progress but shows the continue text
				// instead of a percentage.
				holder.downloadButton.setText(ResourceIdUtils.getStringId(this.context, "games_strings_download_button_goon_text"));
				break;

			case 102:
			case 103:
				holder.downloadButton.setText(ResourceIdUtils.getStringId(this.context, "games_strings_download_button_install_text"));
				break;

			case 104:
				holder.downloadButton.setText(ResourceIdUtils.getStringId(this.context, "games_strings_download_button_open_text"));

			default:
				break;
			}
		}

		// A new listener on each bind captures this row's GameDetail, so a recycled button acts on
		// the item it now shows.
		View.OnClickListener clickListener = new DownloadClickListener4(this, vo);
		holder.downloadButton.setOnClickListener(clickListener);

		// If a cached iconPath fails to load, it is cleared, and the check below then requests the
		// icon again, passing the URL and the GameDetail under "tag_id".
		if (!TextUtils.isEmpty(vo.iconUrl)) {
			if (!TextUtils.isEmpty(vo.iconPath)) {
				Bitmap target = this.host.getImageCache().loadBitmap(vo.iconPath, vo.iconPath);
				if (target != null) {
					holder.icon.setImageBitmap(target);
				} else {
					vo.iconPath = null;
				}
			}
			if (TextUtils.isEmpty(vo.iconPath)) {
				Bundle data = new Bundle();
				data.putString("http_request_url", vo.iconUrl);
				data.putParcelable("tag_id", vo);
				Message.obtain(this.host.getHandler(), 140, data).sendToTarget();
			}
		}
		return convertView;
	}
}
