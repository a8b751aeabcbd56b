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

    /** The ad server's query for the ads of positions; "adids=" and the ids follow. */
    public static String getAdPositionsUrl() {
        return AppConfig.adServerUrl + "?";
    }

    /** The ad server's query for ads by id; "adid=" and the ids follow. */
    public static String getAdIdUrl() {
        return AppConfig.adServerUrl + "?";
    }

    /** Where ad exposures are posted. */
    public static String getExposureUrl() {
        return AppConfig.adReportUrl;
    }
}
