/*
 * An LRU of drawables whose size is counted in kilobytes, with cleanup when an entry leaves the
 * cache. LruCache calls entryRemoved on eviction, on removal and when put replaces a value, so the
 * old value is released in each of these cases. sizeOf gives each entry a minimum weight of 1.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;

import pl.droidsonroids.gif.GifDrawable;

final class DrawableLruCache extends LruCache {
	final ImageLruCache owner;

	DrawableLruCache(ImageLruCache owner, int maxSize) {
		super(maxSize);
		this.owner = owner;
	}

	@Override
	protected final void entryRemoved(boolean evicted, Object keyObj, Object oldValue, Object newValue) {
		String key = (String)keyObj;
		Drawable drawable = (Drawable)oldValue;
		AppLogger.logDebug("appcache", "entry removed from lru cache, url is " + key);
		// A counting drawable only has its display count released here, so a drawable still shown
		// elsewhere is not freed. A GIF is recycled at once.
		if(CountingBitmapDrawable.class.isInstance(drawable)) {
			AppLogger.logInfo("appcache", "removed entry is RecyclingBitmapDrawable");
			CountingBitmapDrawable countingDrawable = (CountingBitmapDrawable)drawable;
			countingDrawable.releaseDisplay();
		} else if(drawable instanceof GifDrawable) {
			GifDrawable gifDrawable = (GifDrawable)drawable;
			gifDrawable.recycle();
		}

	}

	@Override
	protected final int sizeOf(Object key, Object value) {
		Drawable drawable = (Drawable)value;
		// Example: a bitmap of 3000 bytes weighs 3000 / 1024 = 2; one of 500 bytes gives 0 and
		// falls through to 1. Drawables of any other type also weigh 1.
		int sizeKb;
		if(drawable instanceof BitmapDrawable) {
			sizeKb = ImageLruCache.getBitmapSize((BitmapDrawable)drawable) / 1024;
			if(sizeKb != 0) {
				return sizeKb;
			}
		} else if(drawable instanceof GifDrawable) {
			sizeKb = (int)(((GifDrawable)drawable).getAllocationByteCount() / 1024L);
			if(sizeKb != 0) {
				return sizeKb;
			}
		}
        return 1;
	}
}
