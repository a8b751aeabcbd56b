/*
 * Gallery adapter over a list of Bundles, each describing one image. Binding a cell tags its image
 * view with an id from AppUtils.getOrAssignTagId. When the bundle has an http_request_url, it also
 * posts message 140 with that bundle to the supplied handler, which does the actual loading.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public final class GameGalleryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Handler handler;
	private List<Bundle> items;
	private Context context;

	public GameGalleryAdapter(Context context, Handler handler) {
		this.items = new ArrayList<Bundle>();
		this.context = context;
		this.handler = handler;
		this.inflater = LayoutInflater.from(context);
		// Passing null adds nothing and sends no change notice, so the adapter starts empty.
		addItems(null);
	}

	/**
	 * Unlike GameDetailAdapter, null input sends no change notice, and an exception from addAll is
	 * swallowed, also with no notice.
	 */
	public final void addItems(List<Bundle> items) {
		if (items != null) {
			try {
				this.items.addAll(items);
				notifyDataSetChanged();
			} catch (Exception e) {
			}
		}
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int index) {
		return this.items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(ResourceIdUtils.getLayoutId(this.context, "games_layout_game_detail_content_gallery_image"), null);
		}
		GalleryViewHolder holder = (GalleryViewHolder) convertView.getTag();
		if (holder == null) {
			holder = new GalleryViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(ResourceIdUtils.getViewId(this.context, "gimage"));
			convertView.setTag(holder);
		}
		Bundle bundle = (Bundle) getItem(index);
		int id = AppUtils.getOrAssignTagId(bundle);
		holder.image.setTag(id);
		// A request is posted on every bind, including for recycled cells scrolled back into view.
		if (!TextUtils.isEmpty(bundle.getString("http_request_url"))) {
			Message.obtain(this.handler, 140, bundle).sendToTarget();
		}
		return convertView;
	}
}
