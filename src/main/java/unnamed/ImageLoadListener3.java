package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Follows one image load into an ImageView: started, loaded (from memory, or with the request's
 * context after a download) or failed.
 */
public interface ImageLoadListener3 {

    void onLoadStart(ImageView view);

    void onLoadComplete(ImageView view, BitmapDrawable drawable);

    void onLoadComplete(ImageView view, BitmapDrawable drawable, Context context);

    void onLoadFailed(ImageView view);
}
