package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.TopicContent;
import com.tortemex.news2.bean.VideoListItem;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.widget.HeadImage;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

/**
 * The pages of a head-image carousel: one picture per channel, topic or video item, filling the
 * page. A page also holds the (hidden) view that an animated ad picture plays in.
 */
public final class HeadImageAdapter<T> extends BaseAdapter {
    final HeadImage headImage;
    private final ArrayList<T> items;
    private final Context context;

    public HeadImageAdapter(HeadImage headImage, ArrayList<T> items, Context context, byte unused) {
        this.headImage = headImage;
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout page = (FrameLayout) convertView;
        ImageView image;
        if (page == null) {
            page = new FrameLayout(context);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            GifImageView gif = new GifImageView(context);
            gif.setId(R.id.head_image_adiv_gif);
            gif.setVisibility(View.GONE);
            page.addView(gif, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            image = (ImageView) page.getChildAt(0);
        }
        String url = imageOf(getItem(position));
        image.setImageDrawable(null);
        if (url != null && (PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN
                || ImageCacheUtil.hasCachedData(url))) {
            IfengNewsApp.getFileCache().load(new DataRequest(url, image, Bitmap.class, context));
        }
        return page;
    }

    private static String imageOf(Object item) {
        if (item instanceof ChannelItemBean) {
            return ((ChannelItemBean) item).getThumbnail();
        }
        if (item instanceof TopicContent) {
            return ((TopicContent) item).getThumbnail();
        }
        if (item instanceof VideoListItem) {
            return ((VideoListItem) item).getImage();
        }
        return null;
    }
}
