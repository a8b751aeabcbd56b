/*
 * Estimates a bitmap's in-memory size as width times height times a bytes-per-pixel value picked
 * from its config, and returns 0 when the bitmap or its config is null.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapUtils {

    public static int getBitmapByteSize(Bitmap bitmap) {

        int bitmapSize = 0;

        if (bitmap != null && bitmap.getConfig() != null) {
            int bytesPerPixel;
            switch (bitmap.getConfig()) {
                case ALPHA_8:
                    bytesPerPixel = 1;
                    break;
                case RGB_565:
                case ARGB_4444:
                    bytesPerPixel = 2;
                    break;
                default:
                    bytesPerPixel = 4;
            }
            // Example: a 100x50 RGB_565 bitmap gives 100*50*2 = 10000; any config not listed, such
            // as ARGB_8888, counts as 4 bytes per pixel.
            bitmapSize = bitmap.getWidth() * bitmap.getHeight() * bytesPerPixel;
        }

        return bitmapSize;
    }

}
