/*
 * Shows one beauty item in full: a header with its text, a scaled image, a likes count and share
 * buttons, then a paged list of hot and newest comments, with a bottom toolbar for back, collect,
 * comment, share and jumping to the comments. onCreate builds the views and calls loadDetail. When
 * the intent carries the item, loadDetail fills the header and asks CommentsManager for a comment
 * page. The results reach onComplete and onSuccess, which merge them with comments cached for the
 * item and comments posted on this screen. The flags pageIndex, refreshing, loading and
 * noMoreComments are shared with the separate listener classes through the static accessors.
 */
package com.tortemex.news2.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tortemex.news2.FunctionActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.AllComments;
import com.tortemex.news2.bean.CollectionSyncBean;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.CommentsData;
import com.tortemex.news2.bean.ParentComment;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.channel.entity.BeautyDetailBean;
import com.tortemex.news2.channel.entity.BeautyItemBean;
import com.tortemex.news2.share.BaseShareUtil.ArticleType;
import com.tortemex.news2.util.CommentsManager;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.news2.widget.IfengBottomToolbar;
import com.tortemex.news2.widget.ListViewWithFlingDetector;
import com.tortemex.news2.widget.LoadableViewWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.BeautyDetailParser;
import unnamed.BeautyRetryListener;
import unnamed.CommentSubmitClickListener;
import unnamed.CommentReplyClickListener;
import unnamed.ShareClickListener;
import unnamed.CommentLikeCallback;
import unnamed.PopupFadeOutListener;
import unnamed.BeautyImageLoadCallback;
import unnamed.BeautyDetailLoadCallback;
import unnamed.CacheClearRunnable;
import unnamed.LikeClickListener;
import unnamed.ContentImageClickListener;
import unnamed.HideCommentClickListener;
import unnamed.BeautyScrollListener;
import unnamed.BeautyTouchListener;
import unnamed.BeautyShareClickListener;
import unnamed.CommentPostCallback;
import unnamed.BeautyCommentCopyListener;
import unnamed.CommentListAdapter;
import unnamed.CommentDao;
import unnamed.ExtendedShareHelper;
import unnamed.ShareMessageHandler;
import unnamed.CollectionManager;
import unnamed.ScreenUtils;
import unnamed.WebViewJsHelper;
import unnamed.UrlUtil;
import unnamed.ReadRecordStore;
import unnamed.KeyboardUtil;
import unnamed.UserAccountPrefs;
import unnamed.ToastHelper;
import unnamed.NetworkUtil;
import unnamed.PengyouCheckListener;
import unnamed.WeiboCheckListener;
import unnamed.DataRequest;
import unnamed.LoadListener;
import unnamed.GestureHelper;
import unnamed.FlingListener;

public class BeautyDetailAcitivty extends FunctionActivity implements AdapterView.OnItemClickListener, LoadListener<CommentsData>, FlingListener {
    /**
     * Intent extra keys for the item bean and for its detail URL; onCreate reads both.
     */
    private static final String BEAUTY_NEWS_DETAIL = "beaauty.detail.bean";
    private static final String BEAUTY_NEWS_DETAIL_URL = "beaauty.detail.url";
    private BeautyItemBean beautyItem;
    private String beautyUrl;
    private View contentHeaderView;
    private View loadingFooter;
    private LoadableViewWrapper loadableWrapper;
    private ListViewWithFlingDetector listView;
    /**
     * Comments page to request next; it starts at 1 and each page that onSuccess merges adds one.
     */
    private int pageIndex = 1;
    /**
     * While true, the next comments result replaces both lists instead of being appended as a
     * further page.
     */
    private boolean refreshing = false;
    private boolean loading = false;
    /**
     * Set once a later page comes back empty.
     */
    private boolean noMoreComments = false;
    /**
     * Makes sure the blank spacer footer, as tall as the bottom toolbar, is added to the list only
     * once.
     */
    private boolean footerAdded = false;

    private EditText commentInput;
    private View commentPanel;
    private CheckBox weiboCB;
    private CheckBox pengyouCB;
    private View commentCancelButton;
    private View sendButton;

    private TextView contentView;
    private ImageView contentImage;
    private View imageContainer;
    private ImageView favoriteButton;
    private TextView likesView;
    private ImageView weiboShareButton;
    private ImageView qzoneShareButton;
    private ImageView pengyouShareButton;

    private CommentListAdapter commentAdapter;
    private ArrayList<Comment> newestComments;
    private ArrayList<Comment> hottestComments;
    /**
     * Comments the DAO holds for this item, loaded lazily in onComplete; onSuccess drops any that
     * the server already returned and puts the rest on top of the newest list.
     */
    private ArrayList<Comment> cachedComments;
    /**
     * Comments posted from this screen, newest first; onSuccess puts them back on top after each
     * refresh, and finish starts a background task when any exist.
     */
    private ArrayList<Comment> localComments;
    private CommentsManager commentsManager;

    /**
     * Taken from the intent; when true, the list jumps toward the comments once the first page
     * arrives.
     */
    private boolean openCommentDirectly = false;
    private IfengBottomToolbar bottomToolbar;
    private ImageView likeButton;
    private ImageView shareButton;
    private ImageView commentButton;
    private TextView commentCountView;
    private CommentsData commentsData;
    private String commentContent;
    private ImageView backButton;
    private boolean popupShowing = false;
    /**
     * Extra vertical offset added to the y of a comment popup when it is placed in the bottom
     * style; the listener classes set it through setPopupOffset.
     */
    private int popupOffset = 0;
    private int popupWidth = 0;
    private int popupHeight = 0;
    private int popupArrowMargin = 0;
    /**
     * Comment being replied to; null means the next post is a new comment and not a quote.
     */
    private Comment replyTarget = null;

    private GestureHelper gestureDetector;
    private ImageView jumpToCommentsButton;

    /**
     * One listener instance shared by all three header share buttons.
     */
    private View.OnClickListener clickListener = new BeautyShareClickListener(this);

    // Accessors used by the listener classes of this screen.
    public static int setPopupOffset(BeautyDetailAcitivty acitivty, int offset) {
        // Like the other setters here, returns the value just stored, so a caller can use the
        // assignment inside an expression.
        acitivty.popupOffset = offset;
        return offset;
    }

    public static BeautyItemBean setBeautyItem(BeautyDetailAcitivty acitivty, BeautyItemBean bean) {
        acitivty.beautyItem = bean;
        return bean;
    }

    public static LoadableViewWrapper getLoadableWrapper(BeautyDetailAcitivty acitivty) {
        return acitivty.loadableWrapper;
    }

    public static String shortenTitle(BeautyDetailAcitivty acitivty, String title) {
        if (!TextUtils.isEmpty(title)) {
            // Titles longer than 20 characters keep their first 20 and get "..." appended, so a
            // 25-character title becomes 23 characters.
            if (title.length() > 20) {
                title = title.substring(0, 20) + "...";
            }
        } else {
            // A null or empty title falls back to a string resource.
            title = acitivty.getResources().getString(2131165340);
        }
        return title;
    }

    public static void setCommentPanelVisible(BeautyDetailAcitivty acitivty, boolean show) {
        acitivty.toggleCommentPanel(show);
    }

    public static Comment setReplyTarget(BeautyDetailAcitivty acitivty, Comment comment) {
        acitivty.replyTarget = comment;
        return comment;
    }

    public static void refreshDetail(BeautyDetailAcitivty acitivty) {
        acitivty.loadDetail();
    }

    public static BeautyItemBean getBeautyItem(BeautyDetailAcitivty acitivty) {
        return acitivty.beautyItem;
    }

    public static ImageView getFavoriteButton(BeautyDetailAcitivty acitivty) {
        return acitivty.favoriteButton;
    }

    public static TextView getLikesView(BeautyDetailAcitivty acitivty) {
        return acitivty.likesView;
    }

    public static boolean isLoading(BeautyDetailAcitivty acitivty) {
        return acitivty.loading;
    }

    public static boolean isNoMoreComments(BeautyDetailAcitivty acitivty) {
        return acitivty.noMoreComments;
    }

    public static boolean markLoading(BeautyDetailAcitivty acitivty) {
        // Always returns true, the value it stores.
        acitivty.loading = true;
        return true;
    }

    public static View getLoadingFooter(BeautyDetailAcitivty acitivty) {
        return acitivty.loadingFooter;
    }

    public static void clearRefreshing(BeautyDetailAcitivty acitivty) {
        acitivty.refreshing = false;
    }

    public static int getPageIndex(BeautyDetailAcitivty acitivty) {
        return acitivty.pageIndex;
    }

    public static CommentsManager getCommentsManager(BeautyDetailAcitivty acitivty) {
        return acitivty.commentsManager;
    }

    public static boolean resetNoMoreComments(BeautyDetailAcitivty acitivty) {
        acitivty.noMoreComments = false;
        // Always returns false, the value it stores.
        return false;
    }

    public static boolean isPopupShowing(BeautyDetailAcitivty acitivty) {
        return acitivty.popupShowing;
    }

    public static boolean clearPopupShowing(BeautyDetailAcitivty acitivty) {
        acitivty.popupShowing = false;
        return false;
    }

    public static EditText getCommentInput(BeautyDetailAcitivty acitivty) {
        return acitivty.commentInput;
    }

    public static String getCommentContent(BeautyDetailAcitivty acitivty) {
        return acitivty.commentContent;
    }

    public static Activity getActivity(BeautyDetailAcitivty acitivty) {
        return acitivty.activity;
    }

    public static Activity getActivityContext(BeautyDetailAcitivty acitivty) {
        // Returns the same field as getActivity.
        return acitivty.activity;
    }

    public static CommentsData getCommentsData(BeautyDetailAcitivty acitivty) {
        return acitivty.commentsData;
    }

    public static CommentListAdapter getCommentAdapter(BeautyDetailAcitivty acitivty) {
        return acitivty.commentAdapter;
    }

    public static ImageView getContentImage(BeautyDetailAcitivty acitivty) {
        return acitivty.contentImage;
    }

    public static View getImageContainer(BeautyDetailAcitivty acitivty) {
        return acitivty.imageContainer;
    }

    public static void refreshContentImageSize(BeautyDetailAcitivty acitivty) {
        acitivty.updateContentImageSize();
    }

    public static ArrayList getLocalComments(BeautyDetailAcitivty acitivty) {
        return acitivty.localComments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.beauty_news_detail_activity);
        Intent ins = getIntent();
        if (null != ins) {
            // Defaults to false when the extra is absent.
            openCommentDirectly = ins.getBooleanExtra("direct.to.beauty.comment", false);
            Serializable serializable = ins.getSerializableExtra(BEAUTY_NEWS_DETAIL);
            // The bean is kept only when the extra really is a BeautyItemBean; otherwise
            // beautyItem stays null and loadDetail goes the URL route.
            if (null != serializable && serializable instanceof BeautyItemBean) {
                beautyItem = (BeautyItemBean) serializable;
            }
        }
        beautyUrl = ins.getStringExtra(BEAUTY_NEWS_DETAIL_URL);

        // Comment popup size keeps a 471 by 92 ratio at 86% of the screen width; on a 1080 px wide
        // screen, width is 928 (928.8 truncated), height 928*92/471 = 181 and the arrow margin
        // 181/5 = 36.
        popupWidth = (int) (ScreenUtils.getScreenWidth(this) * 0.86);
        popupHeight = popupWidth * 92 / 471;
        popupArrowMargin = (int) (popupHeight / 5.0);

        loading = false;
        // The first comments result must replace the empty lists, so the screen starts in
        // refreshing mode.
        refreshing = true;
        listView = new ListViewWithFlingDetector(this);
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(0));
        // The wrapper takes the list and shows loading or retry states around it; its retry
        // listener reloads the detail.
        loadableWrapper = new LoadableViewWrapper(this, listView);
        loadableWrapper.setOnRetryListener(new BeautyRetryListener(this));
        LinearLayout.LayoutParams lpContainer = new LinearLayout.LayoutParams(-1, -1);
        LinearLayout container = (LinearLayout) findViewById(R.id.beauty_list_container);
        container.addView(loadableWrapper, lpContainer);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDividerHeight(0);
        listView.setSelector(R.drawable.list_view_background);
        loadingFooter = LayoutInflater.from(this).inflate(R.layout.item_footer, null);
        contentHeaderView = LayoutInflater.from(this).inflate(R.layout.beauty_content_header, null);
        contentView = (TextView) contentHeaderView.findViewById(R.id.beauty_content);
        imageContainer = contentHeaderView.findViewById(R.id.beauty_content_image_container);
        // Uses only imageContainer and beautyItem, so it can run before contentImage is looked up.
        updateContentImageSize();
        contentImage = (ImageView) contentHeaderView.findViewById(R.id.beauty_content_image);
        favoriteButton = (ImageView) contentHeaderView.findViewById(R.id.favorite_button);
        favoriteButton.setOnClickListener(new LikeClickListener(this));
        likesView = (TextView) contentHeaderView.findViewById(R.id.likes_view);
        weiboShareButton = (ImageView) contentHeaderView.findViewById(R.id.weibo_button);
        qzoneShareButton = (ImageView) contentHeaderView.findViewById(R.id.qzone_button);
        pengyouShareButton = (ImageView) contentHeaderView.findViewById(R.id.pengyou_button);
        weiboShareButton.setOnClickListener(clickListener);
        qzoneShareButton.setOnClickListener(clickListener);
        pengyouShareButton.setOnClickListener(clickListener);

        contentImage.setOnClickListener(new ContentImageClickListener(this));
        // The content header becomes list position 0, ahead of every comment row.
        listView.addHeaderView(contentHeaderView);

        newestComments = new ArrayList<Comment>();
        hottestComments = new ArrayList<Comment>();
        commentsManager = new CommentsManager();
        commentAdapter = new CommentListAdapter(this);
        // The adapter holds these same list objects, so later clear and addAll calls on them show
        // up after notifyDataSetChanged without setting them again.
        commentAdapter.setNetizenComments(newestComments);
        commentAdapter.setHotComments(hottestComments);
        listView.setAdapter(commentAdapter);
        commentPanel = findViewById(R.id.beauty_news_detail_comment_component);
        // The comment input panel starts hidden; toggleCommentPanel swaps it with the bottom
        // toolbar.
        commentPanel.setVisibility(View.GONE);
        commentInput = (EditText) findViewById(R.id.beauty_comment_input);
        sendButton = findViewById(R.id.send_comment_button);
        commentCancelButton = findViewById(R.id.cancle_comment_button);
        pengyouCB = (CheckBox) findViewById(R.id.weixin_cb);
        weiboCB = (CheckBox) findViewById(R.id.weibo_cb);
        bottomToolbar = (IfengBottomToolbar) findViewById(R.id.ifeng_bottom_toolbar);
        backButton = (ImageView) bottomToolbar.findViewById(R.id.back_button);
        jumpToCommentsButton = (ImageView) bottomToolbar.findViewById(R.id.comment_list_button);
        shareButton = (ImageView) bottomToolbar.findViewById(R.id.share_button);
        likeButton = (ImageView) bottomToolbar.findViewById(R.id.like_button);
        commentButton = (ImageView) bottomToolbar.findViewById(R.id.comment_button);
        commentCountView = (TextView) findViewById(R.id.comment_count);
        // Shown only once a comments page reports a positive join count.
        commentCountView.setVisibility(View.GONE);

        View view = findViewById(R.id.comment_bottom_view);
        // Tapping this view hides the comment panel through its listener.
        view.setOnClickListener(new HideCommentClickListener(this));
        listView.setOnScrollListener(new BeautyScrollListener(this));
        listView.setOnTouchListener(new BeautyTouchListener(this));
        listView.setOnItemClickListener(this);
        weiboCB.setOnCheckedChangeListener(new WeiboCheckListener(this, weiboCB));
        pengyouCB.setOnCheckedChangeListener(new PengyouCheckListener(this));

        // Runs last, once every view that loadDetail fills already exists.
        loadDetail();
        gestureDetector = GestureHelper.create(this);
    }

    private void toggleCommentPanel(boolean show) {
        if (show) {
            commentPanel.setVisibility(View.VISIBLE);
            // Each time the panel opens, the two sharing checkboxes are reset from the stored
            // preference flags, defaulting to unchecked.
            weiboOpen = preferences.getBoolean("isWeiboOpen", false);
            pengyouOpen = preferences.getBoolean("isPengyouOpen", false);
            pengyouCB.setChecked(pengyouOpen);
            weiboCB.setChecked(weiboOpen);
            bottomToolbar.setVisibility(View.GONE);
        } else {
            bottomToolbar.setVisibility(View.VISIBLE);
            commentPanel.setVisibility(View.GONE);
        }
        // The soft keyboard follows the panel: shown with it and hidden when it closes.
        KeyboardUtil.setKeyboardVisible(IfengNewsApp.getInstance(), commentInput, show);
    }

    /**
     * Serializes a one-element list describing this item for the collection request; the doc id
     * goes through prefixImcpId. Returns an empty string if Gson throws.
     */
    private String buildCollectionJson() {
        List<CollectionSyncBean> beans = new ArrayList<CollectionSyncBean>();
        CollectionSyncBean bean = new CollectionSyncBean();
        bean.setTitle(beautyItem.getTitle());
        bean.setDocid(prefixImcpId(beautyItem.getBeautyItemId()));
        bean.setType(beautyItem.getType());
        bean.setUrl(beautyItem.getBeautyDetailUrl());
        bean.setThumbnail(beautyItem.getThumbnailUrl());
        beans.add(bean);
        String jsonString = "";
        try {
            jsonString = new Gson().toJson(beans);
        } catch (Exception e) {
        }
        return jsonString;
    }

    private void setFavoriteIcon(boolean isLiked) {
        int icon = isLiked ? R.drawable.like_icon_highlight_shape : R.drawable.like_icon_normal_shape;
        this.likeButton.setImageResource(icon);
    }

    private void updateContentImageSize() {
        if (null != imageContainer && null != beautyItem) {
            int screenWidth = ScreenUtils.getScreenWidth(BeautyDetailAcitivty.this);
            // Height keeps the image aspect ratio at full screen width; a 600 wide by 800 high
            // image on a 1080 px screen gives 1080*800/600 = 1440. The math is done in double and
            // then truncated.
            int destHeight = (int) (1.0 * screenWidth * beautyItem.getContentImageHeight() / beautyItem.getContentImageWidhth());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, destHeight);
            imageContainer.setLayoutParams(lp);
            imageContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Two routes. With a bean, it fills the header, records a page statistic and requests comment
     * page pageIndex. With only a URL, it requests the detail bean when online and shows the
     * wrapper's loading state when offline. It does nothing when neither is present.
     */
    private void loadDetail() {
        if (null != beautyItem) {
            if (loadableWrapper != null) {
                loadableWrapper.stopLoading();
            }
            Intent intent = getIntent();
            if (null != intent) {
                String id = null != beautyItem ? beautyItem.getBeautyItemId() : null;
                String ref = intent.getStringExtra("ifeng.page.attribute.ref");
                new PageStatistic.Builder().addID(id).addRef(ref).addType(StatisticPageType.article).builder().runStatistics();
            }
            if (null != beautyItem && ReadRecordStore.isRead(beautyItem.getBeautyItemId())) {
                // The header heart is highlighted when the read-record store has the item's id.
                this.favoriteButton.setImageResource(R.drawable.heart_hightlight_shape);
            } else {
                this.favoriteButton.setImageResource(R.drawable.heart_normal_shape);
            }
            if (!TextUtils.isEmpty(beautyItem.getContent())) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(beautyItem.getContent());
            } else {
                contentView.setVisibility(View.GONE);
            }
            likesView.setText(beautyItem.getLikes());
            if (!TextUtils.isEmpty(beautyItem.getContentImageUrl())) {
                contentImage.setVisibility(View.VISIBLE);
                int screenWidth = ScreenUtils.getScreenWidth(BeautyDetailAcitivty.this);
                // Same aspect-ratio height as updateContentImageSize, applied here to the image
                // view itself.
                int destHeight = (int) (1.0 * screenWidth * beautyItem.getContentImageHeight() / beautyItem.getContentImageWidhth());
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, destHeight);
                contentImage.setLayoutParams(lp);
                // The image is downloaded when the photo mode is visible or when the helper
                // reports cached data for that URL. Invisible mode shows a placeholder instead.
                // Any other mode only sizes the container.
                if (PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN || WebViewJsHelper.hasCachedData(beautyItem.getContentImageUrl())) {
                    updateContentImageSize();
                    DataRequest ir = new DataRequest<>(beautyItem.getContentImageUrl(), new BeautyImageLoadCallback(this, screenWidth, destHeight), String.class, 258);
                    IfengNewsApp.getFileCache().add(ir);
                } else if (PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.INVISIBLE_PATTERN) {
                    contentImage.setImageResource(R.drawable.pic_loading_default);
                } else {
                    updateContentImageSize();
                }
            } else {
                imageContainer.setVisibility(View.GONE);
                contentImage.setVisibility(View.GONE);
            }

            // The toolbar collect icon follows isNonEmptyString on the prefixed id.
            if (isNonEmptyString(prefixImcpId(beautyItem.getBeautyItemId()))) {
                setFavoriteIcon(true);
            } else {
                setFavoriteIcon(false);
            }

            if (null != beautyItem && null != commentsManager) {
                // Passes false together with the page number; the result comes back to this
                // activity's LoadListener methods.
                commentsManager.loadComments(
                        beautyItem.getCommentsUrl(), pageIndex, this, false);
            }
        } else if (!TextUtils.isEmpty(beautyUrl)) {
            if (NetworkUtil.isConnected()) {
                // The request goes to the shared request queue with a parser that turns the
                // response into a BeautyDetailBean.
                DataRequest ir = new DataRequest<>(UrlUtil.buildUrl(this, beautyUrl),
                        new BeautyDetailLoadCallback(this),
                        BeautyDetailBean.class,
                        new BeautyDetailParser(),
                        false,
                        258);
                IfengNewsApp.getRequestQueue().add(ir);
            } else {
                if (loadableWrapper != null) {
                    loadableWrapper.startLoading();
                }
            }
        }
    }

    /**
     * Ids starting with "imcp_" get "sub_" put in front, so "imcp_123" becomes "sub_imcp_123".
     * Other ids, including null and empty ones, come back unchanged.
     */
    private static String prefixImcpId(String id) {
        if (!TextUtils.isEmpty(id) && id.startsWith("imcp_")) {
            id = "sub_" + id;
        }
        return id;
    }

    @Override
    public final void onInitView() {
        super.onInitView();
        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.ic_collect,R.string.collect_success,R.string.collect_success_sub);
        setFavoriteIcon(true);
        CollectionManager.collectionCache.put(prefixImcpId(beautyItem.getBeautyItemId()));
        new ActionStatistic.Builder().addType(StatisticRecordAction.store)
                .addId(beautyItem.getBeautyItemId())
                .addPty(StatisticPageType.article.toString())
                .addSrc(getIntent().getStringExtra("ifeng.page.attribute.src"))
                .builder().runStatistics();
        likeButton.setClickable(true);
    }

    @Override
    public final void onReceiveNotification() {
        super.onReceiveNotification();
        likeButton.setClickable(true);
    }

    @Override
    public final void onLoadData() {
        super.onLoadData();
        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.ic_remove,R.string.uncollect_success,R.string.uncollect_success_sub);
        setFavoriteIcon(false);
        CollectionManager.collectionCache.remove(prefixImcpId(beautyItem.getBeautyItemId()));
        likeButton.setClickable(true);
    }

    @Override
    public final void onSubmit() {
        super.onSubmit();
        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.ic_remove,R.string.uncollect_success,R.string.uncollect_success_sub);
        setFavoriteIcon(false);
        CollectionManager.collectionCache.remove(prefixImcpId(beautyItem.getBeautyItemId()));
        likeButton.setClickable(true);
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, CommentsData> imageRequest) {
        if (this.isFinishing()) {
            return;
        }
        // Only a response with status 512 and flag 258 and non-null data can take the cached
        // shortcut below.
        if (null != imageRequest && 512 == imageRequest.getStatus() &&
                258 == imageRequest.getFlag()) {
            if (null != imageRequest.getData()) {
                commentsData = imageRequest.getData();
                if (commentsData != null) {
                    //关于评论缓存
                    boolean isFresh = !IfengNewsApp.getInstance().getHttpManager().getDiskCache().isExpired(imageRequest.getUrl().toString(), 600000L);
                    // If online and the disk cache entry for this URL is younger than 600000 ms
                    // (ten minutes), the cached copy is fetched, which delivers a result again,
                    // and this call stops.
                    if (NetworkUtil.isConnected() && isFresh) {
                        CommentsManager.fetchCached(imageRequest.getUrl().toString(), this);
                        return;
                    }
                }
            }
        }

        final AllComments comments = imageRequest.getData().getComments();
        ArrayList<Comment> newComments = comments.getNewest();
        if (null == newComments) {
            newComments = new ArrayList<Comment>();
        }
        if (!isFinishing() && refreshing) {
            if (newestComments.size() > 0) {
                newestComments.clear();
            }
            if (hottestComments.size() > 0) {
                hottestComments.clear();
            }
            commentsData = imageRequest.getData();
            // When the server sends no hottest list, the just-cleared list adds its own empty
            // contents, so nothing is added.
            hottestComments.addAll(null == imageRequest.getData().getComments().getHottest() ? hottestComments : imageRequest.getData().getComments().getHottest());
            newestComments.addAll(null == newComments ? newestComments : newComments);
            if (hottestComments != null && newestComments != null) {
                int hotSize = hottestComments.size();
                int newSize = newestComments.size();
                int size = Math.max(hotSize, newSize);
                // Every hot and newest comment is stamped with the item id; the loop runs to the
                // longer list, so with 3 hot and 10 newest, indexes 3 to 9 touch only the newest
                // list.
                for (int i = 0; i < size; i++) {
                    if (hotSize > i) {
                        hottestComments.get(i).setDocId(beautyItem.getBeautyItemId());
                    }
                    if (newSize > i) {
                        newestComments.get(i).setDocId(beautyItem.getBeautyItemId());
                    }
                }
            }
            if (cachedComments.size() > 0 && newestComments.size() > 0) {
                // Drops each cached comment that compareTo reports equal to a fetched newest
                // comment, so it is not shown twice. The iterator's remove keeps the outer loop
                // valid while it deletes.
                for (Iterator itCached = cachedComments.iterator(); itCached.hasNext(); ) {
                    Comment cachedComment = (Comment) itCached.next();
                    cachedComment.setDocId(beautyItem.getBeautyItemId());
                    for (int i = 0; i < newestComments.size(); i++) {
                        int compareTo = cachedComment.compareTo(newestComments.get(i));
                        if (compareTo == 0) {
                            itCached.remove();
                            break;
                        }
                    }
                }
            }

            if(! footerAdded) {
                footerAdded = true;
                LinearLayout emptyFooter = new LinearLayout(this);
                // Blank footer as tall as the bottom toolbar, so the last comment is not hidden
                // behind the toolbar.
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.FILL_PARENT,
                    bottomToolbar.getHeight());
                emptyFooter.setLayoutParams(lp);
                listView.addFooterView(emptyFooter);
            }
            // A count of 0 forces the join count to 0. For example, count 0 with join_count 5
            // hides the badge.
            int joinCount = (0 == imageRequest.getData().getCount()) ? 0 : imageRequest.getData().getJoin_count();
            if (joinCount > 0) {
                commentCountView.setVisibility(View.VISIBLE);
                commentCountView.setText(String.valueOf(joinCount));
            } else {
                commentCountView.setVisibility(View.GONE);
            }
            if (!cachedComments.isEmpty()) {
                // Cached comments go first, and both counters grow by their number.
                newestComments.addAll(0, cachedComments);
                commentsData.setCount(commentsData.getCount() + cachedComments.size());
                commentsData.setJoin_count(commentsData.getJoin_count() + cachedComments.size());
            }

            if (localComments != null && !localComments.isEmpty()) {
                // Local comments are added at index 0 after the cached ones, so they end up above
                // them at the very top.
                newestComments.addAll(0, localComments);
                commentsData.setCount(commentsData.getCount() + localComments.size());
                commentsData.setJoin_count(commentsData.getJoin_count() + localComments.size());
            }
            commentAdapter.notifyDataSetChanged();
            // The next load asks for the following page; refreshing stays true until
            // clearRefreshing resets it.
            pageIndex++;
        } else if (!isFinishing() && !refreshing && newComments.size() > 0) {
            int joinCount = (0 == imageRequest.getData().getCount()) ? 0 : imageRequest.getData().getJoin_count();
            // On later pages the badge is filled only if it is still empty, so the count from the
            // first page is kept.
            if (joinCount > 0 && commentCountView.getText() != null && TextUtils.isEmpty(commentCountView.getText().toString())) {
                commentCountView.setVisibility(View.VISIBLE);
                commentCountView.setText(String.valueOf(joinCount));
            }
            loadingFooter.setVisibility(View.GONE);
            if (newComments.size() > 0) {
                int size = newComments.size();
                for (int i = 0; i < size; i++) {
                    newComments.get(i).setDocId(beautyItem.getBeautyItemId());
                }
            }
            newestComments.addAll(newComments);
            // Sets the same list object again before notifying the adapter.
            commentAdapter.setNetizenComments(newestComments);
            commentAdapter.notifyDataSetChanged();
            pageIndex++;
        } else if (!isFinishing() && !refreshing && newComments.size() == 0) {
            loadingFooter.setVisibility(View.GONE);
            // An empty later page ends paging: the loading footer goes away and noMoreComments is
            // set.
            listView.removeFooterView(loadingFooter);
            commentAdapter.notifyDataSetChanged();
            if (!commentAdapter.isEmpty()) {
                // The "no more comments" toast appears only when the list already shows something.
                showToast("无更多评论");
            }
            noMoreComments = true;
        }
        loading = false;

        // The first page of a screen opened for commenting moves the list to position 2.
        if (refreshing && openCommentDirectly) {
            listView.setSelection(2);
        }
    }

    @Override
    public final void onFailure(DataRequest<?, ?, CommentsData> pImgRequest) {
        if (this.isFinishing()) {
            return;
        }
        if(! footerAdded) {
            footerAdded = true;
            LinearLayout emptyFooter = new LinearLayout(this);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                bottomToolbar.getHeight());
            emptyFooter.setLayoutParams(lp);
            listView.addFooterView(emptyFooter);
        }
        if (!refreshing) {
            listView.removeFooterView(loadingFooter);
            listView.scrollTo(0, 0);
            showToast("载入失败，请重试");
        }
        loading = false;
    }

    @Override
    public final void onComplete(DataRequest<?, ?, CommentsData> imageRequest) {
        if (imageRequest.getData().getComments() == null) {
            imageRequest.setResult(null);
        } else {
            if (null == cachedComments) {
                // Only the first call reads the DAO; later pages keep the list already loaded.
                cachedComments = CommentDao.getInstance().getCommentsByDocId(beautyItem.getBeautyItemId());
            }
            CommentsData commentsData = imageRequest.getData();
            AllComments comments = imageRequest.getData().getComments();
            if (comments.getHottest() != null) {
                for (Comment comment : comments.getHottest()) {
                    if (comment != null && comment.getParent() != null && comment.getParent().size() > 1) {
                        // Reverses the chain order; a chain [a, b, c] becomes [c, b, a].
                        Collections.reverse(comment.getParent());
                    }
                }
            }
            if (comments.getNewest() != null) {
                for (Comment comment : comments.getNewest()) {
                    if (comment != null && comment.getParent() != null && comment.getParent().size() > 1) {
                        Collections.reverse(comment.getParent());
                    }
                }
            }
            commentsData.setComments(comments);
        }
    }

    @Override
    public void onResult(int resultCode) {
        // A result code of 2 closes this screen like the back key.
        if (resultCode == 2) {
            onBackPressed();
        }
    }

    public void buttonOnClick(View view) {
        if (view == backButton) {
            onBackPressed();
        } else if (view == likeButton) {
            // Collecting needs the item, a network connection and a logged-in user; otherwise the
            // code shows a toast or does nothing.
            if (null != beautyItem) {
                if (!NetworkUtil.isConnected()) {
                    ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.ic_unconnect,
                            R.string.none_net, R.string.none_net_sub);
                } else {
                    boolean loggedIn = IfengBottomToolbar.requireLogin(this, beautyItem.getBeautyItemId());
                    if (loggedIn) {
                        // Stays disabled until one of the overridden callbacks above makes it
                        // clickable again.
                        likeButton.setClickable(false);
                        String docId = prefixImcpId(beautyItem.getBeautyItemId());
                        // When isNonEmptyString accepts the prefixed id, only that id is sent with
                        // the flag true; otherwise a JSON description of the item is sent without
                        // it.
                        if (isNonEmptyString(docId)) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("guid", UserAccountPrefs.getInstance().getString("uid"));
                            map.put("token", UserAccountPrefs.getInstance().getString("token"));
                            map.put("docid", docId);
                            this.submitParams(map, true);
                        } else {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("guid", UserAccountPrefs.getInstance().getString("uid"));
                            map.put("token", UserAccountPrefs.getInstance().getString("token"));
                            String data = buildCollectionJson();
                            map.put("data", data);
                            submitParams(map);
                        }
                    }
                }
            } else {
                showToast("此功能不可用");
            }
        } else if (view == commentButton) {
            openCommentPanel();
        } else if (view == shareButton) {
            shareArticle();
        } else if (view == jumpToCommentsButton) {
            // Moves the list to position 3, past the header rows.
            listView.setSelection(3);
        } else if (view == sendButton) {
            boolean loggedIn = IfengBottomToolbar.requireLogin(this, beautyItem.getBeautyItemId());
            if (!loggedIn) {
                return;
            }
            if (!NetworkUtil.isConnected()) {
                ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.ic_unconnect,
                        R.string.none_net, R.string.none_net_sub);
                return;
            }
            String content = commentInput.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                content = content.trim();
            }
            if (TextUtils.isEmpty(content)) {
                ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.ic_unconnect,
                        R.string.content_empty, R.string.content_empty_sub);
                return;
            }
            String quoteId = replyTarget != null ? replyTarget.getComment_id() : "";
            final Comment quotedCommnent = replyTarget;
            // The input is read and trimmed a second time before posting.
            content = commentInput.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                content = content.trim();
            }
            if (TextUtils.isEmpty(content)) {
                ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.ic_unconnect,
                        R.string.content_empty, R.string.content_empty_sub);
            } else {
                // A reply target records a follow statistic, and a new comment records a reply
                // statistic.
                StatisticPageType type = replyTarget != null ? StatisticPageType.follow : StatisticPageType.reply;
                toggleCommentPanel(false);
                StatisticUtil.recordAction(StatisticRecordAction.action, "type=" +
                        type);
                // Angle brackets are replaced by spaces before posting; addLocalComment later
                // shows this same text.
                commentContent = content.replaceAll("<", " ").replaceAll(">", " ");
                // At most six comments per minute
                if (AppConfig.commentTimes.size() >= 6) {
                    // AppConfig.commentTimes holds post times, oldest first. With six times
                    // recorded at 0 to 50 s, a post at 55 s is refused because the oldest is under
                    // 60000 ms old. A post at 61 s drops the oldest and goes on.
                    if (System.currentTimeMillis() - AppConfig.commentTimes.get(0).longValue() < 60000L) {
                        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.ic_unconnect,
                                R.string.comment_release_error, R.string.comment_release_error_sub);
                        toggleCommentPanel(false);
                        return;
                    }
                    AppConfig.commentTimes.remove(0);
                }
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("quoteId", quoteId);
                map.put("titleStr", beautyItem.getTitle());
                map.put("docUrl", beautyItem.getCommentsUrl());
                map.put("content", commentContent);
                map.put("docId", beautyItem.getBeautyItemId());
                // The skey is produced by the comments manager from the title and the comments
                // URL.
                map.put("skey", commentsManager.generateSkey(beautyItem.getTitle(), beautyItem.getCommentsUrl()));
                map.put("type", beautyItem.getType());
                map.put("linkUrl", beautyItem.getBeautyDetailUrl());
                // The callback gets the quoted comment captured above, because replyTarget is
                // reset after a successful local add.
                commentsManager.postComment(map, new CommentPostCallback(this, quotedCommnent));
            }
            toggleCommentPanel(false);
        } else if (view == commentCancelButton) {
            toggleCommentPanel(false);
        }
    }

    /**
     * Opens the full comment list of this item, as the article detail does.
     */
    public void showMoreComments() {
        // Does nothing when there is no item or its comments URL is empty.
        if (null != beautyItem && !TextUtils.isEmpty(beautyItem.getCommentsUrl())) {
            Intent intent = new Intent(this, CommentsActivity.class);
            intent.putExtra("URL", beautyItem.getCommentsUrl());
            intent.putExtra("docId", beautyItem.getBeautyItemId());
            intent.putExtra("title", beautyItem.getTitle());
            startActivity(intent);
        }
    }

    public final void openCommentPanel() {
        // Needs a network connection, and without an item it does nothing.
        if (!NetworkUtil.isConnected()) {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.ic_unconnect,
                    R.string.none_net, R.string.none_net_sub);
        } else if (null != beautyItem) {
            toggleCommentPanel(true);
        }
    }

    @Override
    public final void shareArticle() {
        if (null != beautyItem) {
            ArrayList<String> pics = new ArrayList<String>();
            pics.add(beautyItem.getThumbnailUrl());
            // The thumbnail is the only picture passed to the share dialog.
            ExtendedShareHelper shareDialog = new ExtendedShareHelper(this, new ShareMessageHandler(this), beautyItem.getShareUrl(), beautyItem.getShareTitle(), beautyItem.getContent(), pics, beautyItem.getBeautyItemId(), StatisticPageType.article, ArticleType.other);
            shareDialog.show(this);
        }
    }

    /**
     * Builds the user's just-posted comment from the stored nickname, avatar and commentContent.
     * It puts the comment at the top of both the local and newest lists and raises the counts by
     * one. It also logs the post time for the six-per-minute limit and clears the reply target. It
     * does nothing when the item or its id is missing.
     */
    public static void addLocalComment(BeautyDetailAcitivty acitivty, Comment parentComment) {
        if (null != acitivty.beautyItem &&
                !TextUtils.isEmpty(acitivty.beautyItem.getBeautyItemId())) {
            Comment localComment = new Comment();
            if (parentComment != null && parentComment.getParent() != null) {
                // ArrayList.clone makes a shallow copy, so appending the quoted comment below does
                // not change the quoted comment's own chain. No chain is built when the quoted
                // comment has a null parent list.
                localComment.setParent((ArrayList<ParentComment>) parentComment.getParent().clone());
                ParentComment pComment = new ParentComment();
                pComment.setIp_from(parentComment.getIp_from());
                pComment.setComment_contents(parentComment.getComment_contents());
                pComment.setUname(parentComment.getUname());
                pComment.setExt2(parentComment.getExt2());
                localComment.getParent().add(pComment);
            }
            String name = UserAccountPrefs.getInstance().getString("nickname");
            if (TextUtils.isEmpty(name)) {
                // A missing nickname falls back to "anonymous".
                name = "匿名";
            }
            String userface = UserAccountPrefs.getInstance().getString("thumbnails");
            localComment.setIp_from(name);
            if (!TextUtils.isEmpty(userface)) {
                localComment.setUserFace(userface);
            }
            localComment.setComment_contents(acitivty.commentContent);
            localComment.setSendComment(true);
            localComment.setCurrentTime(System.currentTimeMillis());
            localComment.setDocId(acitivty.beautyItem.getBeautyItemId());
            localComment.setExt2(name);
            if (acitivty.localComments == null) {
                acitivty.localComments = new ArrayList<Comment>();
            }
            acitivty.localComments.add(0, localComment);
            acitivty.newestComments.add(0, localComment);
            if (null != acitivty.commentsData) {
                acitivty.commentsData.setJoin_count(acitivty.commentsData.getJoin_count() + 1);
                acitivty.commentsData.setCount(acitivty.commentsData.getCount() + 1);
            }
            acitivty.commentAdapter.notifyDataSetChanged();
            // The timestamp the rate check in buttonOnClick reads.
            AppConfig.commentTimes.add(System.currentTimeMillis());
            acitivty.replyTarget = null;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled;
        try {
            // The gesture helper sees each event first; an event it consumes never reaches the
            // views, and an IllegalArgumentException counts as not handled.
            if (null == gestureDetector || !gestureDetector.onTouchEvent(ev)) {
                handled = super.dispatchTouchEvent(ev);
            }else {
                handled = true;
            }
        }catch (IllegalArgumentException e){
            handled = false;
        }
        return handled;
    }

    @Override
    public void finish() {
        super.finish();
        // Sets a global flag read by the statistics utility.
        StatisticUtil.finished = true;
        if (localComments != null && !localComments.isEmpty()) {
            // Only started when comments were posted on this screen; the runnable gets this
            // activity.
            Thread thread = new Thread(new CacheClearRunnable(this));
            thread.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (null != contentImage) {
            // Drops the image drawable before the activity is destroyed.
            contentImage.setImageDrawable(null);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imManager = (InputMethodManager) getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        imManager.hideSoftInputFromWindow(commentInput.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        // Back first closes an open comment panel; it leaves the screen only when the panel is
        // hidden.
        if (null != commentPanel && commentPanel.getVisibility() == View.VISIBLE) {
            toggleCommentPanel(false);
        } else {
            finish();
            overridePendingTransition(R.anim.news_detail_enter_anim, R.anim.news_detail_exit_anim);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item != null && item instanceof Comment) {
            Comment comment = (Comment) item;
            if (commentPanel.getVisibility() == View.GONE) {
                popupShowing = true;
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int top = view.getTop();
                int x = 0;
                int y = popupHeight + popupOffset;
                View contentView = null;
                // With popupHeight 181 and arrowMargin 36, a row whose top is 400 gets the popup
                // above it at y 364. A row whose top is 100 uses the bottom-style layout at y 181
                // plus popupOffset.
                if (top > popupHeight - popupArrowMargin) {
                    y = top - popupArrowMargin;
                    contentView = LayoutInflater.from(this).inflate(R.layout.comment_detail_long_click_popup_window_layout, null);
                } else {
                    contentView = LayoutInflater.from(this).inflate(R.layout.comment_detail_long_click_popup_window_layout_bottom_style, null);
                }
                ImageView forwardView = (ImageView) contentView.findViewById(R.id.forward_comment);
                ImageView replyView = (ImageView) contentView.findViewById(R.id.reply_comment);
                ImageView shareView = (ImageView) contentView.findViewById(R.id.share_comment);
                ImageView copyView = (ImageView) contentView.findViewById(R.id.copy_comment);
                PopupWindow popupWindow = new PopupWindow(contentView, popupWidth, popupHeight);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(2131361835));
                // Alpha 150 of 255 makes the background partly see-through.
                popupWindow.getBackground().setAlpha(150);
                // A focusable popup takes touches and the back key while it is shown.
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.popup_window_animation);
                contentView.startAnimation(anim);
                copyView.setOnClickListener(new BeautyCommentCopyListener(this, comment, popupWindow));
                forwardView.setOnClickListener(new CommentSubmitClickListener(this, popupWindow, comment));
                replyView.setOnClickListener(new CommentReplyClickListener(this, popupWindow, comment, view));
                shareView.setOnClickListener(new ShareClickListener(this, popupWindow));
            }
        }
    }

    /**
     * Upvotes a comment once: a comment already upvoted only gets a toast and its clicked flag
     * cleared. Otherwise an animated tip pops up over the like count and the like request is sent.
     */
    public final void upvoteComment(Comment comment, View view) {
        if (null != comment) {
            StatisticUtil.recordAction(StatisticRecordAction.action, "type="
                    + StatisticPageType.support);
            if (comment.isUped()) {
                showToast(getString(R.string.comment_like_already));
                comment.setClicked(false);
            } else {
                LayoutInflater lif = LayoutInflater.from(this);
                View content = lif.inflate(R.layout.popup_window_tip, null);
                PopupWindow popupWindow = new PopupWindow(content);
                ImageView mImageView = (ImageView) content.findViewById(R.id.up_tag_image);
                popupWindow.setWidth(-2);
                int[] location = new int[2];
                // A local height of 100 px for the tip, separate from the field of the same name.
                int popupHeight = 100;
                TextView likeCountView = ((TextView) view.findViewById(R.id.like_count));
                likeCountView.getLocationInWindow(location);
                int x = location[0] + (likeCountView.getWidth()) / 2;
                // The tip's bottom edge lines up with the bottom of the like count. If that view's
                // top is at 500 and it is 40 tall, the tip spans 440 to 540, starting at its
                // horizontal center.
                int y = location[1] - popupHeight;
                popupWindow.setHeight(popupHeight);
                popupWindow.showAtLocation(view, Gravity.TOP
                        | Gravity.LEFT, x, y + likeCountView.getHeight());
                int anim = R.anim.popup_window_animation_translated;
                Animation animation = AnimationUtils.loadAnimation(this, anim);
                mImageView.startAnimation(animation);
                // The listener fades the tip out when the animation ends.
                animation.setAnimationListener(new PopupFadeOutListener(this, popupWindow, mImageView));
                if (null != commentsManager) {
                    // Sent only when a comments manager exists; the callback gets the comment to
                    // update.
                    commentsManager.likeComment(
                            beautyItem.getCommentsUrl(), comment.getComment_id(),
                            new CommentLikeCallback(this, comment));
                }
            }
        }
    }

}
