package unnamed;

import com.jaltavia.cache.DiskCacheInterface;
import com.tortemex.news2.IfengNewsApp;

import org.robolectric.shadows.ShadowStatFs;

/** Room on the test phone's disk for the app's disk cache. */
public final class DiskSpace {

    private DiskSpace() {
    }

    /**
     * Robolectric reports no free space for folders it was not told of, so the disk cache would evict half
     * its entries on each save (and again on each save while its own space check waits). This gives both
     * cache folders room and has the cache read it now, before the screens under test save anything.
     */
    public static void make() {
        ShadowStatFs.registerStats(AppConfig.internalCacheDir, 100000, 100000, 100000);
        ShadowStatFs.registerStats(AppConfig.externalCacheDir, 100000, 100000, 100000);
        DiskCacheInterface cache = IfengNewsApp.getInstance().getHttpManager().getDiskCache();
        ((FileDiskCache) cache).refreshFreeSpace();
    }
}
