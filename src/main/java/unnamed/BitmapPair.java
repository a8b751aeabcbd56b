/*
 * Item carrying a bitmap, its thumbnail and a loaded flag.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapPair extends BaseTextItem {
    Bitmap bitmap;
    boolean loaded;
    Bitmap thumbnail;
}
