/*
 * Runs the live screen for one sports match: a score and support header sits above a two-page
 * pager of live feed and chat, and a bottom bar can be swapped for a comment layer to post chat
 * messages. onCreate takes matchId from the view URI or the "matchid" extra, wires the views,
 * queues three match API requests and records a page statistic chosen by the launch action.
 * Comment mode is entered through showCommentInput once the header reports its title loaded, and
 * is left by back, a background tap or a send. Sharing, sending and share credit all read
 * titleBean, which is public and never assigned in this file. finish picks which statistic return
 * flag to set before closing.
 */
package com.tortemex.news2.sport_live_new;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.activity.AppBaseActivity;
import com.tortemex.news2.activity.SportDataActivity;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.photo_text_live.view.IfengLiveBottomModule;
import com.tortemex.news2.photo_text_live.view.LiveAndChatViewPager;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.sport_live_new.entity.SportLiveNewTitleBean;
import com.tortemex.news2.sport_live_new.view.SportHeader;
import com.tortemex.news2.sport_live_new.view.SupportBannerView;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.vote.entity.VoteResult;
import com.tortemex.news2.widget.TouchEventInterceptRelativeLayout;
import com.jaltavia.view.RecyclingImageView;

import java.net.URLEncoder;
import java.util.ArrayList;

import unnamed.ApiUrls;
import unnamed.ResponseParsers;
import unnamed.ModeListener;
import unnamed.ExtendedShareHelper;
import unnamed.MultiShareUtil2;
import unnamed.ShareMessageHandler;
import unnamed.SportLiveShowClickListener;
import unnamed.TitleRefreshCallback;
import unnamed.CommentLengthWatcher;
import unnamed.SportLiveCancelClickListener;
import unnamed.AdImageLoadListener;
import unnamed.ReplyerListRequest;
import unnamed.ChatSendCallback;
import unnamed.VoteUpdateCallback;
import unnamed.TitleLoadCallback2;
import unnamed.TitleBindCallback;
import unnamed.SportLivePagerAdapter;
import unnamed.SportLiveChatFragment;
import unnamed.SportLiveFragment;
import unnamed.SupportCallback;
import unnamed.IntentUtils;
import unnamed.ExtensionIntentLauncher;
import unnamed.UrlBuilder;
import unnamed.InputMethodUtil;
import unnamed.CallbackRegistry;
import unnamed.UserAccountPrefs;
import unnamed.ToastHelper;
import unnamed.NetworkState;
import unnamed.DataRequest;
import unnamed.AppLogger;
import unnamed.PageChangeListener;

public class SportLiveNewActivity extends AppBaseActivity implements
        OnClickListener, ModeListener, PageChangeListener {

    public static void debugLog(String... values) {
        AppLogger.logBracketed(SportLiveNewActivity.class, values);
    }

    /**
     * Gives code outside the class a way to start the private ad load.
     */
    public static void loadAdvImage(SportLiveNewActivity activity) {
        activity.loadAdvImage();
    }

    /**
     * Exposes the private comment field so other classes can read or edit the draft text.
     */
    public static EditText getCommentInput(SportLiveNewActivity activity) {
        return activity.commentInput;
    }

    /**
     * This and the next three accessors each return the given activity unchanged.
     */
    public static SportLiveNewActivity getBaseActivity(SportLiveNewActivity activity) {
        return activity;
    }

    public static SportLiveNewActivity getContextActivity(SportLiveNewActivity activity) {
        return activity;
    }

    public static SportLiveNewActivity getHostActivity(SportLiveNewActivity activity) {
        return activity;
    }

    public static SportLiveNewActivity getOwnerActivity(SportLiveNewActivity activity) {
        return activity;
    }

    /**
     * Filled in onCreate and used in every API URL, share URL and statistic record; stays null if
     * neither the view URI nor the "matchid" extra supplies it.
     */
    public String matchId;

    private EditText commentInput;

    private View commentButton;

    /**
     * Its visibility is the comment-mode state: setCommentMode toggles it, and the back handlers
     * test it to decide whether back only closes the comment bar.
     */
    private View commentLayer;

    private IfengLiveBottomModule bottomModule;

    private LiveAndChatViewPager viewPager;

    public SportHeader sportHeader;

    private RecyclingImageView advImage;

    /**
     * Never assigned here, so its title and chat room id must already be set before share, send or
     * share credit read them.
     */
    public SportLiveNewTitleBean titleBean;

    /**
     * Read from the intent in loadMatchData; when it is non-empty it becomes the single-item image
     * list for sharing and share credit.
     */
    private String thumbnailUrl;

    /**
     * Once set it is never cleared here, so later support taps show the "already voted" toast
     * instead of sending another vote.
     */
    private boolean supportVoted;

    public static void markSupportVoted(SportLiveNewActivity activity) {
        activity.supportVoted = true;
    }

    /**
     * Reply target for the next chat post; the comment button passes two nulls, which makes the
     * post a plain message.
     */
    private String replyToId;

    private String replyToName;

    /**
     * Queues three requests on the shared queue, all to MatchAPI.php for the same match but with
     * type matchinfo, online and vote. Each is parsed by the same title parser into
     * SportLiveNewTitleBean and handled by its own callback. For matchId "123" the first URL ends
     * in "MatchAPI.php?matchid=123&type=matchinfo". Each callback gets the unbuilt URL, while the
     * request gets it after UrlBuilder.build.
     */
    public final void loadMatchData() {
        thumbnailUrl = getIntent().getStringExtra(
                "extra.com.ifeng.news2.thumbnail");
        String titleUrl = ApiUrls.SPORT_API_URL + "MatchAPI.php?matchid="
                + matchId + "&type=matchinfo";
        IfengNewsApp.getRequestQueue().add(new DataRequest(
                UrlBuilder.build(titleUrl),
                new TitleLoadCallback2(this, titleUrl),
                SportLiveNewTitleBean.class,
                ResponseParsers.sportLiveTitleParser(),
                259));
        String onlineUrl = ApiUrls.SPORT_API_URL
                + "MatchAPI.php?matchid=" + matchId
                + "&type=online";
        IfengNewsApp.getRequestQueue().add(new DataRequest(
                UrlBuilder.build(onlineUrl),
                new TitleBindCallback(this, onlineUrl),
                SportLiveNewTitleBean.class,
                ResponseParsers.sportLiveTitleParser(), 257, false));
        String voteUrl = ApiUrls.SPORT_API_URL
                + "MatchAPI.php?matchid=" + matchId
                + "&type=vote";
        IfengNewsApp.getRequestQueue().add(new DataRequest(
                UrlBuilder.build(voteUrl),
                new TitleRefreshCallback(this, voteUrl),
                SportLiveNewTitleBean.class,
                ResponseParsers.sportLiveTitleParser(), 257, false));
    }

    /**
     * Ad settings come from the JSON string in ApiUrls.SPORT_LIVE_AD_JSON. Only its "imgUrl" field
     * is read here, and the whole object goes to the load listener along with that URL. The image
     * is loaded through the file cache into advImage. In each failure case the view becomes
     * INVISIBLE rather than GONE, so its layout space is kept.
     */
    private void loadAdvImage() {
        if (!TextUtils.isEmpty(ApiUrls.SPORT_LIVE_AD_JSON)) {
            try {
                if (AppLogger.devMode) {
                    AppLogger.logBracketed(SportLiveNewActivity.class, "loadAdv");
                }
                JsonObject json = JsonParser.parseString(ApiUrls.SPORT_LIVE_AD_JSON).getAsJsonObject();
                String imgUrl = json.get("imgUrl").getAsString();
                if (!TextUtils.isEmpty(imgUrl)) {
                    IfengNewsApp.getFileCache().load(
                            new DataRequest(imgUrl, advImage, Bitmap.class,
                                    SportLiveNewActivity.this),
                            new AdImageLoadListener(SportLiveNewActivity.this,
                                    imgUrl, json));
                } else {
                    advImage.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                advImage.setVisibility(View.INVISIBLE);
            }
        } else {
            advImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The side parameter is the enum's string form, so the left button sends SUPPORT_LEFT in that
     * form. The response is parsed as VoteResult, and VoteUpdateCallback receives the listener,
     * the side and the URL. onClick passes sportHeader as the listener.
     */
    private void requestVote(final SupportBannerView.SupportType type,
                             SupportCallback<SportLiveNewTitleBean> listener) {

        String url = ApiUrls.SPORT_API_URL
                + "MatchAPI.php?matchid=" + matchId
                + "&type=dovote&side=" + type;
        DataRequest request = new DataRequest(
                UrlBuilder.build(url),
                new VoteUpdateCallback(this, listener, type, url),
                VoteResult.class, ResponseParsers.voteResultParser(), 257, false);
        IfengNewsApp.getRequestQueue().add(request);

    }

    /**
     * Does nothing until the header's title is loaded. The reply target is stored before the
     * network check, so it is kept even when offline, where only a warning toast appears. The
     * window is set to resize for the keyboard and to keep it hidden, so the keyboard opens only
     * through setCommentMode.
     */
    public final void showCommentInput(String replyToId,
                                  String replyToName) {
        if (sportHeader.getTitleLoaded()) {
            this.replyToId = replyToId;
            this.replyToName = replyToName;
            if (NetworkState.isConnected()) {
                getWindow()
                        .setSoftInputMode(
                                LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                                        | LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                if (AppLogger.devMode) {
                    AppLogger.logBracketed(SportLiveNewActivity.class, "writeComment", replyToId,
                            replyToName);
                }
                setCommentMode(true);
            } else {
                ToastHelper.getInstance()
                        .showIconWithTitleAndSubtitleRes(R.drawable.icon_toast_warn, R.string.encourage,
                                R.string.network_not_available);
            }
        }

    }

    /**
     * When both texts are empty, the match title from titleBean stands in for both. The summary is
     * capped at 30 characters plus "...": a 45-character headline gives its first 30 characters
     * and "...", 33 in all, while one of exactly 30 stays whole. An empty headline with a
     * non-empty title falls back to the default headline resource. The share link is
     * SPORT_SHARE_URL followed by "?mt=" and the match id.
     */
    public final void shareArticle(String titleOnWeChat,
                              String headlineOnWeChat,
                              ArrayList<String> images,
                             BaseShareUtil.ArticleType articleType) {
        if (TextUtils.isEmpty(titleOnWeChat)
                && TextUtils.isEmpty(headlineOnWeChat)) {
            titleOnWeChat = titleBean.getTitle();
            headlineOnWeChat = titleBean.getTitle();
        }
        String title = titleOnWeChat;
        String summary = "";
        if (!TextUtils.isEmpty(headlineOnWeChat)) {
            if (headlineOnWeChat.length() > 30) {
                summary = headlineOnWeChat.substring(0, 30) + "...";
            } else {
                summary = headlineOnWeChat;
            }
        } else {
            summary = getResources().getString(R.string.share_sportlive_default_headline);
        }

        StringBuilder urlSb = new StringBuilder();
        urlSb.append(ApiUrls.SPORT_SHARE_URL)
                .append("?mt=").append(matchId);


        new ExtendedShareHelper(
                this, new ShareMessageHandler(this), urlSb.toString(),
                title, summary, images, matchId, StatisticUtil.StatisticPageType.sportslive
                , articleType).show(this);
    }

    /**
     * Keeps the header tab in step with the pager and records the switch. Page 0 is logged as "lv"
     * and any other page as "chat", joined with '$' into a string such as "type=lv$id=123$pty="
     * plus the page type.
     */
    @Override
    public final void onPageSelected(int position) {
        sportHeader.switchTab(position);
        String ref = position == 0 ? "lv" : "chat";
        StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.action,
                new StringBuilder("type=").append(ref).append("$id=").append(matchId).append("$pty=")
                        .append(StatisticUtil.StatisticPageType.sportslive).toString());
    }

    /**
     * Scroll progress and state are not used; only page selection matters.
     */
    @Override
    public final void onPageScrolled(int index, float percent) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    /**
     * Records the tab statistic only when the requested mode already equals the pager's current
     * page. Mode 0 then marks the "live" fragment visible and any other mode the "chat" fragment.
     * Both fragments must already be attached under those tags, or the cast call fails on null.
     */
    @Override
    public final void onModeChanged(int mode) {
        if (viewPager.getCurrentItem() == mode) {
            String ref = mode == 0 ? "lv" : "chat";
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.action,
                    new StringBuilder("type=").append(ref).append("$id=").append(matchId).append("$pty=")
                            .append(StatisticUtil.StatisticPageType.sportslive).toString());
        }
        if (mode == 0) {
            ((SportLiveFragment) fragmentManager
                    .findFragmentByTag("live"))
                    .setPageVisible(true);
        } else {
            ((SportLiveChatFragment) fragmentManager
                    .findFragmentByTag("chat"))
                    .setPageVisible(true);
        }
    }

    /**
     * Swaps the bottom module for the comment layer, or back again, and shows or hides the
     * keyboard for the comment field. The root layout's touchable flag follows the mode. Sending,
     * back, a background tap and the offline check all go through here, so the views stay
     * consistent.
     */
    public final void setCommentMode(boolean isCommentMode) {
        if (isCommentMode) {
            bottomModule.setVisibility(View.GONE);
            commentLayer.setVisibility(View.VISIBLE);
        } else {
            bottomModule.setVisibility(View.VISIBLE);
            commentLayer.setVisibility(View.GONE);
        }
        InputMethodUtil.setSoftInputVisible(getApplicationContext(), commentInput, isCommentMode);
        TouchEventInterceptRelativeLayout root = (TouchEventInterceptRelativeLayout) findViewById(R.id.root_layout);
        root.setTouchable(isCommentMode);
    }

    /**
     * Passes the value to the header's second badge count.
     */
    public final void updateHeaderTab(int index) {
        sportHeader.setSecondBadgeCount(index);
    }

    /**
     * Passes the value to the header's first badge count.
     */
    public final void setHeaderState(int state) {
        sportHeader.setBadgeCount(state);
    }

    public void showMessage(String message) {
        ToastHelper.getInstance().showText(message);
    }

    public final void updateHeader(String status,
                              String update, String teams[],
                              String homeScore, String guestScore) {
        sportHeader.updateScoreDetails(status, update,
                teams, homeScore, guestScore);
    }



    /**
     * The subscription action sets backToList only when the "channel.article" extra is exactly
     * "true", and backToPrevious otherwise. The user-center action sets backToPrevious, and every
     * other action sets backToList. A trusted action or the redirect_home extra reopens the main
     * screen with this article when it is not already active. In that case finished becomes true,
     * so a repeat call does nothing at all.
     */
    @Override
    public void finish() {
        if (!finished) {
            String from = getIntent().getStringExtra(
                    "extra.com.ifeng.news2.channel.article");
            boolean isPush = "ifeng.news.action.subscription"
                    .equals(getIntent().getAction());
            if (isPush) {
                if (TextUtils.isEmpty(from) || !"true".equals(from)) {
                    StatisticUtil.backToPrevious = true;
                } else {
                    StatisticUtil.backToList = true;
                }
            } else if ("action.com.ifeng.news2.from_user_center".equals(getIntent().getAction())) {
                StatisticUtil.backToPrevious = true;
            } else {
                StatisticUtil.backToList = true;
            }
            if (IntentUtils.isTrustedAction(getIntent().getAction())
                    || getIntent().getBooleanExtra("extra.com.ifeng.news2.redirect_home", false)) {
                if (!NewsMasterFragmentActivity.isMainActive) {
                    ExtensionIntentLauncher.openNewsMasterWithArticle(this);
                    finished = true;
                }
            }
            super.finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    /**
     * Set only when finish has opened the main screen.
     */
    private boolean finished;

    public final int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    /**
     * onCreate hides the header, so this reveals it and the background image the first time it is
     * called; later calls change nothing.
     */
    public final void showHeader() {
        if (sportHeader.getVisibility() != View.VISIBLE) {
            sportHeader.setVisibility(View.VISIBLE);
            findViewById(R.id.backgound_img).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The share image list is rebuilt from thumbnailUrl here, because nothing is carried over from
     * the launched activity. Only request code 102 with result 202 (the share was sent) earns the
     * share credit.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> images = null;
        // images stays null when there is no thumbnail, and the share helper receives that null.
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            images = new ArrayList<String>();
            images.add(thumbnailUrl);
        }
        // Other request codes, including 101 from the login screen that send opens, do nothing
        // here beyond the super call.
        if (requestCode == 102) {
            if (resultCode == 202) {
                new MultiShareUtil2(SportLiveNewActivity.this, ApiUrls.SPORT_SHARE_URL + "?mt=" + matchId,
                        titleBean.getTitle(), titleBean.getTitle(),
                        images, matchId,
                        StatisticUtil.StatisticPageType.article,
                        BaseShareUtil.ArticleType.sport_live_comment)
                        .addCredit(ApiUrls.SPORT_SHARE_URL + "?mt="
                                , 202);
            }
        }
    }

    /**
     * A released back key only closes the comment bar while it is open and consumes the event;
     * onBackPressed applies the same rule.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (commentLayer.getVisibility() == View.VISIBLE) {
                setCommentMode(false);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (commentLayer.getVisibility() == View.VISIBLE) {
            setCommentMode(false);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Marks this match as the current statistic page before the base class resumes.
     */
    @Override
    protected void onResume() {
        StatisticUtil.currentPageId = matchId;
        StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.sportslive.toString();
        super.onResume();
    }


    /**
     * The match id is resolved first, then the pager, header and comment views are wired, then the
     * data requests are queued, and the page statistic is recorded last.
     */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppLogger.devMode) {
            AppLogger.logBracketed(SportLiveNewActivity.class, "onCreate");
        }
        setContentView(R.layout.activity_live_new);
        // For a view intent the id is the URI's last path segment, so a URI ending in "/live/123"
        // gives "123". Auto load is turned off and the page type is set to 4.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            IfengNewsApp.sAutoLoad = false;
            Uri data = getIntent().getData();
            matchId = data.getLastPathSegment();
            currentPageType = 4;
        }
        // Covers launches that are not view intents, and view URIs that yield an empty id.
        if (TextUtils.isEmpty(matchId)) {
            matchId = getIntent().getStringExtra(
                    "matchid");
        }

        // A push launch sets page type 2, forces an update and clears the active flag.
        if ("action.com.ifeng.news2.push".equals(getIntent()
                .getAction())) {
            AppBaseActivity.currentPageType = 2;
            IfengNewsApp.sForceUpdate = true;
            isActive = false;
        }
        viewPager = (LiveAndChatViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(new SportLivePagerAdapter(this,
                fragmentManager));

        sportHeader = (SportHeader) findViewById(R.id.header_panel);
        sportHeader.setHeadLayerListener(this);

        // The pager gets the header as its top view and starts with touch disabled. The header
        // stays GONE until showHeader is called.
        viewPager.setHeadTopView(sportHeader);
        viewPager.setTouchable(false);
        advImage = (RecyclingImageView) findViewById(R.id.repost_img);
        sportHeader.setVisibility(View.GONE);

        loadMatchData();

        commentLayer = findViewById(R.id.comment_layer);
        commentLayer.setVisibility(View.GONE);
        commentInput = (EditText) findViewById(R.id.comment_input);
        bottomModule = (IfengLiveBottomModule) findViewById(R.id.bottom_layout);
        commentButton = findViewById(R.id.comment_button);
        commentButton.setOnClickListener(this);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.share_button).setOnClickListener(this);
        findViewById(R.id.refresh_button).setOnClickListener(this);
        // The stats button is always shown here, and a tap on it opens SportDataActivity for this
        // match.
        ImageView statButton = (ImageView) findViewById(R.id.stat_button);
        statButton.setVisibility(View.VISIBLE);
        statButton.setOnClickListener(this);
        findViewById(R.id.background).setOnClickListener(this);
        findViewById(R.id.send).setOnClickListener(this);
        findViewById(R.id.notice_txt).setVisibility(View.GONE);
        findViewById(R.id.font_txt).setVisibility(View.GONE);
        findViewById(R.id.is_notice).setVisibility(View.GONE);

        // Taps on the input, text changes and the cancel button are each handled by a separate
        // listener given this activity.
        commentInput.setOnClickListener(new SportLiveShowClickListener(this));
        commentInput.addTextChangedListener(new CommentLengthWatcher(this));
        findViewById(R.id.cancel).setOnClickListener(new SportLiveCancelClickListener(this));

        // The first action that matches decides the page statistic. Fields are joined with '$', so
        // a push launch for match 123 records a page string beginning "id=123$ref=push$type=".
        // Push also records an openpush action.
        if ("action.com.ifeng.news2.form_topic2".equals(getIntent().getAction())) {
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page,
                    "id=" + matchId + "$ref=topic_"
                            + getIntent().getStringExtra(
                            "extra.com.ifeng.news2.galagery") + "$type=" + StatisticUtil.StatisticPageType.sportslive);
        } else if ("action.com.ifeng.news2.push".equals(getIntent().getAction())) {
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page,
                    "id=" + matchId + "$ref=push$type=" + StatisticUtil.StatisticPageType.sportslive);
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.openpush, "aid=" + matchId + "$type=n");
        } else if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().hasExtra("extra.com.ifeng.news2.page.ref")) {
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page,
                    "id=" + matchId + "$ref="
                            + getIntent().getStringExtra("extra.com.ifeng.news2.page.ref") + "$type="
                            + StatisticUtil.StatisticPageType.sportslive);
        } else if ("com.tortemex.news2.action.from_kx".equals(getIntent().getAction())) {
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page,
                    "id=" + matchId + "$ref=sy$type=" + StatisticUtil.StatisticPageType.sportslive + "$tag=t8");
        } else if ("ifeng.news.action.subscription".equals(getIntent().getAction())) {
            StringBuilder statisticSb = new StringBuilder();
            statisticSb.append("id=").append(matchId);
            statisticSb.append("$ref=").append(getIntent().getStringExtra("extra.com.ifeng.news2.page.ref"));
            statisticSb.append("$type=").append(StatisticUtil.StatisticPageType.sportslive);
            String srcValue = getIntent().getStringExtra("ifeng.page.attribute.src");
            statisticSb.append("$src=").append(srcValue);
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, statisticSb.toString());
        } else if ("action.com.ifeng.news2.from_head_image".equals(getIntent().getAction())) {
            // refer becomes an empty string when the channel extra is missing or is not a Channel.
            Bundle bundle = getIntent().getExtras();
            Parcelable parcelable = bundle.getParcelable("extra.com.ifeng.news2.channel");
            String refer = null;
            if (parcelable != null && parcelable instanceof Channel) {
                refer = ((Channel) parcelable).getStatistic();
            }
            StringBuilder statisticSb = new StringBuilder();
            statisticSb.append("id=").append(matchId)
                    .append("$ref=").append(refer == null ? "" : refer)
                    .append("$type=").append(StatisticUtil.StatisticPageType.sportslive)
                    .append("$tag=t3");

            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page,
                    statisticSb.toString());
        } else if ("action.com.ifeng.news2.from_user_center".equals(getIntent().getAction())) {
            new PageStatistic.Builder()
                    .addID(matchId)
                    .addRef(StatisticUtil.getUserCenterRef(getIntent().getStringExtra("EXTRA_USER_GUID")))
                    .addType(StatisticUtil.StatisticPageType.sportslive).builder().runStatistics();
        } else if ("action.com.ifeng.news2.from_search".equals(getIntent().getAction())) {
            // Search launches are recorded with the article page type rather than sportslive.
            new PageStatistic.Builder().addID(matchId)
                    .addRef(getIntent().getStringExtra("extra.com.ifeng.news2.page.ref"))
                    .addType(StatisticUtil.StatisticPageType.article).builder().runStatistics();
        } else {
            // Launches with no channel extra record no page statistic.
            Channel channel = getIntent().getParcelableExtra("extra.com.ifeng.news2.channel");
            if (channel != null) {
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page,
                        "id=" + matchId + "$ref=" + channel.getStatistic() + "$type="
                                + StatisticUtil.StatisticPageType.sportslive);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.background:
                setCommentMode(false);
                break;
            // The checks run in order: network, text that is non-blank after trimming, then login.
            // Without a login the login screen opens with request code 101 and the draft is kept.
            case R.id.send:
                if (NetworkState.isConnected()) {
                    boolean hasContent = !TextUtils.isEmpty(commentInput.getText().toString().trim());
                    if (hasContent) {
                        if (!UserAccountPrefs.getSharedInstance().isLoggedIn()) {
                            Intent intent = new Intent(this, AccountLoginActivity.class);
                            intent.setClass(this, AccountLoginActivity.class);
                            intent.putExtra("UserCenter", false);
                            overridePendingTransition(R.anim.navigation_slide_in_right, R.anim.navigation_slide_out_left);
                            startActivityForResult(intent, 101);
                        } else {
                            // The statistic counts a reply when both reply fields are non-null,
                            // but toid and toname are added only when both are non-empty.
                            StatisticUtil.StatisticPageType type = (replyToId != null && replyToName != null) ?
                                    StatisticUtil.StatisticPageType.reply : StatisticUtil.StatisticPageType.follow;
                            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.action, "type=" + type);
                            // The base URL goes through UrlBuilder before the other parameters are
                            // appended raw. The name falls back to uid when no nickname is stored.
                            // The content is sent untrimmed. For match 123, room 9, uid "u1", no
                            // nickname, no thumbnail, no reply and text "hi", the URL is
                            // built("…sendChat?matchid=123") plus
                            // "&roomid=9&uid=u1&uname=u1&content=hi".
                            StringBuffer postingUrl = new StringBuffer();
                            postingUrl.append(UrlBuilder.build(ApiUrls.SPORT_API_URL
                                    + "sendChat?matchid=" + matchId));
                            postingUrl.append("&roomid=" + titleBean.getChatRoomId());
                            String uid = UserAccountPrefs.getSharedInstance().getString("uid");
                            if (!TextUtils.isEmpty(replyToId) && !TextUtils.isEmpty(replyToName)) {
                                postingUrl.append("&toid=").append(replyToId).append("&toname=")
                                        .append(URLEncoder.encode(replyToName));
                            }
                            postingUrl.append("&uid=" + uid);
                            String sharedNickname = UserAccountPrefs.getSharedInstance()
                                    .getString("nickname");
                            String uname = TextUtils.isEmpty(sharedNickname) ? uid : sharedNickname;
                            String thumbnails = UserAccountPrefs.getSharedInstance().getString(
                                    "thumbnails");
                            if (!TextUtils.isEmpty(thumbnails)) {
                                postingUrl.append("&userimg=").append(URLEncoder.encode(thumbnails));
                            }
                            postingUrl.append("&uname=").append(URLEncoder.encode(uname));

                            postingUrl.append("&content=").append(URLEncoder.encode(commentInput.getText().toString()));

                            String postUrl = postingUrl.toString();
                            CallbackRegistry.getInstance()
                                    .register(
                                            new ReplyerListRequest(SportLiveNewActivity.this,
                                                    postUrl),
                                            new ChatSendCallback(
                                                    SportLiveNewActivity.this,
                                                    postUrl));
                            // The input is cleared and comment mode closed as soon as the request
                            // is registered, before any reply comes back.
                            commentInput.setText("");
                            setCommentMode(false);
                        }
                    } else {
                        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.icon_toast_warn,
                                R.string.message_invalid_text, R.string.comment_form_message);
                    }
                } else {
                    ToastHelper.getInstance()
                            .showIconWithTitleAndSubtitleRes(R.drawable.icon_toast_warn, R.string.encourage,
                                    R.string.network_not_available);
                }
                break;

            case R.id.comment_button:
                showCommentInput(null, null);
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.share_button:
                // Share works only after the title has loaded; the thumbnail, when present,
                // becomes the single share image.
                if (sportHeader.getTitleLoaded()) {
                    ArrayList<String> images = null;
                    if (!TextUtils.isEmpty(thumbnailUrl)) {
                        images = new ArrayList<String>();
                        images.add(thumbnailUrl);
                    }
                    shareArticle(titleBean.getTitle(), titleBean.getTitle(), images,
                            BaseShareUtil.ArticleType.sport_live_article);
                }
                break;
            case R.id.stat_button:
                Intent intent = new Intent(SportLiveNewActivity.this,
                        SportDataActivity.class);
                intent.putExtra("matchid", matchId);
                startActivity(intent);
                overridePendingTransition(R.anim.navigation_slide_in_right,
                        R.anim.navigation_slide_out_left);
                new ActionStatistic.Builder().addType(StatisticUtil.StatisticRecordAction.vdt)
                        .builder().runStatistics();
                break;
            // Refreshes the pager and reloads only the "live" fragment; the chat page is not
            // reloaded here.
            case R.id.refresh_button:
                viewPager.refresh();
                ((SportLiveFragment) fragmentManager.findFragmentByTag("live")).reload(true);
                break;
        }
        // The support targets are handled after the switch by id groups: button, count and logo
        // for each side. The support statistic is recorded even when a vote is already recorded,
        // in which case only a toast follows.
        if (v.getId() == R.id.head_leftButton
                || v.getId() == R.id.head_leftSupportCount
                || v.getId() == R.id.head_leftLogo) {
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.action,
                    "type=" + StatisticUtil.StatisticPageType.support);
            if (supportVoted) {
                showMessage(getResources().getString(
                        R.string.support_toast_voted));
            } else {
                requestVote(SupportBannerView.SupportType.SUPPORT_LEFT, sportHeader);
            }
        } else if (v.getId() == R.id.head_rightButton
                || v.getId() == R.id.head_rightSupportCount
                || v.getId() == R.id.head_rightLogo) {
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.action,
                    "type=" + StatisticUtil.StatisticPageType.support);
            if (supportVoted) {
                showMessage(getResources().getString(
                        R.string.support_toast_voted));
            } else {
                requestVote(SupportBannerView.SupportType.SUPPORT_RIGHT, sportHeader);
            }
        }
    }

}
