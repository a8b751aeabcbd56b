package unnamed;

import java.io.File;

/**
 * Paths for the ad layer.
 */
public final class AdUrlProvider {

    private AdUrlProvider() {
    }

    /** The directory that ad data is cached in: the app's cache directory. */
    public static String getCacheDir() {
        File dir = CacheConfig.getInstance().getCacheDir();
        if (dir == null) {
            dir = new File(System.getProperty("java.io.tmpdir"));
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
