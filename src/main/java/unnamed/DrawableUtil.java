package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tortemex.news2.IfengNewsApp;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Turns a downloaded image into a drawable: a GifDrawable for a GIF file, else a bitmap.
 */
public final class DrawableUtil {

    private DrawableUtil() {
    }

    /**
     * file is a local path or the URL of an image in the file cache. Bitmaps are scaled down by
     * powers of two while larger than width x height (0 means no limit). Null when the file is
     * missing or cannot be read.
     */
    public static Drawable decodeDrawable(Context context, String file, int width, int height) {
        if (context == null || TextUtils.isEmpty(file)) {
            return null;
        }
        String path = file;
        if (!new File(path).isFile()) {
            try {
                path = IfengNewsApp.getFileCache().getPath(file);
            } catch (Exception e) {
                return null;
            }
            if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
                return null;
            }
        }
        if (GifUtil.isGifFile(new File(path))) {
            try {
                return new GifDrawable(path);
            } catch (IOException e) {
                // falls through to the bitmap decoder
            }
        }
        return decodeBitmap(context, path, width, height);
    }

    /**
     * The image file at path as a bitmap drawable, scaled down by powers of two while larger than
     * width x height (0 means no limit); null when it cannot be read.
     */
    static Drawable decodeBitmap(Context context, String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while ((width > 0 && options.outWidth / (sample * 2) >= width)
                || (height > 0 && options.outHeight / (sample * 2) >= height)) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
