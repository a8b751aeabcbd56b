package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Re-encodes a bitmap as JPEG at the set quality (0 to 100, default 80) and decodes it again, so
 * the result carries the compression's loss and a smaller memory source.
 */
public final class BitmapCompressor {
    private final Bitmap bitmap;
    private int quality = 80;

    public BitmapCompressor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    /** The compressed copy, or null when there is no usable bitmap. */
    public Bitmap compress() {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
