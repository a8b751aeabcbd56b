/*
 * Holds shared static values: cache and data subpaths built with File.separator so they match the
 * running filesystem, two mutable String settings, and one process-wide AtomicInteger counter.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadConstants {
    // 图片缓存目录
    public static final String imageCacheDir = File.separator + "ExampleGameDownloads" + File.separator + "cache" + File.separator + "images";
    // 临时数据文件路径
    public static final String tempDataDir = "temp" + File.separator + "data";
    // 数据目录
    public static final String dataDir = File.separator + "ExampleGameDownloads" + File.separator + "data";
    public static String appId = "YOUR_APP_ID";
    public static String appSecret = "YOUR_APP_SECRET";
    public static final AtomicInteger taskIdCounter = new AtomicInteger();
}
