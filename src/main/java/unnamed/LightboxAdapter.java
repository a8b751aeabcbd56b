/*
 * List adapter for the image lightbox, with one item per URL in the lightbox's image URL array.
 * getView reuses or inflates a row, caches its views in an ImageViewHolder tag and then picks one
 * of two display paths. If the disk cache already holds the URL as a GIF file, the drawable is
 * loaded into the GifImageView. Otherwise a bitmap request fills the PhotoView through
 * LightboxImageListener. Taps on either view reach the lightbox.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.activity.DetailPopupLightbox;
import com.jaltavia.view.RecyclingImageView;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;

public final class LightboxAdapter extends BaseAdapter {
    final DetailPopupLightbox lightbox;

    private LightboxAdapter(DetailPopupLightbox lightbox) {
        super();
        this.lightbox = lightbox;
    }

    /**
     * The byte argument is ignored. It only makes this constructor distinct from the private one.
     */
    public LightboxAdapter(DetailPopupLightbox lightbox, byte marker) {
        this(lightbox);
    }

    private String getUrl(int index) {
        // The index is not range-checked, so a position outside the array throws
        // ArrayIndexOutOfBoundsException.
        return DetailPopupLightbox.getImgUrls(this.lightbox)[index];
    }

    @Override
    public final int getCount() {
        return DetailPopupLightbox.getImgUrls(this.lightbox).length;
    }

    @Override
    public final Object getItem(int position) {
        return this.getUrl(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.lightbox).inflate(2130903391, null);
        }

        // A recycled row already carries its holder, so the findViewById calls below run only for
        // newly inflated rows.
        ImageViewHolder holder = (ImageViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ImageViewHolder();
            holder.imageView = (RecyclingImageView) convertView.findViewById(2131297480);
            holder.photoView = (PhotoView) convertView.findViewById(2131297481);
            holder.gifView = (GifImageView) convertView.findViewById(2131297482);
            holder.stub = (ViewStub) convertView.findViewById(2131297483);
            convertView.setTag(holder);
        }

        // The stub is hidden on every bind, so a reused row never shows it.
        holder.stub.setVisibility(View.GONE);
        String cachedPath = IfengNewsApp.getInstance().getHttpManager().getDiskCache().getFilePath(this.getUrl(position));
        // An empty path means the image is not cached yet. Such a row takes the bitmap path even
        // if the URL points to a GIF.
        if (!TextUtils.isEmpty(cachedPath) && GifUtil.isGifFile(new File(cachedPath))) {
            holder.gifView.setVisibility(View.VISIBLE);
            holder.photoView.setVisibility(View.INVISIBLE);
            holder.imageView.setVisibility(View.INVISIBLE);

            try {
                DetailPopupLightbox.getPhotoHelper(this.lightbox);
                Drawable drawable = AdsLayoutBase.loadDrawable(DetailPopupLightbox.getActivity(this.lightbox), this.getUrl(position), 0, 0);
                holder.gifView.setImageDrawable(drawable);
                holder.gifView.setOnClickListener(new LightboxClickListener(this));
            } catch (Exception e) {
                // the gif is simply not shown
            }
        } else {
            holder.gifView.setVisibility(View.INVISIBLE);
            holder.photoView.setVisibility(View.VISIBLE);
            // The request targets the photo view with Bitmap as the result type. prepare is called
            // before the request is passed to the file cache.
            DataRequest request = new DataRequest<>(this.getUrl(position), holder.photoView, Bitmap.class, this.lightbox);
            request.prepare();
            IfengNewsApp.getFileCache().load(request, new LightboxImageListener(this, holder));
            holder.photoView.setOnViewTapListener(this.lightbox);
        }

        return convertView;
    }
}
