/*
 * View holder that caches a lightbox row's three image views and its stub, so the views are looked
 * up only once per inflated row.
 */
package unnamed;

import android.view.ViewStub;

import com.jaltavia.view.RecyclingImageView;

import pl.droidsonroids.gif.GifImageView;

import uk.co.senab.photoview.PhotoView;

public final class ImageViewHolder {
    public PhotoView photoView;
    public RecyclingImageView imageView;
    public GifImageView gifView;
    public ViewStub stub;
}
