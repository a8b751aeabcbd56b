/*
 * Binds slide items into rows of a single layout, caching each row's child views in a
 * PhotoViewHolder kept as the row's tag. Each bind sets the title, a line built from time and
 * source, an optional comment count, and then either queues a thumbnail load into the
 * application's file cache or hides the image. The photo mode read at construction decides whether
 * thumbnails load. notifyDataSetChanged re-reads that mode, so a mode change shows on the next
 * redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.SlideItem;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.PhotoModeUtil.PhotoMode;

/**
 * 图集
 */
public final class PhotoListAdapter extends SimpleListAdapter<SlideItem> {

    private PhotoMode photoMode = PhotoModeUtil.getPhotoMode();

    public PhotoListAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getLayoutId(int position) {
        return R.layout.item_photo;
    }

    @Override
    protected final void bindView(int position, View convertView) {
        SlideItem item = (SlideItem) getItem(position);

        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // only for a freshly inflated row.
        PhotoViewHolder holder = (PhotoViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new PhotoViewHolder();

            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.slide);
            holder.updateTime = (TextView) convertView.findViewById(R.id.newsitem_updatetime);
            holder.comments = (TextView) convertView.findViewById(R.id.newsitem_commentcounts);
            holder.badge = (ImageView) convertView.findViewById(R.id.newsitem_slide_logo);
            holder.badge.setVisibility(View.VISIBLE);

            convertView.setTag(holder);
        }

        String title = item.getTitle();
        String source = item.getSource();

        holder.title.setText(title);

        // The absolute time is added only when formatRelativeTime returns an empty string, and the
        // source is appended right after it with no separator, so time T and source S give the
        // text "TS".
        String date = "";
        if (TextUtils.isEmpty(TimeFormatter.formatRelativeTime(item
                .getUpdateTime()))) {
            date += TimeFormatter.formatTime(item.getUpdateTime());
        }
        if (!TextUtils.isEmpty(source)) {
            date += item.getSource();
        }
        // GONE collapses the line when neither part was added, so the row takes no space for it.
        if (TextUtils.isEmpty(date)) {
            holder.updateTime.setVisibility(View.GONE);
        } else {
            holder.updateTime.setVisibility(View.VISIBLE);
            holder.updateTime.setText(date);
        }

        if (TextUtils.isEmpty(item.getCommentsall())) {
            holder.comments.setVisibility(View.GONE);
        } else {
            holder.comments.setVisibility(View.VISIBLE);
            holder.comments.setText(item.getCommentsall() + " ");
        }

        // Thumbnails load when the mode is VISIBLE_PATTERN or WebViewJsHelper already holds cached
        // data for the URL; otherwise the image is made INVISIBLE, which keeps its space so the
        // row height stays the same.
        if (photoMode == PhotoMode.VISIBLE_PATTERN
                || WebViewJsHelper.hasCachedData(item.getThumbnail())) {
            IfengNewsApp.getFileCache().add(
                    new DataRequest(item.getThumbnail(), holder.thumbnail,
                            Bitmap.class, context));
        } else {
            holder.thumbnail.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void notifyDataSetChanged() {
        // The mode is refreshed before the base class triggers a redraw, so the rebinding rows see
        // the new value.
        photoMode = PhotoModeUtil.getPhotoMode();
        super.notifyDataSetChanged();
    }
}
