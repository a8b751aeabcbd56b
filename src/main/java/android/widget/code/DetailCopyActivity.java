package android.widget.code;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.DetailActivity;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.CommentsData;
import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.bean.SurveyUnit;
import com.tortemex.news2.vote.entity.Data;
import com.tortemex.news2.vote.entity.VoteData;
import com.tortemex.news2.widget.DetailPageSwitcher;
import com.tortemex.news2.widget.LoadableViewWrapper;
import com.tortemex.news2.widget.PanelLayer;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import unnamed.AdCallback;
import unnamed.ClearListTask;
import unnamed.CommentActionCallback;
import unnamed.CommentItemClickListener2;
import unnamed.CommentSubmitCallback2;
import unnamed.CommentSupportCallback3;
import unnamed.CopyCommentClickListener;
import unnamed.DetailTouchListener2;
import unnamed.DetailWebViewClient2;
import unnamed.DismissDialogListener;
import unnamed.DocLoadCallback;
import unnamed.FocusLostListener;
import unnamed.FontSizeDialogListener;
import unnamed.FontSizeScaleListener;
import unnamed.LoginScoreCallback5;
import unnamed.MaxLengthTextWatcher4;
import unnamed.MediaLoadHandler;
import unnamed.NetworkErrorClickListener;
import unnamed.PageListener2;
import unnamed.ReplyClickListener3;
import unnamed.ReportCommentClickListener;
import unnamed.SubscribeClickListener2;
import unnamed.SubscriptionDetailClickListener;
import unnamed.SurveyCallback;
import unnamed.UpdateCallback;
import unnamed.VoteCallback2;
import unnamed.VoteDataCallback;
import unnamed.VoteListener;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.util.StatisticUtil;
import unnamed.ApiUrls;
import unnamed.ExtendedShareHelper;
import unnamed.ShareMessageHandler;
import unnamed.SubscriptionManager;
import unnamed.UserAccountPrefs;
import unnamed.NetworkState;
import unnamed.AppLogger;
import unnamed.LoadPageRunnable;
import unnamed.JsFirstStringRunnable;
import unnamed.JsSecondStringRunnable;
import unnamed.JsCompleteCallRunnable;
import unnamed.JsCompleteCallbackRunnable;
import unnamed.OpenSubscriptionRunnable2;
import unnamed.PlutusAdCallback;
import unnamed.JsRefreshRunnable;
import unnamed.JsOpenLinkRunnable;
import unnamed.JsVoteRunnable;
import unnamed.JsPageLoadRunnable;
import unnamed.JsShareLoginRunnable;
import unnamed.JsLoadFinishRunnable;
import unnamed.JsSurveyRunnable;
import unnamed.JsSearchRunnable;
import unnamed.JsUpdateVideoRunnable;
import unnamed.JsShowChoicesRunnable;
import unnamed.JsShareContentRunnable;
import unnamed.ContentLoader;
import unnamed.ListSetupTask;
import unnamed.ActivityCallTask;
import unnamed.ActivityInvokeTask;
import unnamed.CopyItem;

/**
 * The copy detail page: DetailActivity's page, run by its own family of helpers (script bridge,
 * clients, listeners and callbacks), which reach it through the accessor names below. It keeps its
 * own load error, scroll target and image queue.
 */
public class DetailCopyActivity extends DetailActivity {

    /** Document id whose page, once rendered, scrolls to the comments (set before opening). */
    private static String scrollTargetId;

    /** Offset from the top for that scroll. */
    private static int selectionOffset;

    /** Last document load error; empty when the last load went well. */
    private static String loadError = "";

    // The subscribe views under this family's names (the same views as DetailActivity's)
    public PanelLayer subscribeView;
    public View subscribeArea;
    public TextView subscribeTitle;
    public View subscribeLogoFrame;

    // State read by the JsInterface
    boolean destroyed = false;
    public Activity mActivity;

    private final ConcurrentLinkedQueue<CopyItem> resourceQueue = new ConcurrentLinkedQueue<CopyItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    // ---------------------------------------------------------------- this host's helper family

    @Override
    protected void bindHelpers() {
        subscribeView = subscribeToggle;
        subscribeArea = subscribeContainer;
        subscribeTitle = subscribeName;
        subscribeLogoFrame = subscribeLogoContainer;
        webView.addJavascriptInterface(new JsInterface(this), "ifeng");
        webView.setWebViewClient(new DetailWebViewClient2(this, (byte) 0));
        webView.setOnTouchListener(new DetailTouchListener2(this));
        listView.setOnItemClickListener(new CommentItemClickListener2(this));
        loadableView.setOnRetryListener(new NetworkErrorClickListener(this));
        subscribeView.setOnClickListener(new SubscribeClickListener2(this));
        subscribeArea.setOnClickListener(new SubscriptionDetailClickListener(this));
        commentInput.addTextChangedListener(new MaxLengthTextWatcher4(this));
        commentInput.setOnFocusChangeListener(new FocusLostListener(this));
        scaleDetector = new ScaleGestureDetector(this, new FontSizeScaleListener(this));
    }

    @Override
    protected Handler newMessageHandler() {
        return new MediaLoadHandler(this);
    }

    @Override
    protected PageListener2<DocUnit> newDocCallback() {
        return new DocLoadCallback(this);
    }

    @Override
    protected AdCallback newAdCallback() {
        return new PlutusAdCallback(this);
    }

    @Override
    protected Runnable newCommentsTask(String url) {
        return new ListSetupTask(new JsInterface(this), url);
    }

    @Override
    protected PageListener2<VoteData> newVoteCallback(String callbackId) {
        return new VoteDataCallback(this, callbackId);
    }

    @Override
    protected PageListener2<SurveyUnit> newSurveyCallback(String callbackId) {
        return new SurveyCallback(this, callbackId);
    }

    @Override
    protected VoteListener newVoteListener(String voteId, String itemId, String callbackId) {
        return new VoteCallback2(this, voteId, itemId, callbackId);
    }

    @Override
    protected CommentActionCallback newSupportCallback(Comment comment) {
        return new CommentSupportCallback3(this, comment);
    }

    @Override
    protected CommentActionCallback newSendCallback(Comment quoted) {
        return new CommentSubmitCallback2(this, quoted);
    }

    @Override
    protected List<Long> getSendTimes() {
        return ApiUrls.commentTimes;
    }

    @Override
    protected UpdateCallback newLoginScoreCallback() {
        return new LoginScoreCallback5(this);
    }

    @Override
    protected Runnable newClearTask() {
        return new ClearListTask(this);
    }

    @Override
    protected void showFontSizeDialog() {
        showFontSizeDialog(new FontSizeDialogListener(this), new DismissDialogListener(this));
    }

    @Override
    protected void setLoadError(String error) {
        loadError = error;
    }

    /** The menu of one comment: copy, reply and report. */
    @Override
    public void showCommentMenu(View anchor, Comment comment) {
        View content = LayoutInflater.from(this).inflate(R.layout.comment_detail_long_click_popup_window_layout, null);
        PopupWindow popup = newMenuPopup(content);
        content.findViewById(R.id.copy_comment).setOnClickListener(new CopyCommentClickListener(this, comment, popup));
        content.findViewById(R.id.reply_comment).setOnClickListener(new ReplyClickListener3(this, popup, comment, anchor));
        content.findViewById(R.id.share_comment).setOnClickListener(new ReportCommentClickListener(this, popup, comment));
        popup.showAsDropDown(anchor);
    }

    // ---------------------------------------------------------------- this family's names

    public final void reload() {
        reloadDetail();
    }

    public final void renderArticle(LoadableViewWrapper view, DocUnit unit) {
        showDocument(view, unit);
    }

    public static DetailPageSwitcher getViewFlipper(DetailCopyActivity a) {
        return getPageSwitcher(a);
    }

    public static String getLoadedUrl() {
        return loadError;
    }

    public static ConcurrentLinkedQueue<CopyItem> getImageLoadQueue(DetailCopyActivity a) {
        return a.resourceQueue;
    }

    public static ConcurrentLinkedQueue<CopyItem> getCopyItems(DetailCopyActivity a) {
        return a.resourceQueue;
    }

    public static String getCurrentLoadUrl(DetailCopyActivity a) {
        return getCurrentUrl(a);
    }

    public static void setCurrentLoadUrl(DetailCopyActivity a, String url) {
        setCurrentUrl(a, url);
    }

    public static DetailLoadTask getLoadingDialog(DetailCopyActivity a) {
        return getLoadTask(a);
    }

    public static DetailListView getCommentListView(DetailCopyActivity a) {
        return getListView(a);
    }

    public static View getInputPanel(DetailCopyActivity a) {
        return getCommentPanel(a);
    }

    public static Dialog getPopupWindow(DetailCopyActivity a) {
        return getSendingDialog(a);
    }

    public static void showMessage(DetailCopyActivity a, String message) {
        ProgressDialog dialog = (ProgressDialog) getSendingDialog(a);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.show();
    }

    public static Object getLogoLoadParam(DetailCopyActivity a) {
        return getImageTag(a);
    }

    public static boolean isValidDocUnit(DocUnit unit) {
        return isValidDoc(unit);
    }

    public static boolean isValidDocumentId(String id) {
        return !TextUtils.isEmpty(id);
    }

    public static void markLoadFailed(DetailCopyActivity a) {
        a.setLoadError("load");
        setDocUnit(a, null);
    }

    public static void showErrorView(DetailCopyActivity a) {
        a.loadableView.startLoading();
    }

    public static void onDocumentLoaded(DetailCopyActivity a) {
        updateAfterLoad(a);
    }

    public static void reportPageView(DetailCopyActivity a, String ref, String fromId) {
        setStatisticsRef(a, ref, fromId);
    }

    public static void loadComments(DetailCopyActivity a) {
        refreshComments(a);
    }

    // Contexts that the helpers hand to preferences, toasts, intents and requests
    public static Context resetSubscribeBanner(DetailCopyActivity a) {
        return a;
    }

    public static Context getAccountContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getCreditAccountContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getCreditFailContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getCreditSuccessContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getClipboardContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getLoginContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getPrefsContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getPrefsAddedContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getPrefsTimeContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getVoteRecordContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getSubscribeRecordContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getCreditPrefContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getSurveyRecordContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getVoteTaskContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getVoteCheckContext(DetailCopyActivity a) {
        return a;
    }

    public static boolean isRequestAllowed() {
        return isNetworkAvailable();
    }

    /** The vote share needs the network (JsShareLoginRunnable). */
    public static boolean isLoggedIn() {
        return isNetworkAvailable();
    }

    public static boolean isLazyLoadMode() {
        return isLocalOnly();
    }

    public static String getRestoreDocumentId() {
        return scrollTargetId;
    }

    public static int getSavedScrollOffset() {
        return selectionOffset;
    }

    // ---------------------------------------------------------------- share

    // The comment share (CommentSubmitCallback2) takes these in MultiShareUtil2's order: link,
    // title, summary, pictures, then the anchor it is shared from.
    public static String getShareTitle(DetailCopyActivity a) {
        return a.shareUrl;
    }

    public static String getShareSummary(DetailCopyActivity a) {
        return a.docTitle;
    }

    public static String getShareThumb(DetailCopyActivity a) {
        return a.sentContent;
    }

    public static String getCommentText(DetailCopyActivity a) {
        return a.thumbnail;
    }

    public static String getShareUrl(DetailCopyActivity a) {
        return a.documentId;
    }

    public static Data getItemInfoBean(DetailCopyActivity a) {
        return getShareInfo(a);
    }

    public static void prepareLogin(DetailCopyActivity a) {
        onShareRequested(a);
    }

    public static void dismissLoginDialog(DetailCopyActivity a) {
        onShareFailed(a);
    }

    public void hideProgress() {
        if (sendingDialog != null) {
            sendingDialog.dismiss();
        }
    }

    /** Reports a comment to the comments server; the reader is told whether it was received. */
    public static void reportComment(final DetailCopyActivity a, Comment comment) {
        getCommentLoader(a).reportComment(a.commentsUrl, comment.getComment_id(), new CommentActionCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                a.toastHelper.showText("举报成功");
            }

            @Override
            public void onFailure() {
                a.toastHelper.showIconWithTitleAndSubtitleRes(0x7f0203bb, 0x7f07011e, 0x7f070121);
            }

            @Override
            public void onRejected() {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /** What the pinch gesture reports the new size to. */
    public static final class FontSizeTip {

        private final DetailCopyActivity activity;

        FontSizeTip(DetailCopyActivity activity) {
            this.activity = activity;
        }

        public void save(String name) {
            activity.toastHelper.showText(name);
        }
    }

    public static FontSizeTip getFontSizeStore(DetailCopyActivity a) {
        return new FontSizeTip(a);
    }

    // ---------------------------------------------------------------- font size and touches

    public static boolean isScaling(DetailCopyActivity a) {
        return isScaleEnabled(a);
    }

    public static void setScaling(DetailCopyActivity a, boolean enabled) {
        setScaleEnabled(a, enabled);
    }

    public static int getScaleStep(DetailCopyActivity a) {
        return getScaleSpan(a);
    }

    public static void onTouchDown(DetailCopyActivity a) {
        recordTouchDown(a);
    }

    public static boolean isTouchEnabled(DetailCopyActivity a) {
        return needsTouchReset(a);
    }

    public static void onTouchEnd(DetailCopyActivity a) {
        onTouchReset(a);
    }

    // ---------------------------------------------------------------- script calls

    public static void openLink(DetailCopyActivity a, String url) {
        applyString(a, url);
    }

    public void refreshContent(String url) {
        runScriptCall(url);
    }

    public void onJsCall(String type, String url, String id, String extra) {
        invokeFromJs(type, url, id, extra);
    }

    public static void showChoices(DetailCopyActivity a, String[] imgUrls, int position) {
        showListDialog(a, imgUrls, position);
    }

    public static void shareContent(DetailCopyActivity a, String imageUrl, String superImageUrl, String callbackId) {
        handleJsCall(a, imageUrl, superImageUrl, callbackId);
    }

    public static void showTitle(DetailCopyActivity a, String callbackId) {
        notifyWebCallback(a, callbackId);
    }

    public static void showSubtitle(DetailCopyActivity a, String callbackId) {
        notifyWebCallback(a, callbackId);
    }

    public static void failJsCallback(DetailCopyActivity a, String callbackId) {
        notifyWebCallback(a, callbackId);
    }

    public static void openFallback(DetailCopyActivity a, String callbackId) {
        notifyWebCallback(a, callbackId);
    }

    // ---------------------------------------------------------------- votes and surveys

    public static void showVote(DetailCopyActivity a, String voteId, String callbackId) {
        submitVote(a, voteId, callbackId);
    }

    public static void onPageLoad(DetailCopyActivity a, String callbackId, String itemId, String voteId) {
        shareFromJs(a, callbackId, itemId, voteId);
    }

    public static void setVoting(DetailCopyActivity a, boolean submitting) {
        setRefreshing(a, submitting);
    }

    public static Data getVoteInfo(DetailCopyActivity a) {
        return getVoteData(a);
    }

    public static void setVoteInfo(DetailCopyActivity a, Data data) {
        setVoteData(a, data);
    }

    public static int formatRatio(Float share) {
        return formatPercent(share);
    }

    // ---------------------------------------------------------------- comments

    public static CommentsData getJoinTarget(DetailCopyActivity a) {
        return getCommentInfo(a);
    }

    public static int getCommentParser(DetailCopyActivity a) {
        return getLoadOptions(a);
    }

    public static void advanceCommentPage(DetailCopyActivity a) {
        incrementPage(a);
    }

    public static boolean isCommentRequestRunning(DetailCopyActivity a) {
        return isLoadingMore(a);
    }

    public static void markCommentRequestRunning(DetailCopyActivity a) {
        markLoadingMore(a);
    }

    public static boolean isFooterVisible(DetailCopyActivity a) {
        return hasLoadError(a);
    }

    public static void hideFooter(DetailCopyActivity a) {
        clearLoadError(a);
    }

    public static boolean isLastCommentPage(DetailCopyActivity a) {
        return isAllLoaded(a);
    }

    public static void onCommentListScrolled(DetailCopyActivity a) {
        updateFooter(a);
    }

    public void showReply(Comment comment, View anchor) {
        commentInput.setText("");
        replyComment(this, comment);
    }

    public static void hideCommentInput(DetailCopyActivity a) {
        onInputFocusLost(a);
    }

    public static void hideInput(DetailCopyActivity a) {
        onCommentSendFinished(a);
    }

    public static void bindComment(DetailCopyActivity a, Comment quoted) {
        addSentComment(a, quoted);
    }

    public static final class JsInterface
    {
        public final DetailCopyActivity activity;

        JsInterface(DetailCopyActivity detailactivity)
        {
            super();
            activity = detailactivity;
        }

        private static String escapeJsString(String value) {
            String text = String.valueOf(value);
            StringBuilder sb = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.') {
                    sb.append(c);
                } else {
                    String hex = Integer.toHexString(c);
                    sb.append("\\u");
                    for (int p = hex.length(); p < 4; p++)
                        sb.append('0');
                    sb.append(hex);
                }
            }
            return sb.toString();
        }

        @JavascriptInterface
        public void addSubscribe(final String callBackName) {
            boolean isSubscribe = false;
            // A missing uid is treated the same as being logged out.
            if(!UserAccountPrefs.getSharedInstance().isLoggedIn() || UserAccountPrefs.getSharedInstance().getString("uid") == null)
            {
                Intent intent = new Intent(activity.mActivity, AccountLoginActivity.class);
                intent.putExtra("UserCenter", false);
                intent.putExtra("ifeng.page.attribute.ref", DetailCopyActivity.getPageRef(
                        activity));
                activity.overridePendingTransition(0x7f040008, 0x7f04000b);
                activity.startActivityForResult(intent, 101);
                // The page is told right away that the action did not complete (0, false), while the
                // login screen is started for a result with code 101.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(DetailCopyActivity.getWebView(activity) != null)
                            DetailCopyActivity.getWebView(activity).loadUrl((new 
                                    StringBuilder("javascript:athene.complete('")).append(escapeJsString(callBackName)).append("',0,false)").toString());
                    }
                });
            } else 
            {
                String cateId = DetailCopyActivity.getDocUnit(activity).getBody().getSubscribe()
                        .getCateid();
                isSubscribe = SubscriptionManager.isSubscribed(cateId);
                // The change flag is raised before the toggle, whichever way the toggle goes.
                DetailCopyActivity.onSubscribeToggled(activity);
                if(isSubscribe) {
                    SubscriptionManager.unsubscribe(cateId);
                    isSubscribe = false;
                } else {
                    SubscriptionManager.subscribe(cateId);
                    isSubscribe = true;
                }
                // Reports the new state: true after subscribe, false after unsubscribe.
                activity.runOnUiThread(new 
                        JsCompleteCallbackRunnable(this, callBackName, isSubscribe));
            }
        }

        @JavascriptInterface
        public int checkNetWorkState() {
            // Returns an int rather than a boolean: 1 when connected, 0 when offline. Offline also
            // shows the tip.
            if(!NetworkState.isConnected()) {
                activity.toastHelper.showIconWithTitleAndSubtitleRes(0x7f0203bb, 0x7f07011e, 0x7f070121);
                return 0;
            }
            return 1;
        }

        @JavascriptInterface
        public void getHotComments(String articleid, String docId, String callback) {
            // Once comments are loaded, further calls do nothing. Otherwise setup runs on the main
            // looper one second later, using the comments URL from the detail data.
            if(!activity.isHotCommentsLoaded) {
                String sme = DetailCopyActivity.getDocUnit(activity).getBody().getCommentsUrl();
                Handler subscribe = new Handler(activity.getMainLooper());
                subscribe.postDelayed(new ListSetupTask(this, sme), 1000);
            }
        }

        @JavascriptInterface
        public void getSurveyData(String data) {
            activity.runOnUiThread(new JsSurveyRunnable(this, data));
        }

        @JavascriptInterface
        public void getVoteData(String data) {
            activity.runOnUiThread(new JsVoteRunnable(this, data));
        }

        @JavascriptInterface
        public void goToSearch(String baiduUrl) {
            activity.runOnUiThread(new JsSearchRunnable(this, baiduUrl));
        }

        @JavascriptInterface
        public void goToSlide(String url) {
            // Nothing is posted once the activity is destroyed.
            if(!activity.destroyed)
                activity.runOnUiThread(new JsOpenLinkRunnable(this, url));
        }

        @JavascriptInterface
        public void goToSurvey(String url) {
            if(!activity.destroyed)
                activity.runOnUiThread(new JsRefreshRunnable(this, url));
        }

        @JavascriptInterface
        public void gotoSubscribe() {
            activity.runOnUiThread(new OpenSubscriptionRunnable2(this));
        }

        @JavascriptInterface
        public void hideLoadingMask(String id) {
            activity.runOnUiThread(new JsLoadFinishRunnable(this, id));
        }

        @JavascriptInterface
        public int is2g3gloadMode() {
            if(DetailCopyActivity.isMobileLoadMode())
                return 1;
            else
                return 0;
        }

        @JavascriptInterface
        public void isSubscribe(String url) {
            String cateId = DetailCopyActivity.getDocUnit(activity).getBody().getSubscribe().getCateid();
            boolean isSubscribe = SubscriptionManager.isSubscribed(cateId);
            activity.runOnUiThread(new JsCompleteCallRunnable(this, url, 
                    isSubscribe));
        }

        @JavascriptInterface
        public void jump(String pageId, String pagePosition, String pageName, String enterMode) {
            if(!activity.destroyed)
                activity.runOnUiThread(new ActivityCallTask(this, pageId, 
                        pagePosition, pageName, enterMode));
        }

        @JavascriptInterface
        public void loadAdv01(String left, String top) {
            activity.runOnUiThread(new ActivityInvokeTask(this, left, 
                    top));
        }

        @JavascriptInterface
        public void loadAdv02(String left, String top) {
            activity.runOnUiThread(new JsFirstStringRunnable(this, left, 
                    top));
        }

        @JavascriptInterface
        public void loadAdv2(String left, String top) {
            activity.runOnUiThread(new JsSecondStringRunnable(this, left, 
                    top));
        }

        @JavascriptInterface
        public void loadImage(String id, String url, String newslinks, String lazy) {
            DetailCopyActivity.getImageLoadQueue(activity).add(new CopyItem(
                    activity, id, url, lazy));
        }

        @JavascriptInterface
        public void loadImageDirectly(String contentId, String url, String isMp4, String author) {
            activity.runOnUiThread(new JsShareContentRunnable(this, 
                    contentId, url, author));
        }

        @JavascriptInterface
        public void playVideo(String top, String left, String height, String url, String liveUrl, String mode, String withNetTip) {
            int videowidth = 0;
            int y = 0;
            int x = 0;
            int videoheight = 0;
            // If a parse throws, the values not yet assigned stay 0. For example, height "300.5" with
            // left "abc" gives videoheight 300 and x, y and videowidth 0. With widthPixels 1080 and
            // left "20.7", x is 20 and videowidth is 1040, an equal margin on each side.
            try {
                videoheight = (int)Float.parseFloat(height);
                x = (int)Float.parseFloat(left);
                y = (int)Float.parseFloat(top);
                videowidth = activity.getResources().getDisplayMetrics().widthPixels - x * 2;
            }catch(Exception e) {
            }
            // When liveUrl is empty, the auto-play choice falls back to url.
            String autoPlayUrl = TextUtils.isEmpty(liveUrl) ? url : liveUrl;
            String videoUrl;
            // live streams always take the live url, other videos only when auto play is on over wifi
            if (!"liveStream".equals(mode)) {
                videoUrl = ApiUrls.videoAutoPlay && NetworkState.isWifi() ? autoPlayUrl : url;
            }
            else {
                videoUrl = liveUrl;
            }
            // Reached by a live stream with an empty liveUrl, or by any other video whose chosen URL
            // is empty.
            if (TextUtils.isEmpty(videoUrl)) {
                activity.showMessage("视频暂时不能播放哦");
            }
            else {
                activity.runOnUiThread(new JsUpdateVideoRunnable(this, videoUrl, 
                        x, videoheight, videowidth, y));
            }
        }

        @JavascriptInterface
        public void popupLightbox(String[] pictureUrlList, int index) {
            if(!activity.destroyed)
                activity.runOnUiThread(new JsShowChoicesRunnable(this, pictureUrlList, index));
        }

        @JavascriptInterface
        public void reload(String DocumentId) {
            // Both run on the UI thread: with detail data present the page is reloaded, without it
            // the document is fetched again.
            if(DetailCopyActivity.getDocUnit(activity) != null)
                activity.runOnUiThread(new 
                        LoadPageRunnable(this));
            else
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DetailCopyActivity.reloadDocument(activity);
                    }
                });
        }

        @JavascriptInterface
        public void shareDetail(int type) {
            ExtendedShareHelper mExtendedShareHelper1 = new ExtendedShareHelper(this.activity, new ShareMessageHandler(activity), this.activity.getShareUrl(), this.activity.getShareTitle(), 
                    this.activity.getShareContent(), this.activity.getShareImage(), 
                    DetailCopyActivity.getDocUnit(activity).getMeta().getDocumentId(), 
                    StatisticUtil.StatisticPageType.article, BaseShareUtil.ArticleType.other);
            // getStringExtra gives null when the intent lacks this extra, so src may be null.
            String src = this.activity.getIntent().getStringExtra("ifeng.page.attribute.src");
              // Types 1 and 2 differ only in the boolean passed to shareWithParams, and 3 uses plain
              // share. Any other value does nothing, even though the helper has already been built.
              switch (type) {
                case 1: {
                    mExtendedShareHelper1.shareWithParams(true, new String[]{StatisticUtil.TagId.t13.toString(), src});
                    break;
                }
                case 2: {
                    mExtendedShareHelper1.shareWithParams(false, new String[]{StatisticUtil.TagId.t13.toString(), src});
                    break;
                }
                case 3: {
                    mExtendedShareHelper1.share(new String[] { StatisticUtil.TagId.t13.toString(), src });
                    break;
                }
                default:
                    break;
            }
        }

        @JavascriptInterface
        public void shareVoteData(String data) {
            activity.runOnUiThread(new JsShareLoginRunnable(this, data));
        }

        /** The page shows the comment rows under the article in place of the article alone. */
        @JavascriptInterface
        public void showCommentsView(String fly) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getCommentAdapter(activity) != null) {
                        getCommentAdapter(activity).setHeaderVisible(false);
                    }
                }
            });
        }

        @JavascriptInterface
        public void startDownload() {
            activity.runOnUiThread(new 
                    ContentLoader(this));
        }

        @JavascriptInterface
        public void submitVoteData(String resultCallback, String params, String apiVoteData) {
            // The flag is set before posting, so calls made while it stays true are dropped.
            if(!activity.isVoteSubmitting) {
                DetailCopyActivity.setVoteSubmitting(activity, true);
                activity.runOnUiThread(new JsPageLoadRunnable(this, resultCallback, 
                        params, apiVoteData));
            }
        }

        @JavascriptInterface
        public void tipSupport() {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "你已经支持过了", 0).show();
        }

        @JavascriptInterface
        public void webLog(String string) {
            AppLogger.logInfo("Sdebug", (new StringBuilder("Log from JsInterface: ")).append(string).toString());
        }
}
}
