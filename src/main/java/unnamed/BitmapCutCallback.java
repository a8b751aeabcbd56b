package unnamed;

import android.graphics.Bitmap;

/**
 * Gets the cut and compressed background bitmap, or null when cutting failed.
 */
public interface BitmapCutCallback {

    void onBitmapReady(Bitmap bitmap);
}
