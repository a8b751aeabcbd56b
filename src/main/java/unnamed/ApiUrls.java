// Hosts: every API host below is the one setting "news2.api.host" (a system property, or
// ApiUrls.setHost(..)); set to e.g. 127.0.0.1:8080 it points all of them at this machine.
// Without it the given hosts stay: api.news.example, comment.news.example, api.portal.example,
// ugc.news.example, i.sportsportal.example, adserver.example, upapi.example, live.news.example,
// games.example (the games centre), dev.app.example and dev.news.example (log and app-list
// uploads).
// AppConfig's addresses follow the same setting.
package unnamed;

import android.os.Environment;

import com.tortemex.news2.bean.AdSubscriptionBean;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.SubscriptionBean;
import com.tortemex.news2.bean.SubscriptionItem;
import com.tortemex.news2.plutus.core.model.bean.AdMaterial;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's API URLs and the app-wide state that screens share. The URL fields are built from the
 * hosts in applyHosts(); paths with %s are String.format patterns.
 */
public final class ApiUrls {

    /** The system property that points every API host at one host[:port]. */
    public static final String HOST_PROPERTY = "news2.api.host";

    public static String API_HOST = "api.news.example";
    public static String COMMENT_HOST = "comment.news.example";
    public static String PORTAL_HOST = "api.portal.example";
    public static String UGC_HOST = "ugc.news.example";
    public static String SPORTS_HOST = "i.sportsportal.example";
    public static String AD_HOST = "adserver.example";
    public static String UPLOAD_HOST = "upapi.example";
    public static String LIVE_HOST = "live.news.example";
    public static String GAMES_HOST = "games.example";
    public static String LOG_HOST = "dev.app.example";
    public static String APP_LIST_HOST = "dev.news.example";
    public static String AD_DETAIL_URL;
    public static String AGREEMENT_URL;
    public static String BATCH_DOC_URL;
    public static String CAPTCHA_URL;
    public static String CAR_URL_ITEM_0;
    public static String CAR_URL_ITEM_1;
    public static String CAR_URL_ITEM_2;
    public static String CAR_URL_ITEM_3;
    public static String CHANNEL_ORDER_URL;
    public static String COLLECTION_LIST;
    public static String COMMENTS_LIST_URL;
    public static String COMMENTS_URL_FORMAT;
    public static String COMMENT_COUNT_URL;
    public static String COMMENT_POST_URL;
    public static String COMMENT_SUPPORT_URL;
    public static String COMMENT_REPORT_URL;
    public static String CONFIG_URL;
    public static String DOC_URL;
    public static String DOC_URL_FORMAT;
    public static String GALLERY_URL;
    public static String HOT_WORDS_URL;
    public static String LIKE_URL_FORMAT;
    public static String LIVE_BASE;
    public static String LOGIN_URL;
    /** The app's own log-in of a signed-in account (ClientParamsBuilder), apart from LOGIN_URL. */
    public static String USER_LOGIN_URL;
    public static String NICKNAME_SYNC_URL;
    public static String NICKNAME_UPDATE_URL;
    public static String PHONE_VERIFY_URL;
    public static String PROVINCE_LIST_URL;
    public static String SEARCH_SUGGEST_URL;
    public static String SEARCH_URL_FORMAT;
    public static String SHARE_LIVE_URL;
    public static String SHOPPING_MESSAGE_URL;
    public static String SPORT_API_URL;
    public static String SPORT_MATCH_DATA_URL;
    public static String SPORT_SHARE_URL;
    public static String STOCK_URL;
    public static String SUBSCRIPTION_ARTICLE_URL;
    public static String SUBSCRIPTION_LIST_URL;
    public static String THIRD_PARTY_BIND_URL;
    public static String THIRD_PARTY_CHECK_URL;
    public static String THIRD_PARTY_IMAGE_URL;
    public static String THIRD_PARTY_LOGIN_URL;
    public static String USER_CHECK_URL;
    public static String USER_COMMENTS_URL;
    public static String USER_INFO_URL;
    public static String USER_MESSAGE_URL;
    public static String USER_MSG_LIST_URL;
    public static String USER_REAL_TIME_INFO_URL;
    public static String VIDEO_COLUMN_LIST_URL;
    public static String VIDEO_DETAIL_URL;
    public static String VIDEO_RELATIVE_URL;
    public static String VIDEO_SHARE_URL;
    public static String VOTE_DATA_URL;
    /** A survey of a document, by the survey id the document names (detail pages). */
    public static String SURVEY_DATA_URL;
    public static String VOTE_URL;
    public static String WEMEDIA_LIST_URL_FORMAT;
    public static String WORD_LIST_URL;
    public static String accountPageUrl;
    public static String avatarUploadUrl;
    public static String baseUrl;
    public static String channelOnlineUrl;
    public static String cityUrlFormat;
    public static String collectionSyncUrl;
    public static String configurationUrl;
    public static String creditUrl;
    public static String docDetailUrl;
    public static String docListFormat;
    public static String docUrl;
    public static String docUrlPattern;
    public static String emailRegisterUrl;
    public static String guestCollectionUrl;
    public static String hashedDocUrl;
    public static String hotWordsUrl;
    public static String localChannelBaseUrl;
    public static String localChannelUrl;
    public static String loggedInCollectionUrl;
    public static String nickNameUpdateUrl;
    public static String phoneCodeUrl;
    public static String phoneRegisterUrl;
    public static String photoTextLiveUrl;
    public static String pushTopicUrlFormat;
    public static String recommendUrl;
    public static String recommendUrlFormat;
    public static String searchUrl;
    public static String splashAdUrl;
    public static String sportLiveApiUrl;
    public static String sportsApiBase;
    public static String subQueryUrl;
    public static String subchannelInfoUrl;
    public static String submitHeadImageUrl;
    public static String subscribeUrlFormat;
    public static String supportUrlFormat;
    public static String syncUrl;
    public static String upgradeCheckUrl;
    public static String upgradeUrl;
    public static String upgradeZipUrl;
    public static String uploadHeadUrl;
    public static String uploadUrl;
    public static String userInfoUpdateUrl;
    public static String userLinkOneUrl;
    public static String userLinkTwoUrl;
    public static String weMediaListUrl;

    public static SimpleListAdapter[] ADAPTER_LIST = new SimpleListAdapter[0];
    public static String AUDIO_CACHE_DIR = System.getProperty("java.io.tmpdir");
    public static long EXPIRED_TIME = 10 * 60 * 1000L;
    public static long EXPIRE_TIME = 10 * 60 * 1000L;
    public static String SPORT_LIVE_AD_JSON = "";
    public static boolean USE_DETAIL_COPY = false;
    public static boolean adEnabled = true;
    public static boolean adsEnabled = true;
    /** Ad reminders booked from ad pages, sorted by time. */
    public static ArrayList<AdSubscriptionBean> adSubscriptions = new ArrayList<AdSubscriptionBean>();
    /** Ad positions whose exposure the main screen reports, by key. */
    public static Map<String, AdMaterial> adPositions = new HashMap<String, AdMaterial>();
    /** The first ad of each category position (sy, ent, finance, mil). */
    public static Map<String, AdMaterial> categoryAds = new HashMap<String, AdMaterial>();
    /** The ads of the feed position. */
    public static ArrayList<AdMaterial> feedAdMaterials = new ArrayList<AdMaterial>();
    public static String apkDir = System.getProperty("java.io.tmpdir");
    public static String appId = "";
    /** The two cache folders that the settings screen sizes and clears: AppConfig's external and internal ones. */
    public static String cacheDir = new File(Environment.getExternalStorageDirectory(), "tortemex/news2/cache").getAbsolutePath();
    public static long cacheExpireTime = 10 * 60 * 1000L;
    public static File cacheFile = new File(Environment.getDataDirectory(), "data/com.tortemex.news2/cache");
    public static List<Object> cachedDataList = new ArrayList<Object>();
    public static String channel = "";
    public static long channelExpireTime = 10 * 60 * 1000L;
    /** The channel set and orders: the one SubscriptionBean that every screen shares. */
    public static SubscriptionBean channelManager = null;
    public static List<String> channelNames = new ArrayList<String>();
    public static int channelPosition = 0;
    public static List<Channel> channelUnits = new ArrayList<Channel>();
    public static List<Channel> channels = new ArrayList<Channel>();
    public static List<Long> commentPostTimes = new ArrayList<Long>();
    public static List<Long> commentPublishTimes = new ArrayList<Long>();
    public static List<Long> commentSendTimes = new ArrayList<Long>();
    public static List<Long> commentSubmitTimes = new ArrayList<Long>();
    public static List<Long> commentTimes = new ArrayList<Long>();
    public static List<Long> commentTimestamps = new ArrayList<Long>();
    public static boolean copyrightMode = false;
    public static boolean debugMode = false;
    public static String defaultDistribution = "";
    public static boolean detailCopyEnabled = false;
    public static String eighthAdId = null;
    public static String eighthAdJson = null;
    public static String fifthAdId = null;
    public static String fifthAdJson = null;
    /** How long the my-subscriptions first page counts as fresh (ms). */
    public static long forceRemoteQuery = 10 * 60 * 1000L;
    public static String fourthAdId = null;
    public static String fourthAdJson = null;
    public static int[] guidePages = new int[0];
    public static String imageDir = "";
    public static String imei = "";
    public static boolean isDebug = false;
    public static List<Object> items = new ArrayList<Object>();
    public static String lastLoadedPageId = null;
    public static List<Long> lastPostTimes = new ArrayList<Long>();
    public static List<SimpleListAdapter> listAdapters = new ArrayList<SimpleListAdapter>();
    public static long listCacheExpiry = 10 * 60 * 1000L;
    public static String mainAdId = null;
    public static String mainAdJson = null;
    public static boolean mainReady = false;
    public static List<String> markedChannels = new ArrayList<String>();
    public static List<String> newChannels = new ArrayList<String>();
    public static String ninthAdId = null;
    public static String ninthAdJson = null;
    public static List<Channel> orderChannels = new ArrayList<Channel>();
    public static String pageRef = null;
    public static boolean playing = false;
    public static List<Long> postFailureTimes = new ArrayList<Long>();
    public static String publishId = "";
    public static String screenInfo = "";
    public static String screenSpec = "";
    public static int screenWidth = 0;
    public static String secondAdId = null;
    public static String secondAdJson = null;
    public static List<Long> sendCommentTimes = new ArrayList<Long>();
    public static String seventhAdId = null;
    public static String seventhAdJson = null;
    public static String sixthAdId = null;
    public static String sixthAdJson = null;
    public static boolean splashAdReady = false;
    public static HashSet<String> subscribedChannels = new HashSet<String>();
    public static List<SimpleListAdapter> subscriptionAdapters = new ArrayList<SimpleListAdapter>();
    public static List<SubscriptionItem> subscriptionItems = new ArrayList<SubscriptionItem>();
    public static boolean supportHd = false;
    public static String thirdAdId = null;
    public static String thirdAdJson = null;
    public static int tipShowDuration = 3000;
    public static boolean useDetailCopy = false;
    public static boolean useLiveUrlOnWifi = false;
    public static Map<String, Object> userDataCache = new HashMap<String, Object>();
    public static String userId = "";
    public static boolean videoAutoPlay = false;
    public static boolean wifiAutoDownload = false;

    static {
        setHost(System.getProperty(HOST_PROPERTY));
    }

    private ApiUrls() {
    }

    /**
     * Points every API host at host[:port] and rebuilds the URLs; null or empty keeps the given
     * hosts.
     */
    public static synchronized void setHost(String host) {
        if (host != null && host.trim().length() > 0) {
            String h = host.trim();
            API_HOST = h;
            COMMENT_HOST = h;
            PORTAL_HOST = h;
            UGC_HOST = h;
            SPORTS_HOST = h;
            AD_HOST = h;
            UPLOAD_HOST = h;
            LIVE_HOST = h;
            GAMES_HOST = h;
            LOG_HOST = h;
            APP_LIST_HOST = h;
        }
        applyHosts();
        AppConfig.applyHosts();
    }

    /**
     * A URL that data names on one of the given hosts (a channel's list URL, say), moved onto the
     * host set now; other URLs stay as they are.
     */
    public static String onHost(String url) {
        if (url == null) {
            return null;
        }
        String[] given = {"api.news.example", "comment.news.example", "api.portal.example", "ugc.news.example",
                "i.sportsportal.example", "adserver.example", "upapi.example", "live.news.example", "games.example",
                "dev.app.example", "dev.news.example"};
        String[] now = {API_HOST, COMMENT_HOST, PORTAL_HOST, UGC_HOST, SPORTS_HOST, AD_HOST, UPLOAD_HOST, LIVE_HOST, GAMES_HOST,
                LOG_HOST, APP_LIST_HOST};
        for (int i = 0; i < given.length; i++) {
            String prefix = "http://" + given[i] + "/";
            if (url.startsWith(prefix)) {
                return "http://" + now[i] + "/" + url.substring(prefix.length());
            }
        }
        return url;
    }

    private static String url(String host, String path) {
        return "http://" + host + path;
    }

    private static void applyHosts() {
        AD_DETAIL_URL = url(AD_HOST, "/addetailurl");
        AGREEMENT_URL = url(API_HOST, "/agreementurl");
        BATCH_DOC_URL = url(API_HOST, "/ipadtestdoc?aid=%s");
        CAPTCHA_URL = url(UGC_HOST, "/captchaurl");
        CAR_URL_ITEM_0 = url(API_HOST, "/carurlitem0");
        CAR_URL_ITEM_1 = url(API_HOST, "/carurlitem1");
        CAR_URL_ITEM_2 = url(API_HOST, "/carurlitem2");
        CAR_URL_ITEM_3 = url(API_HOST, "/carurlitem3");
        CHANNEL_ORDER_URL = url(API_HOST, "/channel/order?uid=%s&token=%s");
        COLLECTION_LIST = url(API_HOST, "/collection/list?guid=%s&token=%s&page=%s");
        COMMENTS_LIST_URL = url(COMMENT_HOST, "/geti.php?pagesize=20&docurl=%s&p=%s&type=all");
        COMMENTS_URL_FORMAT = url(COMMENT_HOST, "/geti.php?docurl=%s&p=%s&pagesize=%s&type=%s");
        COMMENT_COUNT_URL = url(COMMENT_HOST, "/getcount.php?docurl=%s");
        COMMENT_POST_URL = url(COMMENT_HOST, "/commentpost.php");
        COMMENT_SUPPORT_URL = url(COMMENT_HOST, "/commentsupport.php");
        COMMENT_REPORT_URL = url(COMMENT_HOST, "/commentreport.php");
        CONFIG_URL = url(API_HOST, "/config");
        DOC_URL = url(API_HOST, "/ipadtestdoc?aid=%s");
        DOC_URL_FORMAT = url(API_HOST, "/ipadtestdoc?aid=%s");
        GALLERY_URL = url(API_HOST, "/galleryurl");
        HOT_WORDS_URL = url(API_HOST, "/hotwords");
        LIKE_URL_FORMAT = url(API_HOST, "/likeurlformat?a1=%s");
        LIVE_BASE = url(SPORTS_HOST, "/live/");
        LOGIN_URL = url(UGC_HOST, "/loginurl?a1=%s&a2=%s&a3=%s&a4=%s&a5=%s&a6=%s&a7=%s");
        USER_LOGIN_URL = url(API_HOST, "/userloginurl?a1=%s&a2=%s&a3=%s&a4=%s&a5=%s&a6=%s&a7=%s");
        NICKNAME_SYNC_URL = url(UGC_HOST, "/user/nicknamesync?guid=%s&nickname=%s&token=%s&old=%s");
        NICKNAME_UPDATE_URL = url(UGC_HOST, "/nicknameupdateurl?a1=%s&a2=%s");
        PHONE_VERIFY_URL = url(UGC_HOST, "/phoneverifyurl?a1=%s&a2=%s");
        PROVINCE_LIST_URL = url(API_HOST, "/provincelisturl?a1=%s&a2=%s&a3=%s");
        SEARCH_SUGGEST_URL = url(API_HOST, "/search/suggest");
        SEARCH_URL_FORMAT = url(API_HOST, "/search?q=%s");
        SHARE_LIVE_URL = url(API_HOST, "/shareliveurl?a1=%s");
        SHOPPING_MESSAGE_URL = url(API_HOST, "/shoppingmessageurl");
        SPORT_API_URL = url(SPORTS_HOST, "/sports/api/");
        SPORT_MATCH_DATA_URL = url(API_HOST, "/sportmatchdataurl?a1=%s");
        SPORT_SHARE_URL = url(SPORTS_HOST, "/sports/share");
        STOCK_URL = url(API_HOST, "/stockurl");
        SUBSCRIPTION_ARTICLE_URL = url(API_HOST, "/subscriptionarticleurl?a1=%s&a2=%s&a3=%s&a4=%s");
        SUBSCRIPTION_LIST_URL = url(API_HOST, "/subscription/list");
        THIRD_PARTY_BIND_URL = url(UGC_HOST, "/thirdpartybindurl?a1=%s&a2=%s&a3=%s&a4=%s&a5=%s&a6=%s&a7=%s");
        THIRD_PARTY_CHECK_URL = url(UGC_HOST, "/thirdpartycheckurl?a1=%s&a2=%s&a3=%s&a4=%s&a5=%s&a6=%s");
        THIRD_PARTY_IMAGE_URL = url(UGC_HOST, "/thirdpartyimageurl");
        THIRD_PARTY_LOGIN_URL = url(UGC_HOST, "/thirdpartyloginurl?a1=%s&a2=%s");
        USER_CHECK_URL = url(UGC_HOST, "/usercheckurl?a1=%s");
        USER_COMMENTS_URL = url(COMMENT_HOST, "/usercomments.php?guid=%s");
        USER_INFO_URL = url(UGC_HOST, "/userinfourl?a1=%s");
        USER_MESSAGE_URL = url(UGC_HOST, "/usermessageurl?a1=%s&a2=%s");
        USER_MSG_LIST_URL = url(UGC_HOST, "/usermsglisturl");
        USER_REAL_TIME_INFO_URL = url(UGC_HOST, "/userrealtimeinfourl?a1=%s");
        VIDEO_COLUMN_LIST_URL = url(API_HOST, "/videocolumnlisturl?a1=%s&a2=%s");
        VIDEO_DETAIL_URL = url(API_HOST, "/video/detail?lastid=%s&id=%s");
        VIDEO_RELATIVE_URL = url(API_HOST, "/videorelativeurl?a1=%s&a2=%s");
        VIDEO_SHARE_URL = url(API_HOST, "/videoshareurl?a1=%s");
        VOTE_DATA_URL = url(API_HOST, "/votedataurl?a1=%s");
        SURVEY_DATA_URL = url(API_HOST, "/surveydataurl?a1=%s");
        VOTE_URL = url(API_HOST, "/voteurl?a1=%s&a2=%s");
        WEMEDIA_LIST_URL_FORMAT = url(API_HOST, "/wemedialisturlformat?a1=%s");
        WORD_LIST_URL = url(API_HOST, "/wordlist");
        accountPageUrl = url(UGC_HOST, "/accountpageurl");
        avatarUploadUrl = url(UGC_HOST, "/avataruploadurl");
        baseUrl = url(API_HOST, "/baseurl/");
        channelOnlineUrl = url(API_HOST, "/channel/online");
        cityUrlFormat = url(API_HOST, "/cityurlformat?a1=%s&a2=%s&a3=%s");
        collectionSyncUrl = url(API_HOST, "/collection/sync");
        configurationUrl = url(API_HOST, "/config");
        creditUrl = url(UGC_HOST, "/crediturl?a1=%s");
        docDetailUrl = url(API_HOST, "/ipadtestdoc?aid=%s");
        docListFormat = url(API_HOST, "/ipadtestdoc?aid=%s");
        docUrl = url(API_HOST, "/ipadtestdoc?aid=%s");
        docUrlPattern = url(API_HOST, "/ipadtestdoc?aid=%s");
        emailRegisterUrl = url(UGC_HOST, "/emailregisterurl?a1=%s");
        guestCollectionUrl = url(API_HOST, "/collection/guest");
        hashedDocUrl = url(PORTAL_HOST, "/doc/%s/%s/%s/%s?json=y");
        hotWordsUrl = url(API_HOST, "/hotwords");
        localChannelBaseUrl = url(API_HOST, "/ClientNews");
        localChannelUrl = url(API_HOST, "/ClientNews");
        loggedInCollectionUrl = url(API_HOST, "/collection/save");
        nickNameUpdateUrl = url(UGC_HOST, "/nicknameupdateurl?a1=%s&a2=%s");
        phoneCodeUrl = url(UGC_HOST, "/phonecodeurl?a1=%s");
        phoneRegisterUrl = url(UGC_HOST, "/phoneregisterurl?a1=%s&a2=%s&a3=%s&a4=%s&a5=%s&a6=%s&a7=%s");
        photoTextLiveUrl = url(API_HOST, "/phototextliveurl/");
        pushTopicUrlFormat = url(API_HOST, "/pushtopicurlformat?a1=%s");
        recommendUrl = url(API_HOST, "/recommend");
        recommendUrlFormat = url(API_HOST, "/recommend?userId=%s&count=%s");
        searchUrl = url(API_HOST, "/search?q=%s");
        splashAdUrl = url(AD_HOST, "/splash?appid=%s");
        sportLiveApiUrl = url(SPORTS_HOST, "/sports/api/");
        sportsApiBase = url(SPORTS_HOST, "/sports/api/");
        subQueryUrl = url(API_HOST, "/subscription/query?uid=%s");
        subchannelInfoUrl = url(API_HOST, "/subscription/info?id=%s");
        submitHeadImageUrl = url(UGC_HOST, "/user/head?guid=%s&token=%s&url=%s&type=%s");
        subscribeUrlFormat = url(API_HOST, "/subscribeurlformat?a1=%s");
        supportUrlFormat = url(API_HOST, "/supporturlformat?a1=%s");
        syncUrl = url(API_HOST, "/syncurl?a1=%s&a2=%s");
        upgradeCheckUrl = url(API_HOST, "/upgradecheckurl");
        upgradeUrl = url(API_HOST, "/upgradeurl");
        upgradeZipUrl = url(API_HOST, "/upgradezipurl");
        uploadHeadUrl = url(UGC_HOST, "/uploadheadurl");
        uploadUrl = url(UGC_HOST, "/uploadurl");
        userInfoUpdateUrl = url(UGC_HOST, "/user/update?token=%s&nickname=%s&uid=%s&head=%s");
        userLinkOneUrl = url(UGC_HOST, "/userlinkoneurl?a1=%s");
        userLinkTwoUrl = url(UGC_HOST, "/userlinktwourl");
        weMediaListUrl = url(API_HOST, "/wemedialisturl?type=wemedia");
    }

    /** The time of a list refresh as shown under the list, e.g. "08-15 14:30". */
    public static String getRefreshTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    public static String currentRefreshTime() {
        return getRefreshTime();
    }

    public static String getRefreshTimeText() {
        return getRefreshTime();
    }
}
