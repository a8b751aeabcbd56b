/*
 * Supplies at most ten photo cells for a list of URLs, each sized from the screen width with a
 * fixed aspect ratio. getView reuses or inflates a cell. It loads the image through the app image
 * loader only when photo mode is VISIBLE_PATTERN or the URL is already cached; otherwise it clears
 * the image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.PhotoModeUtil.PhotoMode;

import java.util.List;

public final class BeautyPhotoAdapter extends ArrayAdapter<String> {
    /**
     * Computed once, when the class loads, from ApiUrls.screenWidth. For example, a width of 1080
     * gives 4320 / 9 = 480.
     */
    private static final int PHOTO_WIDTH = ((ApiUrls.screenWidth * 4) / 9);
    private boolean visibleMode;
    private ViewGroup.LayoutParams itemLayoutParams;
    Context context;
    LayoutInflater inflater;
    int layoutResId;
    int imageViewId;
    List<String> photoUrls;

    public BeautyPhotoAdapter(Context context, List<String> photoUrls) {
        super(context, R.layout.beauty_card_item, R.id.imageView, photoUrls);
        // Height is the width times 0.58064. With a width of 480 that is 278.7, truncated to 278.
        itemLayoutParams = new ViewGroup.LayoutParams(PHOTO_WIDTH, (int) (((float) PHOTO_WIDTH) * 0.58064f));
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = R.layout.beauty_card_item;
        this.imageViewId = R.id.imageView;
        this.photoUrls = photoUrls;
    }

    public final void enableVisibleMode() {
        this.visibleMode = true;
    }

    @Override
    public final int getCount() {
        // Caps the count at 10, so URLs past the tenth are never shown. A null list gives 0.
        int size;
        if (photoUrls == null) {
            size = 0;
        } else if (photoUrls.size() > 10) {
            size = 10;
        } else {
            size = photoUrls.size();
        }
        return size;
    }

    @Override
    public final long getItemId(int position) {
        // The URL's hash serves as the id, so equal URLs share an id. hasStableIds relies on this.
        return (long) getItem(position).hashCode();
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // Only newly inflated cells get the fixed layout params; recycled cells keep the ones
            // they already have.
            view = this.inflater.inflate(this.layoutResId, parent, false);
            view.setLayoutParams(this.itemLayoutParams);
        }
        // The list is read directly. Position stays below getCount, which never exceeds the list
        // size.
        String url = this.photoUrls.get(position);
        if (view != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            // Load the photo when images are shown or it is already cached
            if (PhotoMode.VISIBLE_PATTERN == PhotoModeUtil.getPhotoMode() || ImageCache.isCached(url)) {
                IfengNewsApp.getImageLoader().load(new DataRequest(url, imageView, Bitmap.class, getContext()));
            } else {
                imageView.setImageDrawable(null);
            }
        }
        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

}
