package unnamed;

import android.os.Environment;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Process-wide settings: the server addresses the app talks to, the flags IfengNewsApp reads
 * from resources at start-up, the cache folders and a few shared run-time lists.
 *
 * The server addresses are built from ApiUrls' hosts, so the one host setting there points them at
 * another server too.
 */
public final class AppConfig {

    // The server addresses follow ApiUrls' host setting ("news2.api.host" or ApiUrls.setHost),
    // which calls applyHosts() again whenever it changes.

    /** Where the statistics records are posted. */
    public static String statisticsUrl;

    public static String FEEDBACK_URL;
    public static String feedbackUrlFormat;
    public static String UPLOAD_IMAGE_URL;
    public static String COMMENT_DETAIL_URL;
    public static String wakeUpUrl;
    public static String localChannelUrl;
    public static String clientInfoUrl;
    public static String subscriptionListUrl;
    public static String mySubchannelUrlFormat;
    public static String shopUrl;
    public static String adServerUrl;
    public static String adReportUrl;
    public static String INFO_VIDEO_URL;
    public static String HONGKONG_VIDEO_URL;
    public static String CHINESE_VIDEO_URL;

    static {
        applyHosts();
    }

    /** External cache folder on the SD card; IfengNewsApp uses it when the card is writable. */
    public static File externalCacheDir = new File(Environment.getExternalStorageDirectory(),
            "tortemex/news2/cache");
    public static File internalCacheDir = new File(Environment.getDataDirectory(),
            "data/com.tortemex.news2/cache");
    public static File adCacheDir = new File(externalCacheDir, "ads");

    /** Set from resources and preferences in IfengNewsApp.onCreate. */
    public static boolean nightMode;
    public static boolean realAdArea;
    public static boolean realPlutusArea;
    public static boolean realDecoderArea;
    public static boolean realPbArea;
    public static boolean pushDebugMode;
    public static boolean autoUpgrade;
    public static boolean supportHd;
    public static boolean preferHighDefinition;
    public static String publishId;
    public static String ipushAppKey;
    public static String deviceId;

    /** When set, closing the last activity ends the process. */
    public static boolean exitProcessOnClose = false;
    /** Articles open in DetailCopyActivity instead of DetailActivity. */
    public static boolean useCopyDetail = false;
    public static int screenWidth;

    /** Times of the last comments sent, oldest first, for the comment rate limit. */
    public static ArrayList<Long> commentTimes = new ArrayList<Long>();
    public static ArrayList<Long> recentCommentTimes = new ArrayList<Long>();


    private AppConfig() {
    }

    /** Builds the server addresses from ApiUrls' hosts. */
    public static void applyHosts() {
        String api = "http://" + ApiUrls.API_HOST;
        String upload = "http://" + ApiUrls.UPLOAD_HOST;
        String comment = "http://" + ApiUrls.COMMENT_HOST;
        String ad = "http://" + ApiUrls.AD_HOST;
        String live = "http://" + ApiUrls.LIVE_HOST;
        statisticsUrl = api + "/stat";
        FEEDBACK_URL = api + "/feedback?uid=%s";
        feedbackUrlFormat = api + "/feedback?uid=%s";
        UPLOAD_IMAGE_URL = upload + "/upload/image";
        COMMENT_DETAIL_URL = comment + "/user/comments?commentId=%s";
        wakeUpUrl = api + "/wakeup?uid=%s";
        localChannelUrl = api + "/localchannel?province=%s&city=%s&district=%s";
        clientInfoUrl = api + "/clientinfo";
        subscriptionListUrl = api + "/subscription/list?";
        mySubchannelUrlFormat = api + "/subscription/mine?ids=%s";
        shopUrl = api + "/shop";
        adServerUrl = ad + "/ad/adPositions.php";
        adReportUrl = ad + "/ad/adExposure.php";
        INFO_VIDEO_URL = live + "/live/info.m3u8";
        HONGKONG_VIDEO_URL = live + "/live/hongkong.m3u8";
        CHINESE_VIDEO_URL = live + "/live/chinese.m3u8";
    }

    /** The time of the refresh that just happened, e.g. "10:30", shown as "10:30更新". */
    public static String getRefreshPrefix() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }
}
