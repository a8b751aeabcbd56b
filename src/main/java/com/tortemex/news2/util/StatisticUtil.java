package com.tortemex.news2.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.StatisticRecorder;

/**
 * The statistics the screens report: page views ("page"), user actions ("action") and the other
 * record kinds of StatisticRecordAction. A record's content is "key=value" pairs joined by "$",
 * e.g. "id=SYLB10$ref=back$type=ch". StatisticRecorder keeps the records and posts them to the
 * statistics server; a session end, a send* call or a full buffer sends them.
 *
 * The static page fields hold the page last shown, so that the screen the user comes back to can
 * report a page view with "ref=back".
 */
public final class StatisticUtil {

    /** Page types, the "type=" of a page record. */
    public enum StatisticPageType {
        article, ch, cmg, cst, ctp, dispic, dl, fbk, follow, lgp, msub, ngmode, ngr, noid, notice,
        other, ph, pic, piclive, rcmd, reply, rexcell, sc, set, share, sportslive, sub, support,
        survey, topic, tvpg, video, ys, yz, zmt, zmtsub
    }

    /** Record kinds; in and end open and close a use session. */
    public enum StatisticRecordAction {
        action, ad, atoast, cdcr, cdr, chmark, chmg, ckup, cpurl, ctoast, editch, end, fd, hb, in,
        keywd, login, msub, od, openpush, opwf, page, pushoff, pushon, search, sharemo, srhmo,
        store, ts, v, vdt
    }

    /** Tags of the place a page was opened from. */
    public enum TagId {
        t7, t13, t16
    }

    public enum ArticleType {
        NORMAL_ARTICLE("doc"), TOPIC("topic2"), PLOT_TOPIC("plot"), ADVERTISEMENT("ad"), VOTE("vote"),
        SURVEY("survey"), SPORTS_LIVE("sports_live");

        private final String abbreviation;

        ArticleType(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        /** The item type that names this kind of page in lists, links and comment posts. */
        public String getAbbreviation() {
            return abbreviation;
        }
    }

    /** Page ids of pages without an id of their own; the video ones follow the live channels. */
    public enum SpecialPageId {
        video_info, video_hongkong, video_chinese, srh
    }

    // The page shown last, under the names the screens use.
    public static String currentPageId;
    public static String currentPageType;
    public static String pageId;
    public static String pageType;
    public static String pageRef;
    public static String lastPageId;
    public static String lastPageType;
    public static String lastPageSrc;
    public static String currentId;
    public static String currentType;
    public static String currentDocumentId;
    public static String currentSubscriptionId;
    public static String f;
    public static String g;

    /** Set when the screen shown next must write a page record with "ref=back". */
    public static boolean needBackRecord;
    public static boolean needListRecord;
    public static boolean needChannelRecord;

    // Flags the screens set when they close or go back.
    public static boolean b;
    public static boolean c;
    public static boolean d;
    public static boolean finished;
    public static boolean pageFinished;
    public static boolean isBack;
    public static boolean isBackAction;
    public static boolean backPressed;
    public static boolean backToList;
    public static boolean backToPrevious;
    public static boolean backFromArticle;
    public static boolean backFromSubPage;
    public static boolean backFromSubscription;
    public static boolean backFromUserCenter;
    public static boolean backFromUserMsg;
    public static boolean backFromSetting;
    public static boolean backFromCoverStory;
    public static boolean isListReturn;
    public static boolean isArticleReturn;
    public static boolean returnToYz;
    public static boolean returnToOther;
    public static boolean liveVideoFinished;
    public static boolean splendidListClosed;
    public static boolean splendidRecommendClosed;
    public static boolean subscriptionDetailClosed;
    public static boolean channelManageClosed;
    public static boolean dismissPush;
    public static boolean hidePush;
    public static boolean refreshZmt;
    public static boolean refreshYz;
    public static boolean refreshNeeded;
    public static boolean zmtRefreshNeeded;

    /** When the running use session began, 0 when none runs. */
    private static long sessionStart;

    private StatisticUtil() {
    }

    public static void init(Context context) {
        StatisticRecorder.init(context.getApplicationContext());
    }

    public static void addRecord(StatisticRecordAction action, String content) {
        StatisticRecorder.record(action.toString(), content);
    }

    public static void record(StatisticRecordAction action, String content) {
        addRecord(action, content);
    }

    public static void recordAction(StatisticRecordAction action, String content) {
        addRecord(action, content);
    }

    public static void addActionRecord(StatisticRecordAction action, String content) {
        addRecord(action, content);
    }

    public static void recordStatistic(StatisticRecordAction action, String content) {
        addRecord(action, content);
    }

    public static void onPageAppend(StatisticRecordAction action, String content) {
        addRecord(action, content);
    }

    public static void b(StatisticRecordAction action, String content) {
        addRecord(action, content);
    }

    /** Records and sends at once, with every record still waiting. */
    public static void sendStatistic(StatisticRecordAction action, String content) {
        addRecord(action, content);
        StatisticRecorder.send();
    }

    public static void sendRecord(StatisticRecordAction action, String content) {
        sendStatistic(action, content);
    }

    /**
     * Opens a use session. startType tells how the app came up, e.g. 1 for a cold start, 2 for
     * a start from a push, 10 for the first start after a push install; on a return from the
     * background it is the type of the page the user comes back to.
     */
    public static void recordStart(int startType) {
        sessionStart = System.currentTimeMillis();
        addRecord(StatisticRecordAction.in, "type=" + startType);
    }

    public static void recordAppStart(int pageType) {
        recordStart(pageType);
    }

    public static void recordForeground(int pageType) {
        recordStart(pageType);
    }

    public static void startSession(int pageType) {
        recordStart(pageType);
    }

    /** Closes the running session with its length in seconds and sends all records. */
    public static void sendEndStatistic() {
        if (sessionStart != 0) {
            long seconds = (System.currentTimeMillis() - sessionStart) / 1000L;
            sessionStart = 0;
            addRecord(StatisticRecordAction.end, "dur=" + seconds);
        }
        StatisticRecorder.send();
    }

    public static void recordAppEnd() {
        sendEndStatistic();
    }

    public static void recordBackground() {
        sendEndStatistic();
    }

    public static void endSession() {
        sendEndStatistic();
    }

    /** A play time in milliseconds as whole seconds, e.g. 95400 gives "95". */
    public static String formatDuration(long millis) {
        return String.valueOf(millis / 1000L);
    }

    /** The page id of a user's page, "ph_" and the user's guid. */
    public static String formatId(String guid) {
        return TextUtils.isEmpty(guid) ? StatisticPageType.ph.toString()
                : StatisticPageType.ph + "_" + guid;
    }

    public static String buildPageId(String id) {
        return formatId(id);
    }

    public static String getPageRef(String guid) {
        return formatId(guid);
    }

    public static String getUserCenterRef(String guid) {
        return formatId(guid);
    }

    public static String buildUserRef(String guid) {
        return formatId(guid);
    }

    /** The ref of a page opened from a subscription, "sub_" and its id. */
    public static String getSubscriptionRef(String id) {
        return StatisticPageType.sub + "_" + id;
    }

    public static String getSubscribeRef(String id) {
        return getSubscriptionRef(id);
    }

    /** The page id of the live video channel at a position of the channel list. */
    public static String pageIdOf(int position) {
        SpecialPageId[] videos = {SpecialPageId.video_info, SpecialPageId.video_hongkong,
                SpecialPageId.video_chinese};
        if (position >= 0 && position < videos.length) {
            return videos[position].toString();
        }
        return StatisticPageType.video + "_" + position;
    }

    /** The id a web page is recorded under: its "aid" or "id" parameter, else its last path part. */
    public static String getRecordId(String url) {
        if (TextUtils.isEmpty(url)) {
            return StatisticPageType.noid.toString();
        }
        Uri uri = Uri.parse(url);
        String id = uri.getQueryParameter("aid");
        if (TextUtils.isEmpty(id)) {
            id = uri.getQueryParameter("id");
        }
        if (TextUtils.isEmpty(id)) {
            id = uri.getLastPathSegment();
        }
        return TextUtils.isEmpty(id) ? url : id;
    }

    /** The channel ids joined by commas. */
    public static String joinChannels(List<String> channels) {
        return channels == null ? "" : TextUtils.join(",", channels);
    }

    /** True when the activity was opened from outside the app, as the first of its task. */
    public static boolean isExternalLaunch(Activity activity) {
        return activity.isTaskRoot();
    }

    /** Records the view of an ad and calls the ad's own exposure addresses. */
    public static void reportAdPv(String adId, List<String> pvUrls) {
        addRecord(StatisticRecordAction.ad, "id=" + adId + "$type=pv");
        if (pvUrls != null) {
            for (String url : new ArrayList<String>(pvUrls)) {
                callUrl(url);
            }
        }
    }

    public static void sendPvStatistics(String adId, List<String> pvUrls) {
        reportAdPv(adId, pvUrls);
    }

    public static void sendAdPvStatistic(String adId, List<String> pvUrls) {
        reportAdPv(adId, pvUrls);
    }

    public static void sendAdPvStatistic(String adId, String pvUrl) {
        List<String> urls = new ArrayList<String>();
        if (!TextUtils.isEmpty(pvUrl)) {
            urls.add(pvUrl);
        }
        reportAdPv(adId, urls);
    }

    private static void callUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(ApiUrls.onHost(url)).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.getResponseCode();
                } catch (Exception e) {
                    android.util.Log.w("StatisticUtil", "exposure not reported: " + url + " " + e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }, "AdExposure").start();
    }
}
