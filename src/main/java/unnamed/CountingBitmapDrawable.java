package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Bitmap drawable that recycles its bitmap when both its display count
 * and its cache count drop to zero.
 * This is useful for keeping memory footprints low and keeping allocations/GC to a minimum.
 */
public class CountingBitmapDrawable extends BitmapDrawable {

	/**
	 * Both counts start at zero, so the first releaseDisplay or setCached call on an uncounted
	 * drawable recycles it.
	 */
	private int displayRefCount = 0;
	private int cacheRefCount = 0;

	public CountingBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

	/**
	 * Call when the drawable is no longer displayed.
	 */
	public final void releaseDisplay() {
		synchronized (this) {
			displayRefCount--;
		}
		recycleIfUnused();
	}

	/**
	 * Call when the drawable is added to or evicted from
	 * the memory cache.
	 * @param cached true when added, false when evicted
	 */
	public final void setCached(boolean cached) {
		synchronized (this) {
			if(cached) {
				cacheRefCount++;
			} else {
				cacheRefCount--;
			}
		}
		recycleIfUnused();
	}

    private synchronized void recycleIfUnused() {
		// Counts may go negative, and <= 0 treats that as unused. hasValidBitmap keeps an already
		// recycled bitmap from being recycled again.
		if (displayRefCount <= 0 && cacheRefCount <= 0 && hasValidBitmap()) {
			AppLogger.logDebug("CountingBitmapDrawable", "No longer being used or cached so recycling. " + toString());
			// After this the bitmap cannot be drawn, so neither a view nor the cache may still
			// hold it.
			getBitmap().recycle();
		}
	}

	private synchronized boolean hasValidBitmap() {
		Bitmap bitmap = getBitmap();
		return bitmap != null && !bitmap.isRecycled();
	}

}
