package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

/**
 * 图片缓存器
 * 默认的预估大小为1/8内存大小（单位KB）
 */
public final class ImageCache2<K> {
    public BitmapLruCache<K> cache;    // 图片缓存器

    /**
     * 构造方法
     */
    public ImageCache2() {
        // Capacity in KB, to match BitmapLruCache.c: a 64 MB heap gives 67108864 / 8192 = 8192 KB,
        // one eighth of the heap.
        this((int) (Runtime.getRuntime().maxMemory() / (1024 * 8)));
    }

    /**
     * 构造方法
     *
     * @param cacheSize 预估大小
     */
    private ImageCache2(int cacheSize) {
        // 实例化 图片缓存器
        cache = new BitmapLruCache<K>(cacheSize);
    }

    /**
     * 获取图片
     *
     * @param key      图片的key
     * @param filePath 图片的文件路径
     * @return a Bitmap -- success
     * a null  -- failure
     */
    public final Bitmap loadBitmap(K key, String filePath) {
        Bitmap bitmap = null;
        // 从缓存中读取图片
        bitmap = cache.getBitmap(key);

        // 判断缓存中的图片资源是否有效，如果有效则直接返回缓存图片
        if (bitmap != null && !bitmap.isRecycled()) {
            return bitmap;
        }

        // 文件路径为空直接返回
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        // 从文件中读取图片
        bitmap = BitmapFactory.decodeFile(filePath);
        // If decoding fails the result is null, which putBitmap ignores, so the failure is not
        // cached and null is returned.
        cache.putBitmap(key, bitmap);

        return bitmap;
    }
}
