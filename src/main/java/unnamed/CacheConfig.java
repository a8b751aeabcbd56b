package unnamed;

import java.io.File;

/**
 * Where the file caches live and how large they may grow. The external directory is the main one
 * and the internal one the fallback; each cache keeps its files in a ".data" subdirectory.
 */
public final class CacheConfig {

    private static final CacheConfig instance = new CacheConfig();

    /** 50 MB */
    private static final long MAX_CACHE_SIZE = 50L * 1024 * 1024;

    private File externalDir;

    private File internalDir;

    private int screenWidth;

    private CacheConfig() {
    }

    public static CacheConfig getInstance() {
        return instance;
    }

    public final void setExternalDir(File dir) {
        this.externalDir = dir;
    }

    public final void setInternalDir(File dir) {
        this.internalDir = dir;
    }

    /** Creates the directories that are set. */
    public final void init() {
        if (externalDir != null && !externalDir.exists()) {
            externalDir.mkdirs();
        }
        if (internalDir != null && !internalDir.exists()) {
            internalDir.mkdirs();
        }
    }

    /** The external directory, or the internal one when no external one is set. */
    public final File getCacheDir() {
        return externalDir != null ? externalDir : internalDir;
    }

    /** The internal directory, or null when it is already the main one. */
    public final File getBackupCacheDir() {
        return externalDir != null ? internalDir : null;
    }

    public final String getDataDirSuffix() {
        return "";
    }

    public final long getMaxCacheSize() {
        return MAX_CACHE_SIZE;
    }

    public final void setScreenWidth(int width) {
        this.screenWidth = width;
    }

    public final int getScreenWidth() {
        return screenWidth;
    }
}
