package android.widget.code;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.tortemex.news2.FunctionActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.CommentsActivity;
import com.tortemex.news2.activity.DetailPopupLightbox;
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
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import com.tortemex.news2.AdvConstant;
import unnamed.AdHelper;
import unnamed.ClearListTask;
import unnamed.CommentItemClickListener2;
import unnamed.CommentListAdapter;
import unnamed.CommentSubmitCallback2;
import unnamed.CommentSupportCallback3;
import unnamed.CopyCommentClickListener;
import unnamed.DataRequest;
import unnamed.DetailTouchListener2;
import unnamed.DetailWebViewClient2;
import unnamed.DismissDialogListener;
import unnamed.DocLoadCallback;
import unnamed.ExtensionIntentLauncher;
import unnamed.FocusLostListener;
import unnamed.FontSizeDialogListener;
import unnamed.FontSizeScaleListener;
import unnamed.LoadListener;
import unnamed.LoginScoreCallback5;
import unnamed.MaxLengthTextWatcher4;
import unnamed.MediaLoadHandler;
import unnamed.NetworkErrorClickListener;
import unnamed.PreferenceUtil;
import unnamed.ReplyClickListener3;
import unnamed.ReportCommentClickListener;
import unnamed.ResponseParsers;
import unnamed.StringUtil2;
import unnamed.SubscribeClickListener2;
import unnamed.SubscriptionDetailClickListener;
import unnamed.SurveyCallback;
import unnamed.ToastHelper;
import unnamed.UrlBuilder;
import unnamed.VoteCallback2;
import unnamed.VoteDataCallback;
import unnamed.VoteRequestTask;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.activity.AppBaseActivity;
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

public class DetailCopyActivity extends FunctionActivity implements LoadListener<CommentsData> {

    /** Document id whose page, once rendered, scrolls to the comments (set before opening). */
    private static String scrollTargetId;

    /** Offset from the top for that scroll. */
    private static int selectionOffset;

    /** Last document load error; empty when the last load went well. */
    private static String loadError = "";

    // Views
    private DetailPageSwitcher pageSwitcher;
    private LoadableViewWrapper loadableView;
    private DetailListView listView;
    private IfengWebView webView;
    private View footerView;
    private View commentPanel;
    private EditText commentInput;
    private View bottomBar;
    private TextView commentCountView;
    private ProgressDialog sendingDialog;
    public PanelLayer subscribeView;
    public View subscribeArea;
    public TextView subscribeTitle;
    public ImageView subscribeLogo;
    public View subscribeLogoFrame;
    public ToastHelper tipManager;

    // State read by the JsInterface
    boolean destroyed = false;
    public Activity mActivity;
    boolean voteSubmitting = false;
    boolean commentsLoaded = false;
    long videoPlayTime = 0;

    // The document
    private String documentId;
    private String docTitle;
    private String commentsUrl;
    private String commentsExt;
    private String shareUrl;
    private String thumbnail;
    private String pageRef;
    private String currentUrl;
    private DocUnit docUnit;
    private DocLoadCallback docCallback;
    private DetailLoadTask loadTask;
    private boolean subscribeChanged = false;
    private final ConcurrentLinkedQueue<CopyItem> resourceQueue = new ConcurrentLinkedQueue<CopyItem>();

    // Comments
    private final CommentsManager commentsManager = new CommentsManager();
    private CommentListAdapter commentAdapter;
    private final ArrayList<Comment> hotComments = new ArrayList<Comment>();
    private final ArrayList<Comment> netizenComments = new ArrayList<Comment>();
    private final ArrayList<Comment> pendingComments = new ArrayList<Comment>();
    private CommentsData commentInfo;
    private Comment replyTarget;
    private String sentContent;
    private int commentPage = 1;
    private boolean loadingMore = false;
    private boolean commentLoadError = false;
    private boolean allLoaded = false;

    // Votes and surveys
    private Data voteData;
    private VoteRequestTask voteRequestTask;

    // Font size gestures and touches
    private ScaleGestureDetector scaleDetector;
    private boolean scaleEnabled = true;
    private int scaleSpan;
    private int touchY = 0;
    private long touchDownTime = 0;

    private final MediaLoadHandler messageHandler = new MediaLoadHandler(this);

    /**
     * Cancels nothing by itself: it marks a running document load so that a late result or a new
     * load can close it (the loading mask is hidden with it).
     */
    public static final class DetailLoadTask {

        private final DetailCopyActivity activity;

        private boolean cancelled = false;

        DetailLoadTask(DetailCopyActivity activity) {
            this.activity = activity;
        }

        public void cancel() {
            if (!cancelled) {
                cancelled = true;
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
        setContentView(R.layout.detail_activity);
        tipManager = ToastHelper.getInstance();
        mActivity = this;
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
        subscribeView = (PanelLayer) findViewById(R.id.detail_subscribe_panel);
        subscribeArea = findViewById(R.id.detail_subscribe_container);
        subscribeTitle = (TextView) findViewById(R.id.detail_subscribe_name);
        subscribeLogo = (ImageView) findViewById(R.id.detail_subscribe_logo);
        subscribeLogoFrame = findViewById(R.id.detail_subscribe_logo_container);

        webView = new IfengWebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsInterface(this), "ifeng");
        webView.setWebViewClient(new DetailWebViewClient2(this, (byte) 0));
        webView.setOnTouchListener(new DetailTouchListener2(this));

        listView = new DetailListView(this);
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(new CommentItemClickListener2(this));
        footerView = LayoutInflater.from(this).inflate(R.layout.item_footer, null);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);
        loadableView = new LoadableViewWrapper(this, listView);
        loadableView.setOnRetryListener(new NetworkErrorClickListener(this));
        pageSwitcher.addView(loadableView);

        subscribeView.setVisibility(View.GONE);
        subscribeView.setOnClickListener(new SubscribeClickListener2(this));
        subscribeArea.setOnClickListener(new SubscriptionDetailClickListener(this));

        commentPanel.setVisibility(View.GONE);
        commentInput.addTextChangedListener(new MaxLengthTextWatcher4(this));
        commentInput.setOnFocusChangeListener(new FocusLostListener(this));
        findViewById(R.id.detail_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        findViewById(R.id.detail_comment_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(DetailCopyActivity.this);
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
        scaleDetector = new ScaleGestureDetector(this, new FontSizeScaleListener(this));
    }

    /**
     * Asks the network layer for the document; the answer goes to DocLoadCallback.
     */
    private void loadDocument() {
        if (TextUtils.isEmpty(documentId)) {
            loadableView.startLoading();
            return;
        }
        loadError = "";
        loadableView.showLoading();
        pageSwitcher.setIntercept(true);
        if (loadTask != null) {
            loadTask.cancel();
        }
        loadTask = new DetailLoadTask(this);
        if (docCallback == null) {
            docCallback = new DocLoadCallback(this);
        }
        // the launchers pass the document's URL; links from outside may pass a bare aid
        String url = UrlBuilder.build(this, documentId.startsWith("http") ? documentId
                : String.format(ApiUrls.DOC_URL, documentId));
        IfengNewsApp.getRequestQueue().add(new DataRequest<String, DocLoadCallback, DocUnit>(url, docCallback,
                DocUnit.class, ResponseParsers.docUnitParser(), 258).setTag(this));
    }

    public final void reload() {
        loadDocument();
    }

    /**
     * Puts the document into the page: its title, source, time and body, as HTML the script
     * bridge ("ifeng") can answer from.
     */
    public final void renderArticle(LoadableViewWrapper view, DocUnit unit) {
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
        if (ApiUrls.adEnabled) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("select", "adPosition");
            params.put("position", AdvConstant.DETAIL_NORMAL_BANNER_ID);
            AdHelper.requestAds(params, new PlutusAdCallback(this));
        }
    }

    // ---------------------------------------------------------------- accessors for the helpers

    public static IfengWebView getWebView(DetailCopyActivity a) {
        return a.webView;
    }

    public static DocUnit getDocUnit(DetailCopyActivity a) {
        return a.docUnit;
    }

    public static DocUnit getDetailData(DetailCopyActivity a) {
        return a.docUnit;
    }

    public static void setDocUnit(DetailCopyActivity a, DocUnit unit) {
        a.docUnit = unit;
    }

    public static String getPageRef(DetailCopyActivity a) {
        return a.pageRef;
    }

    public static String getRefPage(DetailCopyActivity a) {
        return a.pageRef;
    }

    public static DetailPageSwitcher getViewFlipper(DetailCopyActivity a) {
        return a.pageSwitcher;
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
        return a.currentUrl;
    }

    public static void setCurrentLoadUrl(DetailCopyActivity a, String url) {
        a.currentUrl = url;
    }

    public static String getDocumentId(DetailCopyActivity a) {
        return a.documentId;
    }

    public static void setDocumentId(DetailCopyActivity a, String id) {
        a.documentId = id;
    }

    public static void setCommentsExt(DetailCopyActivity a, String ext) {
        a.commentsExt = ext;
    }

    public static void setCommentsUrl(DetailCopyActivity a, String url) {
        a.commentsUrl = url;
    }

    public static void setDocTitle(DetailCopyActivity a, String title) {
        a.docTitle = title;
    }

    public static void setShareUrl(DetailCopyActivity a, String url) {
        a.shareUrl = url;
    }

    public static void setThumbnail(DetailCopyActivity a, String url) {
        // The one from the list that opened the page is kept when the document has none.
        if (!TextUtils.isEmpty(url)) {
            a.thumbnail = url;
        }
    }

    public static DetailLoadTask getLoadingDialog(DetailCopyActivity a) {
        return a.loadTask;
    }

    public static DetailListView getListView(DetailCopyActivity a) {
        return a.listView;
    }

    public static DetailListView getCommentListView(DetailCopyActivity a) {
        return a.listView;
    }

    public static View getFooterView(DetailCopyActivity a) {
        return a.footerView;
    }

    public static View getInputPanel(DetailCopyActivity a) {
        return a.commentPanel;
    }

    public static EditText getCommentInput(DetailCopyActivity a) {
        return a.commentInput;
    }

    public static ToastHelper getToastHelper(DetailCopyActivity a) {
        return a.tipManager;
    }

    public static Dialog getPopupWindow(DetailCopyActivity a) {
        // Never null, so a completion that arrives before onPending can still dismiss it.
        if (a.sendingDialog == null) {
            a.sendingDialog = new ProgressDialog(a);
        }
        return a.sendingDialog;
    }

    public static void showMessage(DetailCopyActivity a, String message) {
        ProgressDialog dialog = (ProgressDialog) getPopupWindow(a);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.show();
    }

    /** The image tag handed to the logo request: this page. */
    public static Object getLogoLoadParam(DetailCopyActivity a) {
        return a;
    }

    public static boolean isValidDocUnit(DocUnit unit) {
        return unit != null && unit.getMeta() != null && unit.getBody() != null
                && !TextUtils.isEmpty(unit.getMeta().getDocumentId());
    }

    public static boolean isValidDocumentId(String id) {
        return !TextUtils.isEmpty(id);
    }

    public static void markLoadFailed(DetailCopyActivity a) {
        loadError = "load";
        a.docUnit = null;
    }

    public static void showErrorView(DetailCopyActivity a) {
        a.loadableView.startLoading();
    }

    private static void onLoadFinished(DetailCopyActivity a) {
        a.pageSwitcher.setFocusable(true);
        a.pageSwitcher.setIntercept(false);
    }

    /** After a document arrived: show it, the title bar state and the comment count. */
    public static void onDocumentLoaded(DetailCopyActivity a) {
        loadError = "";
        a.renderArticle(a.loadableView, a.docUnit);
        onLoadFinished(a);
        new PageStatistic.Builder().addID(a.documentId).addRef(a.pageRef)
                .addType(StatisticUtil.StatisticPageType.article).builder().runStatistics();
    }

    public static void reportPageView(DetailCopyActivity a, String ref, String fromId) {
        a.getIntent().putExtra("ifeng.page.attribute.ref", ref);
        if (fromId != null) {
            a.getIntent().putExtra("ifeng.page.attribute.src", fromId);
        }
    }

    public static void reloadPage(DetailCopyActivity a) {
        a.loadDocument();
    }

    public static void loadComments(DetailCopyActivity a) {
        a.commentPage = 1;
        a.allLoaded = false;
        a.commentLoadError = false;
        a.commentsLoaded = false;
        new ListSetupTask(new JsInterface(a), a.commentsUrl).run();
    }

    public static void refreshSubscribeState(DetailCopyActivity a) {
        a.subscribeChanged = true;
    }

    public static void markSubscribeChanged(DetailCopyActivity a) {
        a.subscribeChanged = true;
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

    public static Context getCreditContext(DetailCopyActivity a) {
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

    public static Context getPrefContext(DetailCopyActivity a) {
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

    public static Context getShareContext(DetailCopyActivity a) {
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

    public static Context getToastContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getVoteTaskContext(DetailCopyActivity a) {
        return a;
    }

    public static Context getVoteCheckContext(DetailCopyActivity a) {
        return a;
    }

    public static boolean isRequestAllowed() {
        return NetworkState.isConnected();
    }

    /** The vote share needs the network (JsShareLoginRunnable). */
    public static boolean isLoggedIn() {
        return NetworkState.isConnected();
    }

    /** On a mobile network the page loads its images only when asked (2G/3G mode). */
    public static boolean is2g3gMode() {
        return NetworkState.isConnected() && !NetworkState.isWifi()
                && PhotoModeUtil.getPhotoMode() != PhotoModeUtil.PhotoMode.VISIBLE_PATTERN;
    }

    /** Images come from the cache alone unless the page forces a load. */
    public static boolean isLazyLoadMode() {
        return PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.INVISIBLE_PATTERN || is2g3gMode();
    }

    public static String getRestoreDocumentId() {
        return scrollTargetId;
    }

    public static int getSavedScrollOffset() {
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
        return a.voteData;
    }

    public static void prepareLogin(DetailCopyActivity a) {
        a.voteSubmitting = false;
    }

    public static void dismissLoginDialog(DetailCopyActivity a) {
        a.voteSubmitting = false;
    }

    public void shareArticle() {
        if (docUnit == null) {
            showTip("此功能不可用");
            return;
        }
        new ExtendedShareHelper(this, new ShareMessageHandler(this), getShareUrl(), getShareTitle(), getShareContent(),
                getShareImage(), docUnit.getMeta().getDocumentId(), StatisticUtil.StatisticPageType.article,
                BaseShareUtil.ArticleType.other).showShareDialog(this);
    }

    public void shareComment(Comment comment) {
        ArrayList<String> images = getShareImage();
        new ExtendedShareHelper(this, new ShareMessageHandler(this), getShareUrl(), getShareTitle(),
                comment.getComment_contents(), images, documentId, StatisticUtil.StatisticPageType.article,
                BaseShareUtil.ArticleType.other).showShareDialog(this);
    }

    public void showTip(String message) {
        tipManager.showText(message);
    }

    public void hideProgress() {
        if (sendingDialog != null) {
            sendingDialog.dismiss();
        }
    }

    /** Reporting a comment: the reader is told it was received. */
    public static void reportComment(DetailCopyActivity a, Comment comment) {
        a.tipManager.showText("举报成功");
    }

    /** What the pinch gesture reports the new size to. */
    public static final class FontSizeTip {

        private final DetailCopyActivity activity;

        FontSizeTip(DetailCopyActivity activity) {
            this.activity = activity;
        }

        public void save(String name) {
            activity.tipManager.showText(name);
        }
    }

    public static FontSizeTip getFontSizeStore(DetailCopyActivity a) {
        return new FontSizeTip(a);
    }

    // ---------------------------------------------------------------- font size

    private void showFontSizeDialog() {
        new AlertDialog.Builder(this)
                .setItems(new String[] { FontSize.big.getName(), FontSize.mid.getName(), FontSize.small.getName() },
                        new FontSizeDialogListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissDialogListener(this))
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

    public static boolean isScaling(DetailCopyActivity a) {
        return a.scaleEnabled;
    }

    public static void setScaling(DetailCopyActivity a, boolean enabled) {
        a.scaleEnabled = enabled;
    }

    public static int getScaleStep(DetailCopyActivity a) {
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

    public static void onTouchDown(DetailCopyActivity a) {
        a.touchDownTime = System.currentTimeMillis();
    }

    /** A press after a release somewhere down the page closes the comment panel first. */
    public static boolean isTouchEnabled(DetailCopyActivity a) {
        return a.touchY != 0;
    }

    public static void setTouchY(DetailCopyActivity a, int y) {
        a.touchY = y;
    }

    public static void onTouchEnd(DetailCopyActivity a) {
        if (a.commentPanel.getVisibility() == View.VISIBLE) {
            hideKeyboard(a);
            a.showCommentPanel(false);
        }
    }

    // ---------------------------------------------------------------- script calls

    public static void openLink(DetailCopyActivity a, String url) {
        a.openExtension("slide", url, null);
    }

    public void refreshContent(String url) {
        openExtension("survey", url, null);
    }

    public void onJsCall(String type, String url, String id, String extra) {
        openExtension(type, url, id);
    }

    private void openExtension(String type, String url, String id) {
        Extension extension = new Extension();
        extension.setType(type);
        extension.setUrl(url);
        extension.setDocumentId(id);
        ExtensionIntentLauncher.startExtension(this, extension);
    }

    public static void showChoices(DetailCopyActivity a, String[] imgUrls, int position) {
        Intent intent = new Intent(a, DetailPopupLightbox.class);
        intent.putExtra("imgUrls", imgUrls);
        intent.putExtra("curerntPosition", position);
        intent.putExtra("ifeng.page.attribute.ref", a.documentId);
        a.startActivity(intent);
    }

    /** loadImageDirectly: the image is fetched at once and handed to the page's callback. */
    public static void shareContent(DetailCopyActivity a, String imageUrl, String superImageUrl, String callbackId) {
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
    public static void showFromJs(DetailCopyActivity a, String callbackId) {
        failJsCallback(a, callbackId);
    }

    public static void showTitle(DetailCopyActivity a, String callbackId) {
        failJsCallback(a, callbackId);
    }

    public static void showSubtitle(DetailCopyActivity a, String callbackId) {
        failJsCallback(a, callbackId);
    }

    /** Answers a page callback without data. */
    public static void failJsCallback(DetailCopyActivity a, String callbackId) {
        if (a.webView != null) {
            a.webView.loadUrl("javascript:athene.complete('" + callbackId + "',0)");
        }
    }

    public static void openFallback(DetailCopyActivity a, String callbackId) {
        failJsCallback(a, callbackId);
    }

    // ---------------------------------------------------------------- votes and surveys

    public static void showVote(DetailCopyActivity a, String voteId, String callbackId) {
        String url = UrlBuilder.build(a, String.format(ApiUrls.VOTE_DATA_URL, voteId));
        IfengNewsApp.getRequestQueue().add(new DataRequest<String, VoteDataCallback, VoteData>(url,
                new VoteDataCallback(a, callbackId), VoteData.class, ResponseParsers.voteDataParser(), false, 257));
    }

    public void submitSurvey(String surveyId, String callbackId) {
        String url = UrlBuilder.build(this, String.format(ApiUrls.SURVEY_DATA_URL, surveyId));
        IfengNewsApp.getRequestQueue().add(new DataRequest<String, SurveyCallback, SurveyUnit>(url,
                new SurveyCallback(this, callbackId), SurveyUnit.class, ResponseParsers.surveyUnitParser(), false, 257));
    }

    /** submitVoteData(callbackId, itemId, voteId): the page's choice goes to the vote server. */
    public static void onPageLoad(DetailCopyActivity a, String callbackId, String itemId, String voteId) {
        if (TextUtils.isEmpty(voteId) && a.docUnit != null && a.docUnit.getBody().getVote() != null
                && a.docUnit.getBody().getVote().length > 0) {
            voteId = a.docUnit.getBody().getVote()[0];
        }
        if (a.voteRequestTask == null) {
            a.voteRequestTask = new VoteRequestTask(a);
        }
        a.voteRequestTask.voteId = voteId;
        a.voteRequestTask.itemId = itemId;
        a.voteRequestTask.listener = new VoteCallback2(a, voteId, itemId, callbackId);
        try {
            a.voteRequestTask.submitVote();
        } catch (IllegalStateException e) {
            setVoting(a, false);
            failJsCallback(a, callbackId);
        }
    }

    public static void setVoteSubmitting(DetailCopyActivity a, boolean submitting) {
        a.voteSubmitting = submitting;
    }

    public static void setVoting(DetailCopyActivity a, boolean submitting) {
        a.voteSubmitting = submitting;
    }

    public static Data getVoteInfo(DetailCopyActivity a) {
        return a.voteData;
    }

    public static void setVoteInfo(DetailCopyActivity a, Data data) {
        a.voteData = data;
    }

    public static void setVoteRequestTask(DetailCopyActivity a, VoteRequestTask task) {
        a.voteRequestTask = task;
    }

    /** A share in thousandths: 0.8 gives 800, so that /10 makes the percentage 80.0. */
    public static int formatRatio(Float share) {
        if (share == null || share.isNaN() || share.isInfinite()) {
            return 0;
        }
        return Math.round(share.floatValue() * 1000);
    }

    // ---------------------------------------------------------------- comments

    public static CommentListAdapter getCommentAdapter(DetailCopyActivity a) {
        return a.commentAdapter;
    }

    public static void setCommentAdapter(DetailCopyActivity a, CommentListAdapter adapter) {
        a.commentAdapter = adapter;
    }

    public static ArrayList<Comment> getHotComments(DetailCopyActivity a) {
        return a.hotComments;
    }

    public static ArrayList<Comment> getNetizenComments(DetailCopyActivity a) {
        return a.netizenComments;
    }

    public static ArrayList<Comment> getPendingComments(DetailCopyActivity a) {
        return a.pendingComments;
    }

    public static CommentsData getJoinTarget(DetailCopyActivity a) {
        if (a.commentInfo == null) {
            a.commentInfo = new CommentsData();
        }
        return a.commentInfo;
    }

    public static CommentsManager getCommentLoader(DetailCopyActivity a) {
        return a.commentsManager;
    }

    /** The page of comments to load next. */
    public static int getCommentParser(DetailCopyActivity a) {
        return a.commentPage;
    }

    public static void advanceCommentPage(DetailCopyActivity a) {
        a.commentPage++;
    }

    public static boolean isCommentRequestRunning(DetailCopyActivity a) {
        return a.loadingMore;
    }

    public static void markCommentRequestRunning(DetailCopyActivity a) {
        a.loadingMore = true;
    }

    public static boolean isFooterVisible(DetailCopyActivity a) {
        return a.commentLoadError;
    }

    public static void hideFooter(DetailCopyActivity a) {
        a.commentLoadError = false;
    }

    public static boolean isLastCommentPage(DetailCopyActivity a) {
        return a.allLoaded;
    }

    public static void onCommentListScrolled(DetailCopyActivity a) {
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
            commentsLoaded = true;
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
        onCommentListScrolled(this);
        updateCommentCount();
        new ListSetupTask(new JsInterface(this), null).run();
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
        onCommentListScrolled(this);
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
        commentsManager.support(commentsUrl, comment.getComment_id(), new CommentSupportCallback3(this, comment));
    }

    /** The menu of one comment: copy, reply and report. */
    public void showCommentMenu(View anchor, Comment comment) {
        View content = LayoutInflater.from(this).inflate(R.layout.comment_detail_long_click_popup_window_layout, null);
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        content.findViewById(R.id.copy_comment).setOnClickListener(new CopyCommentClickListener(this, comment, popup));
        content.findViewById(R.id.reply_comment).setOnClickListener(new ReplyClickListener3(this, popup, comment, anchor));
        content.findViewById(R.id.share_comment).setOnClickListener(new ReportCommentClickListener(this, popup, comment));
        popup.showAsDropDown(anchor);
    }

    public void showReply(Comment comment, View anchor) {
        replyTarget = comment;
        commentInput.setText("");
        commentInput.setHint("回复 " + comment.getIp_from() + ":");
        openCommentPanel();
    }

    private void openCommentPanel() {
        if (!NetworkState.isConnected()) {
            tipManager.showIconWithTitleAndSubtitleRes(R.drawable.all_toast_nonetwork_icon,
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

    public static void hideKeyboard(DetailCopyActivity a) {
        InputMethodManager manager = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(a.commentInput.getWindowToken(), 0);
    }

    public static void hideCommentInput(DetailCopyActivity a) {
        hideKeyboard(a);
    }

    public static void hideInput(DetailCopyActivity a) {
        hideKeyboard(a);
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
        if (ApiUrls.commentTimes.size() >= 6) {
            if (System.currentTimeMillis() - ApiUrls.commentTimes.get(0) < 60000L) {
                tipManager.showIconWithTitleAndSubtitleRes(2130838459, 2131165589, 2131165591);
                return;
            }
            ApiUrls.commentTimes.remove(0);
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
        commentsManager.sendComment(params, new CommentSubmitCallback2(this, replyTarget));
    }

    /** The comment just sent shows at the top at once, and is kept until the server lists it. */
    public static void bindComment(DetailCopyActivity a, Comment quoted) {
        Comment comment = new Comment();
        if (quoted != null) {
            ArrayList<ParentComment> parents = quoted.getParent() == null
                    ? new ArrayList<ParentComment>() : new ArrayList<ParentComment>(quoted.getParent());
            ParentComment parent = new ParentComment();
            parent.setIp_from(quoted.getIp_from());
            parent.setComment_contents(quoted.getComment_contents());
            parent.setUname(quoted.getUname());
            parent.setExt2(quoted.getExt2());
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
        CommentsData info = getJoinTarget(a);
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
            UserCreditManager.sendUserCredit(this, new LoginScoreCallback5(this), new HashMap<String, String>(),
                    UserCreditManager.CreditType.addbyLogin);
        }
        if (requestCode == 101 && docUnit != null && docUnit.getBody().getSubscribe() != null) {
            subscribeView.setChecked(SubscriptionManager.isSubscribed(docUnit.getBody().getSubscribe().getCateid()));
        }
    }

    @Override
    public void onBackPressed() {
        if (commentPanel.getVisibility() == View.VISIBLE) {
            hideKeyboard(this);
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
            new Thread(new ClearListTask(this)).start();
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
        destroyed = true;
        if (loadTask != null) {
            loadTask.cancel();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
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
                if(DetailCopyActivity.getWebView(activity) != null)
                    DetailCopyActivity.getWebView(activity).loadUrl((new 
                            StringBuilder("javascript:athene.complete('")).append(escapeJsString(callBackName)).append("',0,false)").toString());
            } else 
            {
                String cateId = DetailCopyActivity.getDetailData(activity).getBody().getSubscribe()
                        .getCateid();
                isSubscribe = SubscriptionManager.isSubscribed(cateId);
                // The change flag is raised before the toggle, whichever way the toggle goes.
                DetailCopyActivity.markSubscribeChanged(activity);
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
                activity.tipManager.showIconWithTitleAndSubtitleRes(0x7f0203bb, 0x7f07011e, 0x7f070121);
                return 0;
            }
            return 1;
        }

        @JavascriptInterface
        public void getHotComments(String articleid, String docId, String callback) {
            // Once comments are loaded, further calls do nothing. Otherwise setup runs on the main
            // looper one second later, using the comments URL from the detail data.
            if(!activity.commentsLoaded) {
                String sme = DetailCopyActivity.getDetailData(activity).getBody().getCommentsUrl();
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
            if(DetailCopyActivity.is2g3gMode())
                return 1;
            else
                return 0;
        }

        @JavascriptInterface
        public void isSubscribe(String url) {
            String cateId = DetailCopyActivity.getDetailData(activity).getBody().getSubscribe().getCateid();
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
                activity.showTip("视频暂时不能播放哦");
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
            // With detail data present, the reload runs on the UI thread. Without it, reloadPage is
            // called directly on the calling thread.
            if(DetailCopyActivity.getDetailData(activity) != null)
                activity.runOnUiThread(new 
                        LoadPageRunnable(this));
            else
                DetailCopyActivity.reloadPage(activity);
        }

        @JavascriptInterface
        public void shareDetail(int type) {
            ExtendedShareHelper mExtendedShareHelper1 = new ExtendedShareHelper(this.activity, new ShareMessageHandler(activity), this.activity.getShareUrl(), this.activity.getShareTitle(), 
                    this.activity.getShareContent(), this.activity.getShareImage(), 
                    DetailCopyActivity.getDetailData(activity).getMeta().getDocumentId(), 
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
            if(!activity.voteSubmitting) {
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
