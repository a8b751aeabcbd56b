/*
 * Background thread that deletes the older half of a directory's files, oldest first by
 * last-modified time. It logs start and end times, then reports completion through
 * CacheStorage.onTrimFinished.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;

/*package*/ final class CacheTrimThread extends Thread {

    final File directory;
    final CacheStorage cache;

    /*package*/ CacheTrimThread(CacheStorage cache, File directory) {
        super();

        this.cache = cache;
        this.directory = directory;
    }

    final public void run() {
        File[] files = directory.listFiles();

        AppLogger.logError("ResourceCacheManager", "start: "+System.currentTimeMillis());

        Arrays.sort(files, new LastModifiedComparator(this));

        // Only the first length/2 sorted entries are visited, e.g. 5 entries give 2; a directory
        // among them is skipped but still uses up one of those slots.
        for (int i = 0; i < files.length/2; i++) {
            if (!files[i].isDirectory())
                files[i].delete();
        }

        AppLogger.logError("ResourceCacheManager", "end: "+System.currentTimeMillis());

        CacheStorage.onTrimFinished(cache);
    }
}
