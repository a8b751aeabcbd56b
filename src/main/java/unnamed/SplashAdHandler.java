package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;

/**
 * Shows the splash cover's image. The image was fetched ahead by the splash service, so it is read
 * from the file cache; an image that is not there yet gives no cover.
 */
public final class SplashAdHandler {

    /**
     * The cached image of url as a drawable, scaled down by powers of two while it is larger than
     * width x height (0 for either means no limit), or null when it is not cached or unreadable.
     */
    public static Drawable loadDetailImage(Context context, String url, int width, int height) {
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        String path;
        try {
            path = IfengNewsApp.getInstance().getHttpManager().getDiskCache().getFilePath(url);
        } catch (Exception e) {
            return null;
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return DrawableUtil.decodeBitmap(context, path, width, height);
    }
}
