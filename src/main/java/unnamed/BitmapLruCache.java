package unnamed;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * 对图片的缓存功能 进行了封装
 */
public final class BitmapLruCache<K> extends LruCache {
    /**
     * 构造方法
     *
     * @param maxSize 缓存的大小
     */
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * 添加图片到缓存
     *
     * @param key    图片的key
     * @param bitmap 图片
     */
    public final void putBitmap(K key, Bitmap bitmap) {
        // Null keys and null bitmaps are dropped without error, so a failed decode never takes
        // cache space.
        if (key == null || bitmap == null) {
            return;
        }

        // 添加到缓存
        super.put(key, bitmap);
    }

    /**
     * 从缓存中读取图片
     *
     * @param key 图片的key
     * @return a Bitmap    -- success
     * a null -- failure
     */
    public final Bitmap getBitmap(K key) {
        // key为null判断
        if (key == null) {
            return null;
        }

        // 返回缓存图片
        return (Bitmap) super.get(key);
    }

    /*========= 以下是重写方法 ==========*/

    /**
     * 缓存条目被移除时回调
     */
    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);

        // 判断图片是否有效 如果无效就强制回收
        Bitmap bitmap = (Bitmap) oldValue;
        // The old bitmap is recycled once it leaves the cache, so callers must not keep drawing a
        // bitmap obtained earlier; ImageCache2 treats recycled entries as misses.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * 预估图片大小
     */
    @Override
    protected final int sizeOf(Object key, Object object) {
        // 图片大小的单位为KB
        Bitmap bitmap = (Bitmap) object;
        // Size in KB, rounded down: a 100x100 ARGB_8888 bitmap has 400 row bytes * 100 = 40000 /
        // 1024 = 39 KB.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }
}
