package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Gives the drawable of an image already in the file cache, GIFs animated, for ad layouts, the
 * splash and the photo pages.
 */
public class AdsLayoutBase {

    public AdsLayoutBase() {
    }

    /** The cached image of url, or null when it is not cached yet. */
    public static Drawable loadDrawable(Context context, String url, int width, int height) {
        return DrawableUtil.decodeDrawable(context, url, width, height);
    }

    /** Same as loadDrawable. */
    public static Drawable createDrawable(Context context, String url, int width, int height) {
        return DrawableUtil.decodeDrawable(context, url, width, height);
    }

    /** Same as loadDrawable. */
    public Drawable loadCachedDrawable(Context context, String url, int width, int height) {
        return DrawableUtil.decodeDrawable(context, url, width, height);
    }
}
