/*
 * Resolves a primary and a fallback cache directory from CacheConfig and keeps a touch time on the
 * file cached for a URL. The constructor creates each configured parent directory and then points
 * the field at a ".data" subdirectory with the configured suffix. ensureDirectories creates those
 * subdirectories. touch looks in the primary directory while it exists, otherwise in the fallback,
 * and only changes files that already exist.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.Serializable;

public class FileCache extends SizeLimitedCache<String, Serializable> {
    private static FileCache instance;
    
    private File cacheDir;
    private File fallbackDir;
    
    static {
        instance = null;
    }
    
    protected FileCache(long maxSize) {
        super(maxSize);
        this.cacheDir = CacheConfig.getInstance().getCacheDir();
        this.fallbackDir = CacheConfig.getInstance().getBackupCacheDir();
        
        // A null directory from CacheConfig stays null, and every later method skips it.
        if (this.cacheDir != null) {
            if (!this.cacheDir.exists()) {
                this.cacheDir.mkdirs();
            }
            File cacheDirForApp = new File(this.cacheDir, ".data" + CacheConfig.getInstance().getDataDirSuffix());
            this.cacheDir = cacheDirForApp;
        }
        
        if (this.fallbackDir != null) {
            if (!this.fallbackDir.exists()) {
                this.fallbackDir.mkdirs();
            }
            
            File fallbackCacheDirForApp = new File(this.fallbackDir, ".data" + CacheConfig.getInstance().getDataDirSuffix());
            this.fallbackDir = fallbackCacheDirForApp;
        }

        
        this.ensureDirectories();
    }
    
    /**
     * The results of mkdirs are not checked, so a directory that cannot be created stays missing
     * and touch falls back or does nothing.
     */
    public final void ensureDirectories() {
        if (this.cacheDir != null) {
            if (!this.cacheDir.exists()) {
                this.cacheDir.mkdirs();
            }
        }
        
        if (this.fallbackDir != null) {
            if (!this.fallbackDir.exists()) {
                this.fallbackDir.mkdirs();
            }
        }
    }
    
    public void touch(String url) {
        File cacheFile = null;
        String fileName;
        // An empty or null URL leaves cacheFile null, so nothing is touched.
        boolean hasUrl = !TextUtils.isEmpty(url);
        if(hasUrl) {
            // The name comes from toFileName, so it has to match the name the file was written
            // under for touch to find it.
            fileName = toFileName(url);
            if(this.cacheDir == null || !this.cacheDir.exists()) {
                if(this.fallbackDir != null && this.fallbackDir.exists()) {
                    cacheFile = new File(this.fallbackDir, fileName);
                }
            } else {
                cacheFile = new File(this.cacheDir, fileName);
            }
        }

        if(cacheFile != null && cacheFile.exists()) {
            try {
                // setLastModified can return false on some file systems. Growing the file by one
                // byte and shrinking it back leaves the content unchanged but updates the time.
                // Any failure here is ignored.
                if(!cacheFile.setLastModified(System.currentTimeMillis())) {
                    /* changing the length forces the modification time to be updated */
                    RandomAccessFile randomFile = new RandomAccessFile(cacheFile, "rw");
                    long length = randomFile.length();
                    randomFile.setLength(length + 1L);
                    randomFile.setLength(length);
                    randomFile.close();
                }
            } catch (Exception e) {
            }
        }

    }
}
