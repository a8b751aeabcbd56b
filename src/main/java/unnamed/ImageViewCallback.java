/*
 * Image listener for the ImageView held by one DataRequest: it shows a loaded drawable, or clears
 * the view on failure. Both paths skip a null view and a RecyclingImageView that is not attached.
 * Both act only when the request key's string equals the url in the view's ImageViewTag, so a
 * result for another url is not applied to the view.
 */
package unnamed;

import android.util.Log;
import android.widget.ImageView;

import com.jaltavia.view.RecyclingImageView;

final class ImageViewCallback implements ImageListener {

    final DataRequest request;

    ImageViewCallback(DataRequest request) {
        this.request = request;
    }

    @Override
    public final void onFailure() {
        final ImageView imageView = (ImageView) request.getView();
        if (imageView != null && ((imageView instanceof RecyclingImageView) ?
                ((RecyclingImageView) imageView).attached : true)) {
            // The tag is cast and read without a null check, so the view must carry an
            // ImageViewTag.
            final ImageViewTag tag = (ImageViewTag) imageView.getTag();
            if (request.getKey().toString().equals(tag.url))
                tag.displayer.clear(imageView);
        }
    }

    @Override
    public final void onResponse(final ImageContainer container) {
        final ImageView imageView = (ImageView) request.getView();
        if (imageView == null || ((imageView instanceof RecyclingImageView) ? !((RecyclingImageView) imageView)
                .attached : false))
            return;
        final ImageViewTag tag = (ImageViewTag) imageView.getTag();
        if (request.getKey().toString().equals(tag.url)) {
            if (513 == request.getStatus())
                // status 513 also passes the request's extra data to the displayer
                tag.displayer.display(imageView, container.drawable, request.getExtra());
            else
                tag.displayer.display(imageView, container.drawable);
        } else {
            // On a mismatch the result is only logged, and the view keeps what it already shows.
            Log.w("ifeng", "mismatch between downloaded url and the image specified url");
        }
    }
}
