/*
 * Binds video list rows in one of three modes set by setViewType: 1 expects VideoListItem, 2
 * VideoRelativeInfo and 3 VideoColumnItem. All modes share one layout and a VideoItemHolder cached
 * in the view's tag. Each mode loads a thumbnail through PhotoImageLoader and fills the column,
 * duration and title. In modes other than 1, the row at selectedIndex gets the selected color and
 * every other row gets white.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.bean.VideoColumnItem;
import com.tortemex.news2.bean.VideoListItem;
import com.tortemex.news2.bean.VideoRelativeInfo;
import com.tortemex.news2.channel.entity.ImageLoadable;
import com.tortemex.news2.widget.AutoResizeTextView;

public final class ImageCardAdapter<T extends ImageLoadable> extends SimpleListAdapter<T> {

	private PhotoImageLoader imageLoader;
	/**
	 * Defaults to 0, which matches no case: rows then keep text from a recycled view, but still
	 * get the background rule.
	 */
	private int viewType;
	/**
	 * -1 highlights no row, because list indexes start at 0.
	 */
	private int selectedIndex = -1;
	
	public ImageCardAdapter(Context context) {
		super(context);
		this.imageLoader = new PhotoImageLoader(context);
	}

	@Override
	protected final int getLayoutId(int index) {
		return R.layout.video_list_item;
	}

	@Override
	protected final void bindView(int index, View view) {
		PhotoImageLoader imageLoader = this.imageLoader;
		Object item = getItem(index);
		int viewType = this.viewType;
		VideoItemHolder holder = (VideoItemHolder) view.getTag();
		// Child views are looked up and set up only the first time a view is bound. Recycled views
		// reuse the holder, so the minimum lines, transparent title and hidden marker and label
		// set here stay in place.
		if (holder == null) {
			holder = new VideoItemHolder();
			holder.column = (TextView) view.findViewById(R.id.video_column);
			holder.title = (AutoResizeTextView) view.findViewById(R.id.video_title);
			holder.title.setMinLines(2);
			// The MI 2 title size (as in ItemClickHandler) is set only when a holder is created.
			if (ItemClickHandler.isMi2Device) {
				holder.title.setTextSize(16.5F);
			}
			holder.marker = view.findViewById(R.id.video_marker);
			holder.label = (TextView) view.findViewById(R.id.video_label);
			holder.thumbnail = (ImageView) view.findViewById(R.id.video_thumbnail);
			holder.title.setBackgroundColor(Color.TRANSPARENT);
			holder.marker.setVisibility(View.GONE);
			holder.label.setVisibility(View.GONE);
			holder.duration = (TextView) view.findViewById(R.id.video_duration);
			view.setTag(holder);
		}
		// The thumbnail is made visible on every bind, whatever state a recycled view had.
		holder.thumbnail.setVisibility(View.VISIBLE);
		switch (viewType) {
		case 1: {
			// The item must match the mode; an item of another class throws ClassCastException
			// here.
			VideoListItem listItem = (VideoListItem) item;
			imageLoader.loadImage(holder, listItem.getImage());
			// Column text is the column name and the create date joined by one space.
			String columnText = listItem.getMemberItem().getColumnName() + " " + listItem.getMemberItem().getCreateDate();
			holder.column.setText(columnText);
			String durationText = TimeFormatter.formatDuration(listItem.getMemberItem().getDuration());
			holder.duration.setText(durationText);
			Drawable drawable = imageLoader.context.getResources().getDrawable(R.drawable.ic_video_duration);
			// setCompoundDrawables draws nothing without bounds, so the icon's bounds are set to
			// its minimum size first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.duration.setCompoundDrawables(drawable, null, null, null);
			holder.title.setText(listItem.getTitle());
			// Only mode 1 sets a title color; modes 2 and 3 keep whatever color the recycled view
			// last had.
			holder.title.setTextColor(listItem.getTitleColor());
			break;
		}
		case 2: {
			VideoRelativeInfo info = (VideoRelativeInfo) item;
			// Uses the small image URL when present, and the full image URL when it is null or
			// empty.
			if (TextUtils.isEmpty(info.getSmallImgURL())) {
				imageLoader.loadImage(holder, info.getImgURL());
			} else {
				imageLoader.loadImage(holder, info.getSmallImgURL());
			}
			// Mode 2 formats the length with formatVideoLength, while modes 1 and 3 use
			// formatDuration.
			String durationText = TimeFormatter.formatVideoLength(info.getVideoLength());
			String columnName = info.getColumnName();
			holder.column.setText(columnName);
			holder.duration.setText(durationText);
			Drawable drawable = imageLoader.context.getResources().getDrawable(R.drawable.ic_video_duration);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.duration.setCompoundDrawables(drawable, null, null, null);
			holder.title.setText(info.getTitle());
			break;
		}
		case 3: {
			VideoColumnItem columnItem = (VideoColumnItem) item;
			imageLoader.loadImage(holder, columnItem.getImage());
			String durationText = TimeFormatter.formatDuration(columnItem.getDuration());
			String columnName = columnItem.getColumnName();
			holder.column.setText(columnName);
			holder.duration.setText(durationText);
			Drawable drawable = imageLoader.context.getResources().getDrawable(R.drawable.ic_video_duration);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.duration.setCompoundDrawables(drawable, null, null, null);
			holder.title.setText(columnItem.getTitle());
			break;
		}
		default:
			break;
		}
		// Mode 1 leaves the row background as it is.
		if(this.viewType != 1) {
			view.setBackgroundColor(index == selectedIndex ? context.getResources().getColor(R.color.selected) : Color.WHITE);
		}
	}

	public final void setViewType(final int viewType) {
		this.viewType = viewType;
	}
	
	/**
	 * Takes effect on the next bind; this setter does not redraw the list.
	 */
	public final void setSelectedIndex(final int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}
	
}
