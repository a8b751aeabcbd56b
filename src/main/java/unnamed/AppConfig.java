package unnamed;

import android.os.Environment;

import com.tortemex.news2.bean.SubscriptionItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Process-wide settings: the server addresses the app talks to, the flags IfengNewsApp reads
 * from resources at start-up, the cache folders and a few shared run-time lists.
 *
 * The server addresses are plain static fields so that a run or a test can point them at another
 * server before the app makes its requests.
 */
public final class AppConfig {

    public static String apiHost = "http://api.news.example";
    public static String uploadHost = "http://upapi.example";
    public static String commentHost = "http://comment.news.example";
    public static String adHost = "http://adserver.example";
    public static String liveHost = "http://live.news.example";

    /** Where the statistics records are posted. */
    public static String statisticsUrl = apiHost + "/stat/appsta";

    public static String FEEDBACK_URL = apiHost + "/feedback?uid=%s";
    public static String feedbackUrlFormat = apiHost + "/feedback?uid=%s";
    public static String UPLOAD_IMAGE_URL = uploadHost + "/upload/image";
    public static String COMMENT_DETAIL_URL = commentHost + "/user/comments?commentId=%s";
    public static String wakeUpUrl = apiHost + "/wakeup?uid=%s";
    public static String localChannelUrl = apiHost + "/localchannel?province=%s&city=%s&district=%s";
    public static String clientInfoUrl = apiHost + "/clientinfo";
    public static String subscriptionListUrl = apiHost + "/subscription/list?";
    public static String mySubchannelUrlFormat = apiHost + "/subscription/mine?ids=%s";
    public static String shopUrl = apiHost + "/shop";
    public static String adServerUrl = adHost + "/ad/adPositions.php";
    public static String adReportUrl = adHost + "/ad/adExposure.php";
    public static String INFO_VIDEO_URL = liveHost + "/live/info.m3u8";
    public static String HONGKONG_VIDEO_URL = liveHost + "/live/hongkong.m3u8";
    public static String CHINESE_VIDEO_URL = liveHost + "/live/chinese.m3u8";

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

    public static ArrayList<SubscriptionItem> subscriptionItems = new ArrayList<SubscriptionItem>();
    /** The subscription list adapters on screen, so a change can reach all of them. */
    public static ArrayList<Object> subscriptionAdapters = new ArrayList<Object>();

    private AppConfig() {
    }

    /** The time of the refresh that just happened, e.g. "10:30", shown as "10:30更新". */
    public static String getRefreshPrefix() {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
    }
}
