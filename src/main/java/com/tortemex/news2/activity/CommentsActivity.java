package com.tortemex.news2.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tortemex.news2.AdvConstant;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.AllComments;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.CommentsData;
import com.tortemex.news2.bean.ParentComment;
import com.tortemex.news2.util.CommentsManager;
import com.tortemex.news2.util.StatisticUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AdHelper;
import unnamed.ApiUrls;
import unnamed.CommentCopyClickListener;
import unnamed.CommentLengthLimitWatcher;
import unnamed.CommentListAdapter;
import unnamed.CommentPopupClickListener;
import unnamed.CommentPostCallback2;
import unnamed.CommentReplyClickListener2;
import unnamed.CommentShareClickListener;
import unnamed.CommentUpvoteCallback;
import unnamed.CommentsAdLoadCallback;
import unnamed.CommentsAnimationEndListener;
import unnamed.CommentsClearRunnable;
import unnamed.CommentsCloseClickListener;
import unnamed.CommentsDialogCancelListener;
import unnamed.CommentsDisabledClickListener;
import unnamed.CommentsFinishClickListener;
import unnamed.CommentsFlingGestureListener;
import unnamed.CommentsFocusLostListener;
import unnamed.CommentsItemClickListener;
import unnamed.CommentsLoadMoreListener;
import unnamed.CommentsRetryClickListener;
import unnamed.CommentsScrollListener;
import unnamed.CommentsToggleClickListener;
import unnamed.CommentsToolbarClickListener;
import unnamed.CommentsTouchListener;
import unnamed.CommentDao;
import unnamed.DataRequest;
import unnamed.InputMethodUtil;
import unnamed.LoadListener;
import unnamed.ExtendedShareHelper;
import unnamed.ShareMessageHandler;
import unnamed.ToastHelper;
import unnamed.UserAccountPrefs;

/**
 * 跟帖页: the hottest and newest comments of one document, page by page from the comments server,
 * with an input panel to post a comment or reply, and a popup per comment to upvote, reply, share
 * or copy it.
 */
public class CommentsActivity extends AppBaseActivity implements LoadListener<CommentsData> {

    /** At most this many posts a minute; more are refused with a toast. */
    private static final int POSTS_PER_MINUTE = 6;

    private String commentsUrl;
    private String commentType;
    private String docTitle;
    private String wwwUrl;
    private String documentId;
    private boolean fromTopic;
    private boolean showDocTitle;
    private String thumbnail;
    private String shareUrl;
    private String shareContent;
    private String articleType;
    private String commentSource;

    private ListView listView;
    private View footerView;
    private View loadingView;
    private View retryView;
    private View emptyView;
    private View endTip;
    private View inputPanel;
    private EditText inputEdit;
    private PopupWindow popup;
    private ProgressDialog loadingDialog;
    private ToastHelper toastHelper;
    private GestureDetector gestureDetector;
    private CommentListAdapter adapter;
    private final CommentsManager loader = new CommentsManager();

    private final ArrayList<Comment> hottest = new ArrayList<Comment>();
    private final ArrayList<Comment> newest = new ArrayList<Comment>();
    /** Comments posted from here that the server list does not show yet; saved on leaving. */
    private final ArrayList<Comment> pendingComments = new ArrayList<Comment>();
    /** Comments saved by earlier visits that the server list does not show yet. */
    private final ArrayList<Comment> storedComments = new ArrayList<Comment>();

    private int page = 1;
    private boolean loading;
    private boolean endReached;
    private boolean refreshing = true;
    private boolean posting;
    private boolean replyMode;
    private Comment replyTarget;
    private String commentContent;
    private int scrollState;
    private int touchY;

    /**
     * Opens the comments of a document. commentsUrl is the document url the comments server keys
     * them by; the share fields are used when a posted comment is shared.
     */
    public static void start(Context context, String commentsUrl, String commentType, String title, String wwwUrl,
            String documentId, boolean fromTopic, boolean showDocTitle, String thumbnail, String shareUrl,
            String shareContent, String action, String articleType, String commentSource) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.setAction(action);
        intent.putExtra("URL", commentsUrl);
        intent.putExtra("commentType", commentType);
        intent.putExtra("title", title);
        intent.putExtra("wwwUrl", wwwUrl);
        intent.putExtra("docId", documentId);
        intent.putExtra("fromTopic", fromTopic);
        intent.putExtra("showDocTitle", showDocTitle);
        intent.putExtra("thumbnail", thumbnail);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra("articleType", articleType);
        intent.putExtra("commentSource", commentSource);
        intent.putExtra("ifeng.page.attribute.ref", documentId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Context context, String commentsUrl, String title, String wwwUrl, String documentId,
            boolean fromTopic, boolean showDocTitle, String thumbnail, String shareUrl, String action,
            String articleType) {
        start(context, commentsUrl, null, title, wwwUrl, documentId, fromTopic, showDocTitle, thumbnail, shareUrl,
                null, action, articleType, null);
    }

    public static void launch(Context context, String commentsUrl, String commentType, String title, String wwwUrl,
            String documentId, boolean fromTopic, boolean showDocTitle, String thumbnail, String shareUrl,
            String shareContent, String action, String articleType, String commentSource) {
        start(context, commentsUrl, commentType, title, wwwUrl, documentId, fromTopic, showDocTitle, thumbnail,
                shareUrl, shareContent, action, articleType, commentSource);
    }

    public static void launch(Context context, String commentsUrl, String title, String wwwUrl, String documentId,
            boolean fromTopic, boolean showDocTitle, String thumbnail, String shareUrl, String action,
            String articleType) {
        start(context, commentsUrl, title, wwwUrl, documentId, fromTopic, showDocTitle, thumbnail, shareUrl, action,
                articleType);
    }

    public static void launch(Context context, String commentsUrl, String commentType, String title, String wwwUrl,
            String documentId, String action, String articleType) {
        start(context, commentsUrl, commentType, title, wwwUrl, documentId, false, false, null, null, null, action,
                articleType, null);
    }

    public static void startComments(Context context, String commentsUrl, String title, String wwwUrl,
            String documentId, boolean fromTopic, boolean showDocTitle, String thumbnail, String shareUrl,
            String action, String articleType) {
        start(context, commentsUrl, title, wwwUrl, documentId, fromTopic, showDocTitle, thumbnail, shareUrl, action,
                articleType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        commentsUrl = intent.getStringExtra("URL");
        commentType = intent.getStringExtra("commentType");
        docTitle = intent.getStringExtra("title");
        wwwUrl = intent.getStringExtra("wwwUrl");
        documentId = intent.getStringExtra("docId");
        fromTopic = intent.getBooleanExtra("fromTopic", false);
        showDocTitle = intent.getBooleanExtra("showDocTitle", false);
        thumbnail = intent.getStringExtra("thumbnail");
        shareUrl = intent.getStringExtra("shareUrl");
        shareContent = intent.getStringExtra("shareContent");
        articleType = intent.getStringExtra("articleType");
        commentSource = intent.getStringExtra("commentSource");
        if (TextUtils.isEmpty(wwwUrl)) {
            wwwUrl = commentsUrl;
        }
        if (TextUtils.isEmpty(shareUrl)) {
            shareUrl = wwwUrl;
        }

        setContentView(R.layout.activity_comments);
        toastHelper = ToastHelper.getInstance();
        gestureDetector = new GestureDetector(this, new CommentsFlingGestureListener(this));

        if (showDocTitle && !TextUtils.isEmpty(docTitle)) {
            ((TextView) findViewById(R.id.comments_title)).setText(docTitle);
        }
        findViewById(R.id.comments_back).setOnClickListener(new CommentsFinishClickListener(this));
        findViewById(R.id.comments_title_bar).setOnClickListener(new CommentsToggleClickListener(this));
        listView = (ListView) findViewById(R.id.comments_list);
        loadingView = findViewById(R.id.comments_loading);
        retryView = findViewById(R.id.comments_retry);
        emptyView = findViewById(R.id.comments_empty);
        endTip = findViewById(R.id.comments_end_tip);
        inputPanel = findViewById(R.id.comments_input_panel);
        inputEdit = (EditText) findViewById(R.id.comments_input);

        TextView footer = new TextView(this);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 20, 0, 20);
        footer.setText("正在加载...");
        footerView = footer;

        adapter = new CommentListAdapter(this);
        adapter.setHotComments(hottest);
        adapter.setNetizenComments(newest);
        listView.setAdapter(adapter);
        if (ApiUrls.adEnabled) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("select", "adPosition");
            params.put("position", AdvConstant.COMMENT_AD);
            AdHelper.requestAds(params, new CommentsAdLoadCallback(this));
        }
        listView.setOnItemClickListener(new CommentsItemClickListener(this));
        listView.setOnScrollListener(new CommentsScrollListener(this));
        listView.setOnTouchListener(new CommentsTouchListener(this));
        retryView.setOnClickListener(new CommentsRetryClickListener(this));

        inputEdit.addTextChangedListener(new CommentLengthLimitWatcher(this));
        inputEdit.setOnFocusChangeListener(new CommentsFocusLostListener(this));
        findViewById(R.id.comments_send).setOnClickListener(new CommentsToolbarClickListener(this));
        findViewById(R.id.comments_rules).setOnClickListener(new CommentsCloseClickListener(this));
        View write = findViewById(R.id.comments_write);
        if (TextUtils.isEmpty(commentsUrl)) {
            write.setOnClickListener(new CommentsDisabledClickListener(this));
        } else {
            write.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setReplyMode(false);
                    replyTarget = null;
                    showInput();
                }
            });
        }

        ArrayList<Comment> stored = TextUtils.isEmpty(documentId) ? null
                : CommentDao.getInstance().getCommentsByDocId(documentId);
        if (stored != null) {
            storedComments.addAll(stored);
        }
        reload();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!pendingComments.isEmpty()) {
            new Thread(new CommentsClearRunnable(this)).start();
        }
    }

    /** Loads the first page again, showing the loading view in place of the retry view. */
    public void reload() {
        retryView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        if (hottest.isEmpty() && newest.isEmpty()) {
            loadingView.setVisibility(View.VISIBLE);
        }
        new CommentsLoadMoreListener(this).onRefresh();
    }

    public void showMessage(String message) {
        toastHelper.showText(message);
    }

    public void setReplyMode(boolean replyMode) {
        this.replyMode = replyMode;
    }

    public boolean isReplyMode() {
        return replyMode;
    }

    // ---- loading ----

    @Override
    public void onComplete(DataRequest<?, ?, CommentsData> request) {
    }

    @Override
    public void onSuccess(DataRequest<?, ?, CommentsData> request) {
        loading = false;
        if (isFinishing()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        CommentsData data = request.getResult();
        AllComments comments = data == null ? null : data.getComments();
        ArrayList<Comment> hot = comments == null ? null : comments.getHottest();
        ArrayList<Comment> fresh = comments == null ? null : comments.getNewest();
        if (refreshing) {
            hottest.clear();
            newest.clear();
            endReached = false;
            if (hot != null) {
                hottest.addAll(hot);
            }
        }
        if (fresh != null) {
            for (Comment comment : fresh) {
                if (!containsSame(newest, comment)) {
                    newest.add(comment);
                }
            }
        }
        keepUnlisted(storedComments);
        keepUnlisted(pendingComments);
        if (fresh == null || fresh.isEmpty()) {
            endReached = true;
            if (!refreshing) {
                page--;
                endTip.setVisibility(View.VISIBLE);
            }
        }
        if (listView.getFooterViewsCount() != 0) {
            listView.removeFooterView(footerView);
        }
        if (!endReached) {
            listView.addFooterView(footerView);
            footerView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(hottest.isEmpty() && newest.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(DataRequest<?, ?, CommentsData> request) {
        loading = false;
        if (isFinishing()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        footerView.setVisibility(View.GONE);
        if (refreshing) {
            if (hottest.isEmpty() && newest.isEmpty()) {
                retryView.setVisibility(View.VISIBLE);
            }
        } else if (page > 1) {
            page--;
        }
    }

    /** A comment sent from here leaves its list once the server lists it, else it heads the list. */
    private void keepUnlisted(ArrayList<Comment> sent) {
        for (int i = sent.size() - 1; i >= 0; i--) {
            Comment comment = sent.get(i);
            if (containsSame(newest, comment)) {
                if (!newest.contains(comment)) {
                    sent.remove(i);
                }
            } else if (refreshing) {
                newest.add(0, comment);
            }
        }
    }

    private static boolean containsSame(ArrayList<Comment> list, Comment comment) {
        for (Comment listed : list) {
            if (listed == comment || listed.compareTo(comment) == 0) {
                return true;
            }
        }
        return false;
    }

    /** The list url of the current page. */
    public static String getCommentsUrl(CommentsActivity activity) {
        return String.format(ApiUrls.COMMENTS_LIST_URL, encode(activity.commentsUrl), activity.page);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    public static Class<?> getBeanClass(CommentsActivity activity) {
        return CommentsData.class;
    }

    /** The list is always read from the network so that a posted comment shows on reload. */
    public static int getLoadFlag(CommentsActivity activity) {
        return DataRequest.FLAG_NETWORK_ONLY;
    }

    public static CommentsManager getLoader(CommentsActivity activity) {
        return activity.loader;
    }

    public static ListView getListView(CommentsActivity activity) {
        return activity.listView;
    }

    public static View getFooterView(CommentsActivity activity) {
        return activity.footerView;
    }

    public static CommentListAdapter getAdView(CommentsActivity activity) {
        return activity.adapter;
    }

    /** Called right before each page load: a refresh starts over, else the next page is added. */
    public static void setRefreshing(CommentsActivity activity, boolean refreshing) {
        activity.refreshing = refreshing;
        activity.loading = true;
    }

    public static void resetPage(CommentsActivity activity) {
        activity.page = 1;
        activity.endReached = false;
        activity.endTip.setVisibility(View.GONE);
    }

    public static void increasePage(CommentsActivity activity) {
        activity.page++;
    }

    public static boolean isLoading(CommentsActivity activity) {
        return activity.loading;
    }

    public static boolean isEndReached(CommentsActivity activity) {
        return activity.endReached;
    }

    public static void hideEndTip(CommentsActivity activity) {
        activity.endTip.setVisibility(View.GONE);
    }

    public static int getScrollState(CommentsActivity activity) {
        return activity.scrollState;
    }

    public static void setScrollState(CommentsActivity activity, int scrollState) {
        activity.scrollState = scrollState;
    }

    /** The "more" row of the list loads the next page. */
    public void showMoreComments() {
        if (loading || endReached) {
            return;
        }
        increasePage(this);
        footerView.setVisibility(View.VISIBLE);
        setRefreshing(this, false);
        loader.startLoading(getCommentsUrl(this), getBeanClass(this), this, getLoadFlag(this));
    }

    // ---- input and posting ----

    private void showInput() {
        if (replyMode && replyTarget != null) {
            inputEdit.setHint("回复 " + nameOf(replyTarget) + ":");
        } else {
            inputEdit.setHint("在这里留言");
        }
        inputPanel.setVisibility(View.VISIBLE);
        inputEdit.requestFocus();
        InputMethodUtil.toggleSoftInput(getApplicationContext(), inputEdit, true);
    }

    private static String nameOf(Comment comment) {
        if (!TextUtils.isEmpty(comment.getExt2())) {
            return comment.getExt2();
        }
        return TextUtils.isEmpty(comment.getUname()) ? "凤凰网友" : comment.getUname();
    }

    public static void hideSoftInput(CommentsActivity activity) {
        activity.inputPanel.setVisibility(View.GONE);
        InputMethodUtil.toggleSoftInput(activity.getApplicationContext(), activity.inputEdit, false);
    }

    public static View getInputPanel(CommentsActivity activity) {
        return activity.inputPanel;
    }

    public static EditText getInputEdit(CommentsActivity activity) {
        return activity.inputEdit;
    }

    /** Reads the typed text: trimmed, with angle brackets turned into spaces. */
    public static void prepareComment(CommentsActivity activity) {
        String text = activity.inputEdit.getText().toString().trim();
        activity.commentContent = text.replaceAll("<", " ").replaceAll(">", " ");
    }

    public static String getCommentContent(CommentsActivity activity) {
        return activity.commentContent;
    }

    public static void replyComment(CommentsActivity activity, Comment comment) {
        activity.replyTarget = comment;
        activity.showInput();
    }

    /**
     * Posts the comment, or the reply when a reply target is set. Empty text and a seventh post
     * within a minute are refused with a toast.
     */
    public void sendComment(String content) {
        if (TextUtils.isEmpty(content)) {
            toastHelper.showIconWithTitleAndSubtitleRes(R.drawable.new_toast, R.string.empty_comment,
                    R.string.empty_comment_hint);
            return;
        }
        if (posting) {
            return;
        }
        if (ApiUrls.postFailureTimes.size() >= POSTS_PER_MINUTE) {
            if (System.currentTimeMillis() - ApiUrls.postFailureTimes.get(0) < 60000L) {
                toastHelper.showIconWithTitleAndSubtitleRes(R.drawable.new_toast, R.string.content_too_repeat,
                        R.string.content_too_repeat_hint);
                return;
            }
            ApiUrls.postFailureTimes.remove(0);
        }
        hideSoftInput(this);
        posting = true;
        Comment target = replyMode ? replyTarget : null;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("quoteId", target == null ? "" : target.getComment_id());
        params.put("titleStr", docTitle);
        params.put("docUrl", commentsUrl);
        params.put("content", content);
        params.put("docId", documentId);
        params.put("type", articleType);
        params.put("skey", loader.getSkey(docTitle, commentsUrl));
        loader.postComment(params, new CommentPostCallback2(this));
    }

    public static void showLoadingDialog(CommentsActivity activity, String message) {
        activity.loadingDialog = ProgressDialog.show(activity, "", message, true, true,
                new CommentsDialogCancelListener(activity));
    }

    public static ProgressDialog getLoadingDialog(CommentsActivity activity) {
        return activity.loadingDialog;
    }

    public static void finishPosting(CommentsActivity activity) {
        activity.posting = false;
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    /**
     * After a successful post: the comment is shown at the top of the newest list (a reply with
     * the replied comment and its floors as parents) and kept until the server lists it; the panel
     * leaves reply mode.
     */
    public static void resetInput(CommentsActivity activity) {
        Comment sent = new Comment();
        sent.setComment_contents(activity.commentContent);
        String nickname = UserAccountPrefs.getSharedInstance().getValue("nickname");
        sent.setUname(TextUtils.isEmpty(nickname) ? "凤凰网友" : nickname);
        sent.setIp_from(sent.getUname());
        sent.setUserFace(UserAccountPrefs.getSharedInstance().getValue("thumbnails"));
        sent.setGuid(UserAccountPrefs.getSharedInstance().getValue("uid"));
        sent.setUptimes("0");
        sent.setDocId(activity.documentId);
        sent.setCurrentTime(System.currentTimeMillis());
        sent.setSendComment(true);
        if (activity.replyMode && activity.replyTarget != null) {
            sent.setParent(parentChain(activity.replyTarget));
            sent.setReplyNickName(nameOf(activity.replyTarget));
        }
        activity.pendingComments.add(sent);
        activity.newest.add(0, sent);
        activity.adapter.notifyDataSetChanged();
        activity.emptyView.setVisibility(View.GONE);
        activity.replyMode = false;
        activity.replyTarget = null;
    }

    /** The floors of a reply: the replied comment's own parents, then the replied comment. */
    public static ArrayList<ParentComment> parentChain(Comment target) {
        ArrayList<ParentComment> chain = new ArrayList<ParentComment>();
        if (target.getParent() != null) {
            chain.addAll(target.getParent());
        }
        ParentComment parent = new ParentComment();
        parent.setComment_id(target.getComment_id());
        parent.setComment_contents(target.getComment_contents());
        parent.setUname(target.getUname());
        parent.setIp_from(target.getIp_from());
        parent.setExt2(target.getExt2());
        parent.setGuid(target.getGuid());
        parent.setUserFace(target.getUserFace());
        chain.add(parent);
        return chain;
    }

    public static ArrayList<Comment> getPendingComments(CommentsActivity activity) {
        return activity.pendingComments;
    }

    public static ToastHelper getToastHelper(CommentsActivity activity) {
        return activity.toastHelper;
    }

    public static String getDocumentId(CommentsActivity activity) {
        return activity.documentId;
    }

    public static String getShareTitle(CommentsActivity activity) {
        return activity.docTitle;
    }

    public static String getShareUrl(CommentsActivity activity) {
        return activity.shareUrl;
    }

    public static String getShareImage(CommentsActivity activity) {
        return activity.thumbnail;
    }

    /** The text shared after a post: the comment itself, or the given share text. */
    public static String getShareContent(CommentsActivity activity) {
        return TextUtils.isEmpty(activity.commentContent) ? activity.shareContent : activity.commentContent;
    }

    // ---- popup, upvote, share, copy ----

    /** Opens the popup of a comment row at the last touch position. */
    public void showCommentPopup(View row, Comment comment) {
        dismissPopup(this);
        View content = LayoutInflater.from(this).inflate(R.layout.comment_detail_long_click_popup_window_layout,
                null);
        PopupWindow window = new PopupWindow(content, -2, -2);
        window.setFocusable(true);
        content.findViewById(R.id.forward_comment).setOnClickListener(
                new CommentPopupClickListener(this, window, comment, row));
        content.findViewById(R.id.reply_comment).setOnClickListener(
                new CommentReplyClickListener2(this, window, comment));
        content.findViewById(R.id.share_comment).setOnClickListener(
                new CommentShareClickListener(this, window, comment));
        content.findViewById(R.id.copy_comment).setOnClickListener(
                new CommentCopyClickListener(this, comment, window));
        window.showAtLocation(row, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Math.max(0, touchY));
        popup = window;
    }

    public static boolean isPopupShown(CommentsActivity activity) {
        return activity.popup != null && activity.popup.isShowing();
    }

    public static void dismissPopup(CommentsActivity activity) {
        if (activity.popup != null) {
            activity.popup.dismiss();
            activity.popup = null;
        }
    }

    /** A popup button was used: the popup (which the button closes) is no longer tracked. */
    public static void onPopupAction(CommentsActivity activity) {
        activity.popup = null;
        activity.touchY = 0;
    }

    public static void setTouchY(CommentsActivity activity, int y) {
        activity.touchY = y;
    }

    public static GestureDetector getGestureDetector(CommentsActivity activity) {
        return activity.gestureDetector;
    }

    /** The thumbs-up of a row; a comment already upvoted only gets a message. */
    public void praiseComment(Comment comment, View row) {
        upvoteComment(comment, row);
    }

    public void upvoteComment(Comment comment, View row) {
        if (comment == null) {
            return;
        }
        if (comment.isUped()) {
            showMessage("您已支持过了");
            comment.setClicked(false);
            return;
        }
        View content = LayoutInflater.from(this).inflate(R.layout.popup_window_tip, null);
        ImageView image = (ImageView) content.findViewById(R.id.up_tag_image);
        PopupWindow window = new PopupWindow(content, -2, -2);
        window.showAtLocation(row, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Math.max(0, row.getTop()));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.popup_window_animation_translated);
        animation.setAnimationListener(new CommentsAnimationEndListener(this, window, image));
        image.startAnimation(animation);
        loader.support(commentsUrl, comment.getComment_id(), new CommentUpvoteCallback(this, comment, row));
    }

    public static void updateUpTimes(CommentsActivity activity, View row, String uptimes) {
        View count = row == null ? null : row.findViewById(R.id.comment_item_uptimes);
        if (count instanceof TextView) {
            ((TextView) count).setText(uptimes);
        }
        activity.adapter.notifyDataSetChanged();
    }

    public void shareComment(Comment comment) {
        ArrayList<String> images = new ArrayList<String>();
        if (!TextUtils.isEmpty(thumbnail)) {
            images.add(thumbnail);
        }
        new ExtendedShareHelper(this, new ShareMessageHandler(this), shareUrl, docTitle, comment.getComment_contents(),
                images, documentId, StatisticUtil.StatisticPageType.article).showShareDialog(this);
    }

    public static Context getAppContext(CommentsActivity activity) {
        return activity.getApplicationContext();
    }

    public static Context getActivityContext(CommentsActivity activity) {
        return activity;
    }
}
