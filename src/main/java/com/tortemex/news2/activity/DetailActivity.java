package com.tortemex.news2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.code.DetailListView;
import com.tortemex.news2.FunctionActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.AllComments;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.CommentsData;
import com.tortemex.news2.bean.DocBody;
import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.bean.ParentComment;
import com.tortemex.news2.bean.SurveyUnit;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.util.CommentsManager;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.UserCreditManager;
import com.tortemex.news2.vote.entity.Data;
import com.tortemex.news2.vote.entity.VoteData;
import com.tortemex.news2.widget.DetailPageSwitcher;
import com.tortemex.news2.widget.IfengWebView;
import com.tortemex.news2.widget.LoadableViewWrapper;
import com.tortemex.news2.widget.PanelLayer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import unnamed.CommentListAdapter;
import unnamed.AdCallback;
import unnamed.AdHelper;
import com.tortemex.news2.AdvConstant;
import unnamed.DetailAdLoadCallback;
import unnamed.CommentActionCallback;
import unnamed.CommentOptionListener;
import unnamed.CommentSendCallback;
import unnamed.CommentSupportCallback;
import unnamed.CopyCommentListener;
import unnamed.DataRequest;
import unnamed.DetailClearRunnable;
import unnamed.DetailCommentItemClickListener;
import unnamed.DetailDialogCancelListener;
import unnamed.DetailDismissDialogListener;
import unnamed.DetailDocCallback;
import unnamed.DetailFocusChangeListener;
import unnamed.DetailFontSizeDialogListener;
import unnamed.DetailFontSizeScaleListener;
import unnamed.DetailLoginScoreCallback;
import unnamed.DetailMessageHandler;
import unnamed.DetailRetryClickListener;
import unnamed.DetailShareClickListener;
import unnamed.DetailSubscribeClickListener;
import unnamed.DetailSubscriptionClickListener;
import unnamed.DetailSurveyCallback;
import unnamed.DetailTextLimitWatcher;
import unnamed.DetailTouchListener;
import unnamed.DetailVoteCallback;
import unnamed.DetailVoteSubmitListener;
import unnamed.DetailWebViewClient;
import unnamed.ExtensionIntentLauncher;
import unnamed.LoadListener;
import unnamed.PageListener2;
import unnamed.PreferenceUtil;
import unnamed.ReplyCommentListener;
import unnamed.ResponseParsers;
import unnamed.StringUtil2;
import unnamed.ToastHelper;
import unnamed.UpdateCallback;
import unnamed.UrlBuilder;
import unnamed.VoteListener;
import unnamed.VoteRequestTask;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;
import android.widget.Toast;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.util.StatisticUtil;
import unnamed.ApiUrls;
import unnamed.LoadViewRunnable;
import unnamed.JsValueRunnable;
import unnamed.JsTitleRunnable;
import unnamed.AtheneCompleteRunnable;
import unnamed.AtheneCompleteRetryRunnable;
import unnamed.OpenSubscriptionRunnable;
import unnamed.ScriptCallRunnable;
import unnamed.ApplyStringRunnable;
import unnamed.VoteRunnable;
import unnamed.ShareTripleRunnable;
import unnamed.ShareOrLoginRunnable;
import unnamed.LoadFinishRunnable;
import unnamed.SurveyRunnable;
import unnamed.SearchKeywordRunnable;
import unnamed.VideoUpdateRunnable;
import unnamed.ListDialogRunnable;
import unnamed.TripleArgRunnable;
import unnamed.CachedBlockLoader;
import unnamed.ContentLoadTask;
import unnamed.JsInvokeTask;
import unnamed.JsShowTask;
import unnamed.DetailParams;
import unnamed.ExtendedShareHelper;
import unnamed.ShareMessageHandler;
import unnamed.SubscriptionManager;
import unnamed.UserAccountPrefs;
import unnamed.NetworkState;
import unnamed.AppLogger;

public class DetailActivity extends FunctionActivity implements LoadListener<CommentsData> {

    /** Document id whose page, once rendered, scrolls to the comments (set before opening). */
    private static String scrollTargetId;

    /** Offset from the top for that scroll. */
    private static int selectionOffset;

    /** Last document load error; empty when the last load went well. */
    private static String loadError = "";

    // Views (protected: the copy host binds its own helpers to them)
    private DetailPageSwitcher pageSwitcher;
    protected LoadableViewWrapper loadableView;
    protected DetailListView listView;
    protected IfengWebView webView;
    private View footerView;
    private View commentPanel;
    protected EditText commentInput;
    private View bottomBar;
    private TextView commentCountView;
    protected ProgressDialog sendingDialog;
    public PanelLayer subscribeToggle;
    public View subscribeContainer;
    public TextView subscribeName;
    public ImageView subscribeLogo;
    public View subscribeLogoContainer;
    public ToastHelper toastHelper;

    // State read by the JsInterface (and by the copy host's)
    boolean isJumpLocked = false;
    protected boolean isVoteSubmitting = false;
    protected boolean isHotCommentsLoaded = false;
    long videoPlayTime = 0;

    // The document
    protected String documentId;
    protected String docTitle;
    protected String commentsUrl;
    private String commentsExt;
    protected String shareUrl;
    protected String thumbnail;
    private String pageRef;
    private String currentUrl;
    private DocUnit docUnit;
    private PageListener2<DocUnit> docCallback;
    private DetailLoadTask loadTask;
    private boolean subscribeChanged = false;
    private final ConcurrentLinkedQueue<DetailParams> resourceQueue = new ConcurrentLinkedQueue<DetailParams>();

    // Comments
    private final CommentsManager commentsManager = new CommentsManager();
    private CommentListAdapter commentAdapter;
    private final ArrayList<Comment> hotComments = new ArrayList<Comment>();
    private final ArrayList<Comment> netizenComments = new ArrayList<Comment>();
    private final ArrayList<Comment> pendingComments = new ArrayList<Comment>();
    private CommentsData commentInfo;
    private Comment replyTarget;
    protected String sentContent;
    private int commentPage = 1;
    private boolean loadingMore = false;
    private boolean commentLoadError = false;
    private boolean allLoaded = false;

    // Votes and surveys
    private Data voteData;
    private VoteRequestTask voteRequestTask;

    // Font size gestures and touches
    protected ScaleGestureDetector scaleDetector;
    private boolean scaleEnabled = true;
    private int scaleSpan;
    private int touchY = 0;
    private long touchDownTime = 0;

    private Handler messageHandler;

    /**
     * Cancels nothing by itself: it marks a running document load so that a late result or a new
     * load can close it (the loading mask is hidden with it).
     */
    public static final class DetailLoadTask {

        private final DetailActivity activity;

        private boolean cancelled = false;

        DetailLoadTask(DetailActivity activity) {
            this.activity = activity;
        }

        public void cancel() {
            if (!cancelled) {
                cancelled = true;
                activity.isJumpLocked = false;
                activity.pageSwitcher.setIntercept(false);
            }
        }

        public boolean isCancelled() {
            return cancelled;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageHandler = newMessageHandler();
        setContentView(R.layout.detail_activity);
        toastHelper = ToastHelper.getInstance();
        readIntent(getIntent());
        initViews();
        loadDocument();
    }

    private void readIntent(Intent intent) {
        documentId = intent.getStringExtra("extra.com.ifeng.news2.id");
        if (TextUtils.isEmpty(documentId)) {
            documentId = intent.getStringExtra("id");
        }
        // comifengnewsclient://doc/<id> links name the document in the path
        if (TextUtils.isEmpty(documentId) && intent.getData() != null) {
            documentId = intent.getData().getLastPathSegment();
        }
        thumbnail = intent.getStringExtra("extra.com.ifeng.news2.thumbnail");
        pageRef = intent.getStringExtra("ifeng.page.attribute.ref");
        if (TextUtils.isEmpty(pageRef)) {
            pageRef = intent.getStringExtra("extra.com.ifeng.news2.page.ref");
        }
    }

    private void initViews() {
        pageSwitcher = (DetailPageSwitcher) findViewById(R.id.detail_page_switcher);
        commentPanel = findViewById(R.id.detail_comment_panel);
        commentInput = (EditText) findViewById(R.id.detail_comment_input);
        bottomBar = findViewById(R.id.detail_bottom_bar);
        commentCountView = (TextView) findViewById(R.id.detail_comment_count);
        subscribeToggle = (PanelLayer) findViewById(R.id.detail_subscribe_panel);
        subscribeContainer = findViewById(R.id.detail_subscribe_container);
        subscribeName = (TextView) findViewById(R.id.detail_subscribe_name);
        subscribeLogo = (ImageView) findViewById(R.id.detail_subscribe_logo);
        subscribeLogoContainer = findViewById(R.id.detail_subscribe_logo_container);

        webView = new IfengWebView(this);
        webView.getSettings().setJavaScriptEnabled(true);

        listView = new DetailListView(this);
        listView.setDividerHeight(0);
        footerView = LayoutInflater.from(this).inflate(R.layout.item_footer, null);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        loadableView = new LoadableViewWrapper(this, listView);
        pageSwitcher.addView(loadableView);

        subscribeToggle.setVisibility(View.GONE);
        commentPanel.setVisibility(View.GONE);
        findViewById(R.id.detail_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        findViewById(R.id.detail_comment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(DetailActivity.this);
                showCommentPanel(false);
            }
        });
        findViewById(R.id.detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.detail_write_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyTarget = null;
                openCommentPanel();
            }
        });
        commentCountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreComments();
            }
        });
        findViewById(R.id.detail_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareArticle();
            }
        });
        findViewById(R.id.detail_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontSizeDialog();
            }
        });

        scaleSpan = getResources().getDisplayMetrics().widthPixels;
        bindHelpers();
    }

    // ---------------------------------------------------------------- this host's helper family
    // The copy host (DetailCopyActivity) overrides each of these with its own family's helpers.

    /** The script bridge, the page's clients and the list, retry, subscribe, input and pinch listeners. */
    protected void bindHelpers() {
        webView.addJavascriptInterface(new JsInterface(this), "ifeng");
        webView.setWebViewClient(new DetailWebViewClient(this, (byte) 0));
        webView.setOnTouchListener(new DetailTouchListener(this));
        listView.setOnItemClickListener(new DetailCommentItemClickListener(this));
        loadableView.setOnRetryListener(new DetailRetryClickListener(this));
        subscribeToggle.setOnClickListener(new DetailSubscribeClickListener(this));
        subscribeContainer.setOnClickListener(new DetailSubscriptionClickListener(this));
        commentInput.addTextChangedListener(new DetailTextLimitWatcher(this));
        commentInput.setOnFocusChangeListener(new DetailFocusChangeListener(this));
        scaleDetector = new ScaleGestureDetector(this, new DetailFontSizeScaleListener(this));
    }

    protected Handler newMessageHandler() {
        return new DetailMessageHandler(this);
    }

    protected PageListener2<DocUnit> newDocCallback() {
        return new DetailDocCallback(this);
    }

    protected AdCallback newAdCallback() {
        return new DetailAdLoadCallback(this);
    }

    /** Fills the page's comment rows, after loading the comments from url when it is given. */
    protected Runnable newCommentsTask(String url) {
        return new ContentLoadTask(new JsInterface(this), url);
    }

    protected PageListener2<VoteData> newVoteCallback(String callbackId) {
        return new DetailVoteCallback(this, callbackId);
    }

    protected PageListener2<SurveyUnit> newSurveyCallback(String callbackId) {
        return new DetailSurveyCallback(this, callbackId);
    }

    protected VoteListener newVoteListener(String voteId, String itemId, String callbackId) {
        return new DetailVoteSubmitListener(this, voteId, itemId, callbackId);
    }

    protected CommentActionCallback newSupportCallback(Comment comment) {
        return new CommentSupportCallback(this, comment);
    }

    protected CommentActionCallback newSendCallback(Comment quoted) {
        return new CommentSendCallback(this, quoted);
    }

    /** The send times that the six-a-minute limit counts (each host counts its own). */
    protected List<Long> getSendTimes() {
        return ApiUrls.commentSendTimes;
    }

    protected UpdateCallback newLoginScoreCallback() {
        return new DetailLoginScoreCallback(this);
    }

    protected Runnable newClearTask() {
        return new DetailClearRunnable(this);
    }

    protected void showFontSizeDialog() {
        showFontSizeDialog(new DetailFontSizeDialogListener(this), new DetailDismissDialogListener(this));
    }

    /** The last load error is kept per host: the copy host keeps its own. */
    protected void setLoadError(String error) {
        loadError = error;
    }

    /**
     * Asks the network layer for the document; the answer goes to newDocCallback()'s callback.
     */
    private void loadDocument() {
        if (TextUtils.isEmpty(documentId)) {
            loadableView.startLoading();
            return;
        }
        setLoadError("");
        loadableView.showLoading();
        isJumpLocked = true;
        pageSwitcher.setIntercept(true);
        if (loadTask != null) {
            loadTask.cancel();
        }
        loadTask = new DetailLoadTask(this);
        if (docCallback == null) {
            docCallback = newDocCallback();
        }
        // the launchers pass the document's URL; links from outside may pass a bare aid
        String url = UrlBuilder.build(this, documentId.startsWith("http") ? documentId
                : String.format(ApiUrls.DOC_URL, documentId));
        IfengNewsApp.getRequestQueue().add(new DataRequest<String, PageListener2<DocUnit>, DocUnit>(url, docCallback,
                DocUnit.class, ResponseParsers.docUnitParser(), 258).setTag(this));
    }

    public final void reloadDetail() {
        loadDocument();
    }

    /**
     * Puts the document into the page: its title, source, time and body, as HTML the script
     * bridge ("ifeng") can answer from.
     */
    public final void showDocument(LoadableViewWrapper view, DocUnit unit) {
        if (unit == null || unit.getBody() == null) {
            return;
        }
        DocBody body = unit.getBody();
        StringBuilder html = new StringBuilder();
        html.append("<html><head><meta charset=\"utf-8\"/>")
                .append("<meta name=\"viewport\" content=\"width=device-width\"/></head>")
                .append("<body class=\"").append(getFontSize()).append("\">")
                .append("<h1 id=\"title\">").append(TextUtils.htmlEncode(String.valueOf(body.getTitle()))).append("</h1>")
                .append("<p id=\"info\">");
        if (!TextUtils.isEmpty(body.getSource())) {
            html.append(TextUtils.htmlEncode(body.getSource())).append(' ');
        }
        if (!TextUtils.isEmpty(body.getEditTime())) {
            html.append(TextUtils.htmlEncode(body.getEditTime()));
        }
        html.append("</p><div id=\"content\">").append(body.getText() == null ? "" : body.getText()).append("</div>");
        if (!TextUtils.isEmpty(body.getDisclaimer())) {
            html.append("<p id=\"disclaimer\">").append(TextUtils.htmlEncode(body.getDisclaimer())).append("</p>");
        }
        html.append("</body></html>");
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
        if (view != null) {
            view.stopLoading();
        }
        // The detail banner goes into the comment list once that list's adapter exists.
        if (ApiUrls.adEnabled) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("select", "adPosition");
            params.put("position", AdvConstant.DETAIL_NORMAL_BANNER_ID);
            AdHelper.requestAds(params, newAdCallback());
        }
    }

    // ---------------------------------------------------------------- accessors for the helpers

    public static IfengWebView getWebView(DetailActivity a) {
        return a.webView;
    }

    public static DocUnit getDocUnit(DetailActivity a) {
        return a.docUnit;
    }

    public static DocUnit getDocument(DetailActivity a) {
        return a.docUnit;
    }

    public static void setDocUnit(DetailActivity a, DocUnit unit) {
        a.docUnit = unit;
    }

    public static String getPageRef(DetailActivity a) {
        return a.pageRef;
    }

    public static String getRefPage(DetailActivity a) {
        return a.pageRef;
    }

    public static DetailPageSwitcher getPageSwitcher(DetailActivity a) {
        return a.pageSwitcher;
    }

    public static String getLoadError() {
        return loadError;
    }

    public static ConcurrentLinkedQueue<DetailParams> getImageLoadQueue(DetailActivity a) {
        return a.resourceQueue;
    }

    public static ConcurrentLinkedQueue<DetailParams> getResourceQueue(DetailActivity a) {
        return a.resourceQueue;
    }

    public static String getCurrentUrl(DetailActivity a) {
        return a.currentUrl;
    }

    public static void setCurrentUrl(DetailActivity a, String url) {
        a.currentUrl = url;
    }

    public static String getDocumentId(DetailActivity a) {
        return a.documentId;
    }

    public static void setDocumentId(DetailActivity a, String id) {
        a.documentId = id;
    }

    public static void setCommentsExt(DetailActivity a, String ext) {
        a.commentsExt = ext;
    }

    public static void setCommentsUrl(DetailActivity a, String url) {
        a.commentsUrl = url;
    }

    public static void setDocTitle(DetailActivity a, String title) {
        a.docTitle = title;
    }

    public static void setShareUrl(DetailActivity a, String url) {
        a.shareUrl = url;
    }

    public static void setThumbnail(DetailActivity a, String url) {
        // The one from the list that opened the page is kept when the document has none.
        if (!TextUtils.isEmpty(url)) {
            a.thumbnail = url;
        }
    }

    public static DetailLoadTask getLoadTask(DetailActivity a) {
        return a.loadTask;
    }

    public static DetailListView getListView(DetailActivity a) {
        return a.listView;
    }

    public static View getFooterView(DetailActivity a) {
        return a.footerView;
    }

    public static View getCommentPanel(DetailActivity a) {
        return a.commentPanel;
    }

    public static EditText getCommentInput(DetailActivity a) {
        return a.commentInput;
    }

    public static ToastHelper getToastHelper(DetailActivity a) {
        return a.toastHelper;
    }

    public static Dialog getSendingDialog(DetailActivity a) {
        // Never null, so a completion that arrives before onPending can still dismiss it.
        if (a.sendingDialog == null) {
            a.sendingDialog = new ProgressDialog(a);
        }
        return a.sendingDialog;
    }

    public static void showProgress(DetailActivity a, String message) {
        ProgressDialog dialog = (ProgressDialog) getSendingDialog(a);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DetailDialogCancelListener(a));
        dialog.show();
    }

    /** The image tag handed to the logo request: this page. */
    public static Object getImageTag(DetailActivity a) {
        return a;
    }

    public static boolean isValidDoc(DocUnit unit) {
        return unit != null && unit.getMeta() != null && unit.getBody() != null
                && !TextUtils.isEmpty(unit.getMeta().getDocumentId());
    }

    /**
     * The comments follow each document load while a network or a loaded resource can answer.
     */
    public static boolean needsRefresh(String url) {
        return NetworkState.isConnected() || !TextUtils.isEmpty(url);
    }

    public static void onLoadError(DetailActivity a) {
        a.setLoadError("load");
        a.docUnit = null;
        a.loadableView.startLoading();
    }

    public static void onLoadFinished(DetailActivity a) {
        a.isJumpLocked = false;
        a.pageSwitcher.setFocusable(true);
        a.pageSwitcher.setIntercept(false);
    }

    /** After a document arrived: show it, the title bar state and the comment count. */
    public static void updateAfterLoad(DetailActivity a) {
        a.setLoadError("");
        a.showDocument(a.loadableView, a.docUnit);
        onLoadFinished(a);
        new PageStatistic.Builder().addID(a.documentId).addRef(a.pageRef)
                .addType(StatisticUtil.StatisticPageType.article).builder().runStatistics();
    }

    public static void setStatisticsRef(DetailActivity a, String ref, String fromId) {
        a.getIntent().putExtra("ifeng.page.attribute.ref", ref);
        if (fromId != null) {
            a.getIntent().putExtra("ifeng.page.attribute.src", fromId);
        }
    }

    public static void reloadDocument(DetailActivity a) {
        a.loadDocument();
    }

    public static void refreshComments(DetailActivity a) {
        a.commentPage = 1;
        a.allLoaded = false;
        a.commentLoadError = false;
        a.isHotCommentsLoaded = false;
        a.newCommentsTask(a.commentsUrl).run();
    }

    public static void refreshSubscribeState(DetailActivity a) {
        a.subscribeChanged = true;
    }

    public static void onSubscribeToggled(DetailActivity a) {
        a.subscribeChanged = true;
    }

    // Contexts that the helpers hand to preferences, toasts, intents and requests
    public static Context prepareLoginCheck(DetailActivity a) {
        return a;
    }

    public static Context prepareUserCheck(DetailActivity a) {
        return a;
    }

    public static Context prepareCreditCheck(DetailActivity a) {
        return a;
    }

    public static Context getCreditContext(DetailActivity a) {
        return a;
    }

    public static Context getCreditDoneContext(DetailActivity a) {
        return a;
    }

    public static Context getCreditFlagContext(DetailActivity a) {
        return a;
    }

    public static Context getHostContext(DetailActivity a) {
        return a;
    }

    public static Context getIntentContext(DetailActivity a) {
        return a;
    }

    public static Context getPrefContext(DetailActivity a) {
        return a;
    }

    public static Context getSaveContext(DetailActivity a) {
        return a;
    }

    public static Context getScoreContext(DetailActivity a) {
        return a;
    }

    public static Context getScoreFlagContext(DetailActivity a) {
        return a;
    }

    public static Context getScoreTimeContext(DetailActivity a) {
        return a;
    }

    public static Context getShareContext(DetailActivity a) {
        return a;
    }

    public static Context getStoreContext(DetailActivity a) {
        return a;
    }

    public static Context getSubscribeContext(DetailActivity a) {
        return a;
    }

    public static Context getSubscribePrefContext(DetailActivity a) {
        return a;
    }

    public static Context getSurveyContext(DetailActivity a) {
        return a;
    }

    public static Context getToastContext(DetailActivity a) {
        return a;
    }

    public static Context getVoteContext(DetailActivity a) {
        return a;
    }

    public static Context getVoteStoreContext(DetailActivity a) {
        return a;
    }

    public static boolean isNetworkAvailable() {
        return NetworkState.isConnected();
    }

    /** On a mobile network the page loads its images only when asked (2G/3G mode). */
    public static boolean isMobileLoadMode() {
        return NetworkState.isConnected() && !NetworkState.isWifi()
                && PhotoModeUtil.getPhotoMode() != PhotoModeUtil.PhotoMode.VISIBLE_PATTERN;
    }

    /** Images come from the cache alone unless the page forces a load. */
    public static boolean isLocalOnly() {
        return PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.INVISIBLE_PATTERN || isMobileLoadMode();
    }

    public static String getScrollTargetId() {
        return scrollTargetId;
    }

    public static int getSelectionOffset() {
        return selectionOffset;
    }

    // ---------------------------------------------------------------- share

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return docTitle;
    }

    public String getShareContent() {
        return docTitle;
    }

    public ArrayList<String> getShareImage() {
        ArrayList<String> images = new ArrayList<String>();
        if (!TextUtils.isEmpty(thumbnail)) {
            images.add(thumbnail);
        }
        return images;
    }

    public static String getShareUrl(DetailActivity a) {
        return a.shareUrl;
    }

    public static String getShareTitle(DetailActivity a) {
        return a.docTitle;
    }

    public static String getShareContent(DetailActivity a) {
        return a.sentContent;
    }

    /** The document id: the comment share points back at it. */
    public static String getShareAnchor(DetailActivity a) {
        return a.documentId;
    }

    public static Data getShareInfo(DetailActivity a) {
        return a.voteData;
    }

    public static void onShareRequested(DetailActivity a) {
        a.isVoteSubmitting = false;
    }

    public static void onShareFailed(DetailActivity a) {
        a.isVoteSubmitting = false;
    }

    public void shareArticle() {
        if (docUnit == null) {
            showMessage("此功能不可用");
            return;
        }
        new ExtendedShareHelper(this, new ShareMessageHandler(this), getShareUrl(), getShareTitle(), getShareContent(),
                getShareImage(), docUnit.getMeta().getDocumentId(), StatisticUtil.StatisticPageType.article,
                BaseShareUtil.ArticleType.other).showShareDialog(this);
    }

    public void shareComment(Comment comment) {
        ArrayList<String> images = getShareImage();
        new ExtendedShareHelper(this, new ShareMessageHandler(this), getShareUrl(), getShareTitle(),
                comment.getComment_contents(), images, documentId, StatisticUtil.StatisticPageType.article).showShareDialog(this);
    }

    public void showMessage(String message) {
        toastHelper.showText(message);
    }

    // ---------------------------------------------------------------- font size

    protected final void showFontSizeDialog(DialogInterface.OnClickListener choice, DialogInterface.OnClickListener cancel) {
        new AlertDialog.Builder(this)
                .setItems(new String[] { FontSize.big.getName(), FontSize.mid.getName(), FontSize.small.getName() }, choice)
                .setNegativeButton(android.R.string.cancel, cancel)
                .show();
    }

    @Override
    public void setFontSize(FontSize fontSize) {
        super.setFontSize(fontSize);
        if (docUnit != null && docUnit.getBody() != null) {
            docUnit.getBody().setFontSize(fontSize.toString());
        }
        if (webView != null) {
            webView.loadUrl("javascript:setFontSize('" + fontSize + "')");
            webView.setFontSize(fontSize);
        }
    }

    public static boolean isScaleEnabled(DetailActivity a) {
        return a.scaleEnabled;
    }

    public static void setScaleEnabled(DetailActivity a, boolean enabled) {
        a.scaleEnabled = enabled;
    }

    public static int getScaleSpan(DetailActivity a) {
        return a.scaleSpan;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (scaleDetector != null && ev.getPointerCount() > 1) {
            scaleDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---------------------------------------------------------------- touches on the page

    public static void recordTouchDown(DetailActivity a) {
        a.touchDownTime = System.currentTimeMillis();
    }

    /** A press after a release somewhere down the page closes the comment panel first. */
    public static boolean needsTouchReset(DetailActivity a) {
        return a.touchY != 0;
    }

    public static void setTouchY(DetailActivity a, int y) {
        a.touchY = y;
    }

    public static void onTouchReset(DetailActivity a) {
        if (a.commentPanel.getVisibility() == View.VISIBLE) {
            hideSoftInput(a);
            a.showCommentPanel(false);
        }
    }

    // ---------------------------------------------------------------- script calls

    public static void applyString(DetailActivity a, String url) {
        a.openExtension("slide", url, null);
    }

    public void runScriptCall(String url) {
        openExtension("survey", url, null);
    }

    public void invokeFromJs(String type, String url, String id, String extra) {
        openExtension(type, url, id);
    }

    private void openExtension(String type, String url, String id) {
        Extension extension = new Extension();
        extension.setType(type);
        extension.setUrl(url);
        extension.setDocumentId(id);
        ExtensionIntentLauncher.startExtension(this, extension);
    }

    public static void showListDialog(DetailActivity a, String[] imgUrls, int position) {
        Intent intent = new Intent(a, DetailPopupLightbox.class);
        intent.putExtra("imgUrls", imgUrls);
        intent.putExtra("curerntPosition", position);
        intent.putExtra("ifeng.page.attribute.ref", a.documentId);
        a.startActivity(intent);
    }

    /** loadImageDirectly: the image is fetched at once and handed to the page's callback. */
    public static void handleJsCall(DetailActivity a, String imageUrl, String superImageUrl, String callbackId) {
        Message msg = a.messageHandler.obtainMessage();
        msg.arg1 = 1;
        Bundle bundle = new Bundle();
        bundle.putString("imageUrl", StringUtil2.getUrlParam(imageUrl));
        bundle.putString("callbackId", callbackId);
        bundle.putSerializable("unit", a.docUnit);
        bundle.putSerializable("webView", a.webView);
        msg.setData(bundle);
        a.messageHandler.sendMessage(msg);
    }

    /** loadAdv01: no ad is served into the page, the callback is answered empty. */
    public static void showFromJs(DetailActivity a, String callbackId) {
        notifyWebCallback(a, callbackId);
    }

    public static void handleJsValue(DetailActivity a, String callbackId) {
        notifyWebCallback(a, callbackId);
    }

    public static void handleJsTitle(DetailActivity a, String callbackId) {
        notifyWebCallback(a, callbackId);
    }

    /** Answers a page callback without data. */
    public static void notifyWebCallback(DetailActivity a, String callbackId) {
        if (a.webView != null) {
            a.webView.loadUrl("javascript:athene.complete('" + callbackId + "',0)");
        }
    }

    public static void handleMissingPoll(DetailActivity a, String callbackId) {
        notifyWebCallback(a, callbackId);
    }

    // ---------------------------------------------------------------- votes and surveys

    public static void submitVote(DetailActivity a, String voteId, String callbackId) {
        String url = UrlBuilder.build(a, String.format(ApiUrls.VOTE_DATA_URL, voteId));
        IfengNewsApp.getRequestQueue().add(new DataRequest<String, PageListener2<VoteData>, VoteData>(url,
                a.newVoteCallback(callbackId), VoteData.class, ResponseParsers.voteDataParser(), false, 257));
    }

    public void submitSurvey(String surveyId, String callbackId) {
        String url = UrlBuilder.build(this, String.format(ApiUrls.SURVEY_DATA_URL, surveyId));
        IfengNewsApp.getRequestQueue().add(new DataRequest<String, PageListener2<SurveyUnit>, SurveyUnit>(url,
                newSurveyCallback(callbackId), SurveyUnit.class, ResponseParsers.surveyUnitParser(), false, 257));
    }

    /** submitVoteData(callbackId, itemId, voteId): the page's choice goes to the vote server. */
    public static void shareFromJs(DetailActivity a, String callbackId, String itemId, String voteId) {
        if (TextUtils.isEmpty(voteId) && a.docUnit != null && a.docUnit.getBody().getVote() != null
                && a.docUnit.getBody().getVote().length > 0) {
            voteId = a.docUnit.getBody().getVote()[0];
        }
        if (a.voteRequestTask == null) {
            a.voteRequestTask = new VoteRequestTask(a);
        }
        a.voteRequestTask.voteId = voteId;
        a.voteRequestTask.itemId = itemId;
        a.voteRequestTask.listener = a.newVoteListener(voteId, itemId, callbackId);
        try {
            a.voteRequestTask.submitVote();
        } catch (IllegalStateException e) {
            setRefreshing(a, false);
            notifyWebCallback(a, callbackId);
        }
    }

    public static void setVoteSubmitting(DetailActivity a, boolean submitting) {
        a.isVoteSubmitting = submitting;
    }

    public static void setRefreshing(DetailActivity a, boolean submitting) {
        a.isVoteSubmitting = submitting;
    }

    public static Data getVoteData(DetailActivity a) {
        return a.voteData;
    }

    public static void setVoteData(DetailActivity a, Data data) {
        a.voteData = data;
    }

    public static void setVoteRequestTask(DetailActivity a, VoteRequestTask task) {
        a.voteRequestTask = task;
    }

    /** A share in thousandths: 0.8 gives 800, so that /10 makes the percentage 80.0. */
    public static int formatPercent(Float share) {
        if (share == null || share.isNaN() || share.isInfinite()) {
            return 0;
        }
        return Math.round(share.floatValue() * 1000);
    }

    // ---------------------------------------------------------------- comments

    public static CommentListAdapter getCommentAdapter(DetailActivity a) {
        return a.commentAdapter;
    }

    /** The comment list's adapter shows the detail ad as its ad row. */
    public static CommentListAdapter getAdView(DetailActivity a) {
        return a.commentAdapter;
    }

    public static DetailListView getAdContainer(DetailActivity a) {
        return a.listView;
    }

    public static void setCommentAdapter(DetailActivity a, CommentListAdapter adapter) {
        a.commentAdapter = adapter;
    }

    public static ArrayList<Comment> getHotComments(DetailActivity a) {
        return a.hotComments;
    }

    public static ArrayList<Comment> getNetizenComments(DetailActivity a) {
        return a.netizenComments;
    }

    public static ArrayList<Comment> getPendingComments(DetailActivity a) {
        return a.pendingComments;
    }

    public static CommentsData getCommentInfo(DetailActivity a) {
        if (a.commentInfo == null) {
            a.commentInfo = new CommentsData();
        }
        return a.commentInfo;
    }

    public static CommentsManager getCommentLoader(DetailActivity a) {
        return a.commentsManager;
    }

    /** The page of comments to load next. */
    public static int getLoadOptions(DetailActivity a) {
        return a.commentPage;
    }

    public static void incrementPage(DetailActivity a) {
        a.commentPage++;
    }

    public static boolean isLoadingMore(DetailActivity a) {
        return a.loadingMore;
    }

    public static void markLoadingMore(DetailActivity a) {
        a.loadingMore = true;
    }

    public static boolean hasLoadError(DetailActivity a) {
        return a.commentLoadError;
    }

    public static void clearLoadError(DetailActivity a) {
        a.commentLoadError = false;
    }

    public static boolean isAllLoaded(DetailActivity a) {
        return a.allLoaded;
    }

    public static void updateFooter(DetailActivity a) {
        a.footerView.setVisibility(a.loadingMore ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onComplete(DataRequest<?, ?, CommentsData> request) {
        CommentsData data = request.getResult();
        if (data == null || data.getComments() == null) {
            request.setResult(null);
            return;
        }
        AllComments comments = data.getComments();
        reverseParents(comments.getHottest());
        reverseParents(comments.getNewest());
    }

    private static void reverseParents(ArrayList<Comment> comments) {
        if (comments == null) {
            return;
        }
        for (Comment comment : comments) {
            if (comment != null && comment.getParent() != null && comment.getParent().size() > 1) {
                Collections.reverse(comment.getParent());
            }
        }
    }

    @Override
    public void onSuccess(DataRequest<?, ?, CommentsData> request) {
        if (isFinishing()) {
            return;
        }
        CommentsData data = request.getResult();
        ArrayList<Comment> newest = data.getComments().getNewest();
        if (newest == null) {
            newest = new ArrayList<Comment>();
        }
        if (commentPage <= 1) {
            commentInfo = data;
            hotComments.clear();
            netizenComments.clear();
            if (data.getComments().getHottest() != null) {
                hotComments.addAll(data.getComments().getHottest());
            }
            netizenComments.addAll(pendingComments);
            netizenComments.addAll(newest);
            isHotCommentsLoaded = true;
        } else {
            netizenComments.addAll(newest);
        }
        for (Comment comment : netizenComments) {
            comment.setDocId(documentId);
        }
        if (newest.isEmpty()) {
            allLoaded = true;
        }
        loadingMore = false;
        updateFooter(this);
        updateCommentCount();
        newCommentsTask(null).run();
    }

    @Override
    public void onFailure(DataRequest<?, ?, CommentsData> request) {
        if (isFinishing()) {
            return;
        }
        loadingMore = false;
        commentLoadError = true;
        // The page that failed is asked for again on the next scroll.
        if (commentPage > 1) {
            commentPage--;
        }
        updateFooter(this);
    }

    private void updateCommentCount() {
        int count = commentInfo == null ? 0 : commentInfo.getJoin_count();
        commentCountView.setText(String.valueOf(count));
    }

    public void showMoreComments() {
        if (TextUtils.isEmpty(commentsUrl)) {
            return;
        }
        Intent intent = new Intent(this, CommentsActivity.class);
        intent.putExtra("URL", commentsUrl);
        intent.putExtra("docId", documentId);
        intent.putExtra("title", docTitle);
        intent.putExtra("ifeng.page.attribute.ref", documentId);
        startActivity(intent);
    }

    public void praiseComment(Comment comment, View view) {
        if (comment.isUped()) {
            comment.setClicked(false);
            return;
        }
        StatisticUtil.b(StatisticUtil.StatisticRecordAction.action, "type=" + StatisticUtil.StatisticPageType.support);
        commentsManager.support(commentsUrl, comment.getComment_id(), newSupportCallback(comment));
    }

    /** The menu of one comment: copy, reply, forward and share. */
    public void showCommentMenu(View anchor, Comment comment) {
        View content = LayoutInflater.from(this).inflate(R.layout.comment_detail_long_click_popup_window_layout, null);
        PopupWindow popup = newMenuPopup(content);
        content.findViewById(R.id.copy_comment).setOnClickListener(new CopyCommentListener(this, comment, popup));
        content.findViewById(R.id.reply_comment).setOnClickListener(new ReplyCommentListener(this, popup, comment));
        content.findViewById(R.id.forward_comment).setOnClickListener(new CommentOptionListener(this, popup, comment, anchor));
        content.findViewById(R.id.share_comment).setOnClickListener(new DetailShareClickListener(this, popup, comment));
        popup.showAsDropDown(anchor);
    }

    protected static PopupWindow newMenuPopup(View content) {
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        return popup;
    }

    /** Forward: the comment panel opens with the comment quoted. */
    public void showCommentMenu(Comment comment, View anchor) {
        replyTarget = comment;
        commentInput.setText("//@" + comment.getIp_from() + ":" + comment.getComment_contents());
        openCommentPanel();
    }

    public void prepareReply() {
        replyTarget = null;
        commentInput.setText("");
    }

    public static void replyComment(DetailActivity a, Comment comment) {
        a.replyTarget = comment;
        a.commentInput.setHint("回复 " + comment.getIp_from() + ":");
        a.openCommentPanel();
    }

    private void openCommentPanel() {
        if (!NetworkState.isConnected()) {
            toastHelper.showIconWithTitleAndSubtitleRes(R.drawable.all_toast_nonetwork_icon,
                    R.string.all_toast_title_nonetwork, R.string.all_toast_subtitle_nonetwork);
            return;
        }
        showCommentPanel(true);
    }

    private void showCommentPanel(boolean show) {
        commentPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            commentInput.requestFocus();
        }
    }

    public static void hideSoftInput(DetailActivity a) {
        InputMethodManager manager = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(a.commentInput.getWindowToken(), 0);
    }

    public static void onInputFocusLost(DetailActivity a) {
        hideSoftInput(a);
    }

    public static void onCommentSendFinished(DetailActivity a) {
        hideSoftInput(a);
        a.showCommentPanel(false);
    }

    private void sendComment() {
        if (!UserAccountPrefs.isLoggedIn() || UserAccountPrefs.getString("uid") == null) {
            Intent intent = new Intent(this, AccountLoginActivity.class);
            intent.putExtra("UserCenter", false);
            intent.putExtra("ifeng.page.attribute.ref", pageRef);
            startActivityForResult(intent, 101);
            return;
        }
        String content = commentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content) || docUnit == null) {
            return;
        }
        // At most six comments a minute.
        if (getSendTimes().size() >= 6) {
            if (System.currentTimeMillis() - getSendTimes().get(0) < 60000L) {
                toastHelper.showIconWithTitleAndSubtitleRes(2130838459, 2131165589, 2131165591);
                return;
            }
            getSendTimes().remove(0);
        }
        sentContent = content.replaceAll("<", " ").replaceAll(">", " ");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("quoteId", replyTarget != null ? replyTarget.getComment_id() : "");
        params.put("titleStr", docTitle);
        params.put("docUrl", commentsUrl);
        params.put("content", sentContent);
        params.put("docId", documentId);
        params.put("ext", commentsExt);
        params.put("skey", commentsManager.generateSkey(docTitle, commentsUrl));
        params.put("linkUrl", shareUrl);
        commentsManager.sendComment(params, newSendCallback(replyTarget));
    }

    /** The comment just sent shows at the top at once, and is kept until the server lists it. */
    public static void addSentComment(DetailActivity a, Comment quoted) {
        Comment comment = new Comment();
        if (quoted != null) {
            ArrayList<ParentComment> parents = quoted.getParent() == null
                    ? new ArrayList<ParentComment>() : new ArrayList<ParentComment>(quoted.getParent());
            ParentComment parent = new ParentComment();
            parent.setIp_from(quoted.getIp_from());
            parent.setComment_contents(quoted.getComment_contents());
            parent.setUname(quoted.getUname());
            parent.setExt2(quoted.getExt2());
            parent.setUserFace(quoted.getUserFace());
            parent.setComment_id(quoted.getComment_id());
            parents.add(parent);
            comment.setParent(parents);
        }
        String name = UserAccountPrefs.getString("nickname");
        if (TextUtils.isEmpty(name)) {
            name = "匿名";
        }
        comment.setIp_from(name);
        comment.setExt2(name);
        comment.setComment_contents(a.sentContent);
        comment.setSendComment(true);
        comment.setCurrentTime(System.currentTimeMillis());
        comment.setDocId(a.documentId);
        a.pendingComments.add(0, comment);
        a.netizenComments.add(0, comment);
        CommentsData info = getCommentInfo(a);
        info.setJoin_count(info.getJoin_count() + 1);
        info.setCount(info.getCount() + 1);
        a.replyTarget = null;
        a.updateCommentCount();
        if (a.commentAdapter != null) {
            a.commentAdapter.notifyDataSetChanged();
        }
    }

    // ---------------------------------------------------------------- life cycle

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the login screen signed in: the login credit is asked for once.
        if (requestCode == 101 && UserAccountPrefs.isLoggedIn()
                && !PreferenceUtil.getBoolean(this, "loginScroeAddedKey", false)) {
            UserCreditManager.sendUserCredit(this, newLoginScoreCallback(), new HashMap<String, String>(),
                    UserCreditManager.CreditType.addbyLogin);
        }
        if (requestCode == 101 && docUnit != null && docUnit.getBody().getSubscribe() != null) {
            subscribeToggle.setChecked(SubscriptionManager.isSubscribed(docUnit.getBody().getSubscribe().getCateid()));
        }
    }

    @Override
    public void onBackPressed() {
        if (commentPanel.getVisibility() == View.VISIBLE) {
            hideSoftInput(this);
            showCommentPanel(false);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        if (subscribeChanged) {
            SubscriptionManager.saveLocal(this);
            setResult(RESULT_OK);
        }
        super.finish();
        // Comments sent from here are stored for the next visit.
        if (!pendingComments.isEmpty()) {
            new Thread(newClearTask()).start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    //用于调用js方法，也用于js回调java 方法
    public static final class JsInterface
    {
        public final DetailActivity activity;
        public final DetailActivity outer;

        JsInterface(DetailActivity detailactivity)
        {
            activity = detailactivity;
            outer = detailactivity;
        }

        private static String escapeJsString(String value)
        {
            String text = String.valueOf(value);
            StringBuilder sb = new StringBuilder(text.length());
            for(int i = 0; i < text.length(); i++)
            {
                char c = text.charAt(i);
                if((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.')
                    sb.append(c);
                else
                    sb.append(String.format("\\u%04x", (int)c));
            }
            return sb.toString();
        }

        @JavascriptInterface
        public void addSubscribe(String callbackId)
        {
            // Sent back to the page as the new subscription state, so it stays false when the call
            // ends in an unsubscribe.
            boolean subscribed = false;
            Activity activity = outer.activity;
            UserAccountPrefs.getSharedInstance();
            boolean hasAccount = false;
            // An account counts only when the user is logged in and a uid is stored.
            if(UserAccountPrefs.isLoggedIn())
            {
                Activity activity1 = outer.activity;
                UserAccountPrefs.getSharedInstance();
                hasAccount = UserAccountPrefs.getString("uid") != null;
            }
            if(!hasAccount)
            {
                // Without an account, the login screen is opened for result 101 and the page's
                // callback is told 0 and false at once.
                Intent intent = new Intent(outer.activity, AccountLoginActivity.class);
                intent.putExtra("UserCenter", false);
                intent.putExtra("ifeng.page.attribute.ref", DetailActivity.getPageRef(outer));
                outer.overridePendingTransition(2130968584, 2130968587);
                outer.startActivityForResult(intent, 101);
                final String js = (new StringBuilder("javascript:athene.complete('")).append(escapeJsString(callbackId)).append("',").append(0).append(",").append(false).append(")").toString();
                outer.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(DetailActivity.getWebView(outer) != null)
                            DetailActivity.getWebView(outer).loadUrl(js);
                    }
                });
                return;
            }
            String cateId = DetailActivity.getDocUnit(outer).getBody().getSubscribe().getCateid();
            // This toggles the state: an existing subscription to the document's category is removed,
            // otherwise one is added.
            boolean wasSubscribed = SubscriptionManager.isSubscribed(cateId);
            DetailActivity.refreshSubscribeState(outer);
            if(wasSubscribed)
                SubscriptionManager.unsubscribe(cateId);
            else
            {
                SubscriptionManager.subscribe(cateId);
                subscribed = true;
            }
            outer.runOnUiThread(new AtheneCompleteRetryRunnable(this, callbackId, subscribed));
        }

        @JavascriptInterface
        public void showCommentsView(String value)
        {
            // The page shows the comment rows under the article in place of the article alone.
            outer.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getCommentAdapter(outer) != null) {
                        getCommentAdapter(outer).setHeaderVisible(false);
                    }
                }
            });
        }

        @JavascriptInterface
        public int checkNetWorkState()
        {
            // The page reads an int, so this returns 1 when connected and 0 otherwise. Being offline
            // also shows a toast.
            int state = 1;
            if(!NetworkState.isConnected())
            {
                outer.appManager.showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
                state = 0;
            }
            return state;
        }

        @JavascriptInterface
        public void reload(String value)
        {
            // A document already in memory is only re-rendered; without one it is fetched again.
            if(DetailActivity.getDocUnit(outer) != null)
                outer.runOnUiThread(new LoadViewRunnable(this));
            else
                outer.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DetailActivity.reloadDocument(outer);
                    }
                });
        }

        @JavascriptInterface
        public int is2g3gloadMode()
        {
            DetailActivity activity = outer;
            // Returns 1 or 0 for the page rather than a boolean.
            return DetailActivity.isMobileLoadMode() ? 1 : 0;
        }

        @JavascriptInterface
        public void gotoSubscribe()
        {
            outer.runOnUiThread(new OpenSubscriptionRunnable(this));
        }

        @JavascriptInterface
        public void isSubscribe(String callbackId)
        {
            // The state is read here, but the page is answered on the UI thread, where the WebView
            // must be called.
            String cateId = DetailActivity.getDocUnit(outer).getBody().getSubscribe().getCateid();
            boolean isSubscribed = SubscriptionManager.isSubscribed(cateId);
            outer.runOnUiThread(new AtheneCompleteRunnable(this, callbackId, isSubscribed));
        }

        @JavascriptInterface
        public void jump(String type, String url, String id, String extra)
        {
            // While jumps are locked the request is dropped, not queued. The lightbox, survey and
            // slide calls use the same guard.
            if(!outer.isJumpLocked)
            {
                outer.runOnUiThread(new JsInvokeTask(this, type, url, id, extra));
                return;
            } else
            {
                return;
            }
        }

        @JavascriptInterface
        public void loadAdv01(String advId, String callbackId)
        {
            outer.runOnUiThread(new JsShowTask(this, advId, callbackId));
        }

        @JavascriptInterface
        public void loadAdv02(String advId, String callbackId)
        {
            outer.runOnUiThread(new JsValueRunnable(this, advId, callbackId));
        }

        @JavascriptInterface
        public void loadAdv2(String advId, String callbackId)
        {
            outer.runOnUiThread(new JsTitleRunnable(this, advId, callbackId));
        }

        @JavascriptInterface
        public void loadImage(String url, String superImgUrl, String title, String pageId)
        {
            // This queues the image instead of posting it to the UI thread; loadImageDirectly posts
            // instead.
            DetailActivity.getImageLoadQueue(outer).add(new DetailParams(outer, url, superImgUrl, pageId));
        }

        @JavascriptInterface
        public void loadImageDirectly(String url, String superImgUrl, String title, String pageId)
        {
            outer.runOnUiThread(new TripleArgRunnable(this, url, superImgUrl, pageId));
        }

        @JavascriptInterface
        public void playVideo(String topStr, String leftStr, String heightStr, String normalVideoUrl, String liveVideoUrl, String videoType, String thumb)
        {
            int width = 0;
            int top = 0;
            int left = 0;
            int height = 0;
            // Page coordinates may arrive as decimals and are truncated. They are parsed in the order
            // height, left, top, so the first value that fails leaves itself and every later one at 0,
            // and width stays 0. Width keeps the same left margin on both sides: a 1080 px screen with
            // left 20 gives 1040.
            try
            {
                height = (int)Float.parseFloat(heightStr);
                left = (int)Float.parseFloat(leftStr);
                top = (int)Float.parseFloat(topStr);
                DisplayMetrics dm = outer.getResources().getDisplayMetrics();
                width = dm.widthPixels - left * 2;
            }
            catch(Exception exception) 
            {
            
            }
            //直播流地址为空时使用常规流地址
            String wifiUrl = TextUtils.isEmpty(liveVideoUrl) ? normalVideoUrl : liveVideoUrl;
            // A "liveStream" type always plays the live URL. Any other type plays the normal URL
            // unless the live-on-Wi-Fi switch is on and Wi-Fi is connected; then the live URL is
            // preferred when present.
            String playUrl;
            //视频类型
            if(!"liveStream".equals(videoType))
                //视频地址，是否使用wifi的直播视频流地址
                playUrl = ApiUrls.useLiveUrlOnWifi && NetworkState.isWifi() ? wifiUrl : normalVideoUrl;
            else
                playUrl = liveVideoUrl;
            // With no usable URL a message is shown instead of playback, and videoPlayTime is left
            // unchanged.
            if(TextUtils.isEmpty(playUrl))
            {
                outer.showMessage("\u89C6\u9891\u6682\u65F6\u4E0D\u80FD\u64AD\u653E\u54E6");
            } else
            {
                outer.runOnUiThread(new VideoUpdateRunnable(this, playUrl, left, height, width, top));
                outer.videoPlayTime = System.currentTimeMillis();
            }
        }

        @JavascriptInterface
        public void popupLightbox(String[] imgUrls, int position)
        {
            if(!outer.isJumpLocked)
            {
                outer.runOnUiThread(new ListDialogRunnable(this, imgUrls, position));
                return;
            } else
            {
                return;
            }
        }

        @JavascriptInterface
        public void shareDetail(int shareType)
        {
            ExtendedShareHelper extendedshareHelper = new ExtendedShareHelper(outer, new ShareMessageHandler(outer), outer.getShareUrl(), outer.getShareTitle(), outer.getShareContent(), outer.getShareImage(), DetailActivity.getDocUnit(outer).getMeta().getDocumentId(), StatisticUtil.StatisticPageType.article, BaseShareUtil.ArticleType.other);
            String recommendid = outer.getIntent().getStringExtra("ifeng.page.attribute.src");
            // Types 1 and 2 call share with true and false, 3 uses the default share, and any other
            // value does nothing. All of them pass tag t13 and the src extra, which may be null.
            switch(shareType)
            {
            default:
                break;
            case 3: // '\003'
                extendedshareHelper.share(new String[] {
                    StatisticUtil.TagId.t13.toString(), recommendid
                });
                break;
            case 1: // '\001'
                extendedshareHelper.shareWithParams(true, new String[] {
                    StatisticUtil.TagId.t13.toString(), recommendid
                });
                break;
            case 2: // '\002'
                extendedshareHelper.shareWithParams(false, new String[] {
                    StatisticUtil.TagId.t13.toString(), recommendid
                });
                break;
            }
        
        }

        @JavascriptInterface
        public void goToSearch(String keyWord)
        {
            outer.runOnUiThread(new SearchKeywordRunnable(this, keyWord));
        }

        @JavascriptInterface
        public void shareVoteData(String voteShareData)
        {
            outer.runOnUiThread(new ShareOrLoginRunnable(this, voteShareData));
        }

        @JavascriptInterface
        public void getVoteData(String vote)
        {
            outer.runOnUiThread(new VoteRunnable(this, vote));
        }

        @JavascriptInterface
        public void submitVoteData(String vote, String voteResult, String voteSum)
        {
            // The flag is set before posting, so repeated calls send only one submission until the
            // flag is cleared.
            if(!outer.isVoteSubmitting)
            {
                DetailActivity.setVoteSubmitting(outer, true);
                outer.runOnUiThread(new ShareTripleRunnable(this, vote, voteResult, voteSum));
                return;
            } else
            {
                return;
            }
        }

        @JavascriptInterface
        public void tipSupport()
        {
            Toast.makeText(outer, "\u4F60\u5DF2\u7ECF\u652F\u6301\u8FC7\u4E86", 0).show();
        }

        @JavascriptInterface
        public void goToSurvey(String value)
        {
            if(!outer.isJumpLocked)
            {
                outer.runOnUiThread(new ScriptCallRunnable(this, value));
                return;
            } else
            {
                return;
            }
        }

        @JavascriptInterface
        public void goToSlide(String value)
        {
            if(!outer.isJumpLocked)
            {
                outer.runOnUiThread(new ApplyStringRunnable(this, value));
                return;
            } else
            {
                return;
            }
        }

        @JavascriptInterface
        public void getSurveyData(String survey)
        {
            outer.runOnUiThread(new SurveyRunnable(this, survey));
        }

        @JavascriptInterface
        public void hideLoadingMask(String value)
        {
            outer.runOnUiThread(new LoadFinishRunnable(this, value));
        }

        @JavascriptInterface
        public void webLog(String text)
        {
            AppLogger.logInfo("Sdebug", (new StringBuilder("Log from JsInterface: ")).append(text).toString());
        }

        @JavascriptInterface
        public void getHotComments(String commentsUrl, String counts, String joinCount)
        {
            // Skipped once hot comments are marked loaded. The URL comes from the loaded document
            // rather than the arguments, and loading starts 1000 ms later on the main looper.
            if(!outer.isHotCommentsLoaded)
            {
                String url = DetailActivity.getDocUnit(outer).getBody().getCommentsUrl();
                Handler handler = new Handler(outer.getMainLooper());
                Runnable contentLoadTask = new ContentLoadTask(this, url);
                handler.postDelayed(contentLoadTask, 1000L);
            }
        }

        @JavascriptInterface
        public void startDownload()
        {
            outer.runOnUiThread(new CachedBlockLoader(this));
        }
}
}
