/*
 * Shows one comment in detail with its reply thread, and lets the signed-in user reply to it,
 * support it, share it or open the article it belongs to. onCreate reads commentId from the intent
 * and requests the detail. onComplete adds replies still cached by CommentDao to the returned
 * floor list, and onSuccess binds the header views and the reply adapter. Picking a reply target
 * through showReplyBox stores replyTarget and clears isTopLevelReply; the send button then reads
 * these, keeps the text in replyContent, shares and submits it, and submitComment caches it.
 * Static methods give outside code access to private fields and actions.
 */
package com.tortemex.news2.usercenter.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengLoadableActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.ParentComment;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.usercenter.bean.UserCenterData;
import com.tortemex.news2.usercenter.view.CommentReplyListView;
import com.tortemex.news2.util.CommentsManager;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.ChannelList;
import com.tortemex.news2.widget.IfengTop;
import com.tortemex.news2.widget.LoadableViewWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.UserCenterDataParser;
import unnamed.CommentDao;
import unnamed.ExtendedShareHelper;
import unnamed.CommentShare;
import unnamed.ShareMessageHandler;
import unnamed.CommentSendListener;
import unnamed.PopupItemReplyClickListener;
import unnamed.PopupItemOneClickListener;
import unnamed.PopupItemTwoClickListener;
import unnamed.SupportUpdateCallback;
import unnamed.PopupDismissAnimationListener;
import unnamed.DialogCancelListener3;
import unnamed.ReplyListAdapter;
import unnamed.CommentReplyListener;
import unnamed.DensityUtil;
import unnamed.ExtensionIntentLauncher;
import unnamed.KeyboardUtil;
import unnamed.UserAccountPrefs;
import unnamed.ToastHelper;
import unnamed.UserCenterDataCallback;
import unnamed.NetworkUtil;
import unnamed.DefaultDrawableProcessor;
import unnamed.DataRequest;
import unnamed.LoadListener;
import unnamed.LoadableView;
import unnamed.AppLogger;
import unnamed.FlingListener;

/**
 * 评论详情页
 */
public class UserCenterDetailActivity extends IfengLoadableActivity<UserCenterData> implements View.OnClickListener,
        View.OnFocusChangeListener, CommentReplyListener, LoadListener<UserCenterData>, FlingListener {
    /** 用户中心列表数据持有类 */
    private ReplyListAdapter adapter;
    /** 发送请求 */
    private ProgressDialog progressDialog;
    /** 评论列表 */
    private List<UserCenterData> floorList;
    /** 用户guid */
    private String uid;
    /** 评论id */
    private String commentId;
    /** 头像URL */
    private String thumbnailUrl;
    /** 回复的文本内容 */
    private String replyContent;
    /** 当前数据 */
    private UserCenterData currentData;
    /** 回复目标 */
    private UserCenterData replyTarget;
    /** 是否为顶级回复 */
    private boolean isTopLevelReply = true;
    /** 分享/回复评论 相关 */
    private CommentsManager commentsManager;
    /** Toast */
    private ToastHelper dialogHelper;
    /** 来源 */
    private String refSource;

    /** 头像 */
    private ImageView avatarView;
    /** 评论内容 */
    private TextView contentView;
    /** 文章的标题 */
    private TextView titleView;
    /** 回复支持数 */
    private TextView supportCountView;
    /** 输入框 */
    private EditText inputEdit;
    /** 回复按钮 */
    private TextView replyButton;
    /** 列表MORE */
    private ImageView menuButton;
    /** LoadableView */
    private LoadableViewWrapper loadableWrapper;

    /** 回复列表 */
    private CommentReplyListView replyListView; // 列表
    /** 头部 */
    private View headerView;
    /** 键入栏 */
    private View inputBar;
    /** 提交回复按钮 */
    private View sendButton;
    /** 取消回复按钮 */
    private View cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_center_detail_main);

        IfengTop topBanner = (IfengTop) findViewById(R.id.top_banner);
        topBanner.setTextContent(R.string.reply_detail);

        RelativeLayout container = (RelativeLayout) findViewById(R.id.channel_id);
        // The loadable view is not attached on inflate; it only appears once the wrapper holding
        // it is added to the container below.
        View loadableView = LayoutInflater.from(this).inflate(R.layout.widget_loadable_full_item, loadableWrapper, false);
        loadableWrapper = new LoadableViewWrapper(this, loadableView);
        // Retry runs the same request as the first load, again built from the commentId read in
        // onCreate.
        loadableWrapper.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData(UserCenterDetailActivity.this);
            }
        });
        RelativeLayout.LayoutParams loadableViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Placing the wrapper below the top banner keeps the banner uncovered while the wrapper
        // fills the rest of the container.
        loadableViewLp.addRule(RelativeLayout.BELOW, R.id.top_banner);
        container.addView(loadableWrapper, loadableViewLp);

        avatarView = (ImageView) findViewById(R.id.user_avatar);
        contentView = (TextView) findViewById(R.id.user_reply_content);
        titleView = (TextView) findViewById(R.id.reply_source_title);
        supportCountView = (TextView) findViewById(R.id.support_count);
        menuButton = (ImageView) findViewById(R.id.entrance_more);
        replyListView = (CommentReplyListView) findViewById(R.id.reply_list);
        inputBar = findViewById(R.id.reply_input_box);
        headerView = findViewById(R.id.header);
        inputEdit = (EditText) findViewById(R.id.reply_input);
        sendButton = findViewById(R.id.reply_input_enter);
        cancelButton = findViewById(R.id.reply_input_cancel);
        replyButton = (TextView) findViewById(R.id.tv_user_detail_reply);
        ((TextView) findViewById(R.id.write_reply)).setText(R.string.reply_detail);
        // Losing focus on the input hides the reply bar through onFocusChange, so the bar does not
        // stay open without an active field.
        inputEdit.setOnFocusChangeListener(this);
        replyButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // All these views share this activity as click listener; onClick tells them apart by view
        // id.
        menuButton.setOnClickListener(this);
        supportCountView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        dialogHelper = ToastHelper.getInstance();
        commentsManager = new CommentsManager();

        // The ref extra is only used as the source in the page statistics sent on success.
        Intent intent = getIntent();
        // commentId must be set before requestData runs, since the detail URL is built from it.
        commentId = intent.getStringExtra("commentId");
        refSource = intent.getStringExtra("ifeng.page.attribute.ref");
        // uid is read once here. It is passed to the adapter and compared against reply guids in
        // onComplete, and the shown code never reassigns it.
        uid = UserAccountPrefs.getSharedInstance().getString("uid");
        thumbnailUrl = UserAccountPrefs.getSharedInstance().getString("thumbnails");
        // The detail request only needs commentId, so it is queued before the avatar work.
        loadData(this);
        if (!TextUtils.isEmpty(thumbnailUrl)) {
            if (!TextUtils.isEmpty(thumbnailUrl)) {
                // The saved thumbnail URL is loaded into the avatar, with the default card picture
                // handed to the drawable processor.
                IfengNewsApp.getFileCache().loadImage(
                        new DataRequest(thumbnailUrl, avatarView, Bitmap.class, this),
                        new DefaultDrawableProcessor(getResources().getDrawable(R.drawable.homepage_card_pic_default)));
            } else {
                avatarView.setImageResource(R.drawable.homepage_card_pic_default);
            }
        }
    }

    /**
     * Static entry point used by the retry listener; it only forwards to requestData.
     */
    public static void loadData(final UserCenterDetailActivity activity) {
        activity.requestData();
    }

    private void requestData() {
        // The URL template is filled with commentId and the response is parsed into a
        // UserCenterData by UserCenterDataParser, with this activity as the listener.
        DataRequest r = new DataRequest(String.format(
                AppConfig.COMMENT_DETAIL_URL, commentId), this,
                UserCenterData.class, new UserCenterDataParser((byte) 0), false,
                259);
        IfengNewsApp.getRequestQueue().addRequest(r);
    }

    @Override
    public final void onSuccess(DataRequest<?, ?, UserCenterData> r) {
        // currentData is kept for the title link, support, share and submitComment, all of which
        // read it later.
        currentData = r.getData();
        String userPic = currentData.getDoc_name();
        String userPic2 = currentData.getDoc_url();
        String userPic3 = currentData.getComment_contents();
        String username = currentData.getNikename();
        String userPic5 = currentData.getUptimes(); // 支持数目
        if (AppLogger.devMode)
            AppLogger.logBracketed(UserCenterDetailActivity.class, "loadComplete", userPic, userPic2, userPic3, username, userPic5);
        // The header shows the comment text, the source document name and the support count as the
        // strings the server sent.
        contentView.setText(userPic3);
        titleView.setText(userPic); // 标题是掉的原文名称
        supportCountView.setText(userPic5);

        // A new adapter is created on every successful load, including retries, so getAdapter
        // returns the latest one.
        floorList = currentData.getFloor();
        adapter = new ReplyListAdapter(this, floorList, this, uid, 2);
        // 设置Adapter
        replyListView.setAdapter(adapter);
        // 刷新
        adapter.notifyDataSetChanged();

        // 统计
        PageStatistic pageStatistic = new PageStatistic.Builder()
                .addID(StatisticUtil.StatisticPageType.noid.toString())
                .addRef(refSource)
                .addType(StatisticUtil.StatisticPageType.ph)
                .builder();

        pageStatistic.runStatistics();
        // super.onSuccess is called last, after the views are filled.
        super.onSuccess(r);
    }

    @Override
    public final void onFailure(DataRequest<?, ?, UserCenterData> r) {
        // Only the wrapper's startLoading is called; the header and list keep whatever they showed
        // before.
        if (AppLogger.devMode) AppLogger.logBracketed(UserCenterDetailActivity.class, "loadFail");
        loadableWrapper.startLoading();
    }

    @Override
    public final void loadData(UserCenterData userCenterData, UserCenterDataCallback callback) {
        showReplyBox(userCenterData);
    }

    /** 显示跟评 输入框 */
    private void showReplyBox(UserCenterData userData) {
        // replyTarget and isTopLevelReply are set even when offline, so a later send still aims at
        // this item although the bar stays hidden.
        replyTarget = userData;
        isTopLevelReply = false;
        if (NetworkUtil.isConnected()) {
            // ADJUST_RESIZE shrinks the window above the keyboard so the input bar stays visible.
            // STATE_HIDDEN keeps the keyboard from opening on window focus alone, leaving
            // setInputVisible to open it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            setInputVisible(true);
        }  else {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.present_icon_warn, R.string.error_network_no_response, R.string.error_network_suggestion);
        }
    }

    @Override
    public final void onResult(final int result) {
        // Only a result of 2 acts: the page closes through onBackPressed, with its slide-out
        // transition.
        if (result == 2) {

            (UserCenterDetailActivity.this).onBackPressed();
        }
    }

    /** 显示进度 */
    public static void showProgress(UserCenterDetailActivity activity, String title) {
        // The dialog is indeterminate and cancelable, and its cancel listener gets this activity.
        // It is kept in progressDialog so dismissProgress can close it.
        activity.progressDialog = ProgressDialog.show(activity, "", title, true, true,
                new DialogCancelListener3(activity));
    }

    /** 消除进度 */
    public static void dismissProgress(UserCenterDetailActivity activity) {
        // Does nothing when showProgress has not been called yet.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }

    /**
     * Merges replies the user sent earlier, still held by CommentDao, into the server data
     * before the base class delivers it. Null data is cleared and returned without calling super.
     */
    @Override
    public final void onComplete(DataRequest<?, ?, UserCenterData> imageRequest) {
        UserCenterData data = imageRequest.getData();

        if (data == null) {
            imageRequest.setData(null);
            return;
        }

        // Locally sent replies are grouped by the comment id they answer; for example, two replies
        // cached with id "7" give {"7": [r1, r2]}.
        ArrayList<Comment> replies = CommentDao.getInstance().getReplyComments();

        Map<String, List<Comment>> replyMap = new HashMap<>();
        // The merge only runs when there are cached replies and the server floor is non-empty,
        // because the match key is the first floor entry's comment id.
        if (replies != null && replies.size() > 0 && data != null && data.getFloor() != null && !data.getFloor().isEmpty()) {
            for (Comment reply : replies) {
                List<Comment> current = replyMap.get(reply.getComment_id());
                if (current == null) {
                    current = new ArrayList<>();
                    replyMap.put(reply.getComment_id(), current);
                }
                current.add(reply);
            }

            // Only cached replies whose comment id equals the first floor entry's id are merged.
            // Replies cached for other comments are left in CommentDao.
            List<Comment> currentContent = replyMap.get(String.valueOf(data.getFloor().get(0).getComment_id()));
            if (currentContent != null && currentContent.size() > 0) {
                // 添加的回复数据
                List<UserCenterData> sendData = data.getTempFloor();

                if (sendData == null) {
                    sendData = new ArrayList();
                }
                // 服务器返回的数据
                ArrayList<UserCenterData> comments = data.getFloor();
                if (comments == null) {
                    comments = new ArrayList();
                }

                for (Comment reply : currentContent) {
                    boolean contains = false;
                    for (UserCenterData send : comments) {
                        // A server entry counts as the same reply when its text matches, its
                        // nickname equals the cached reply's ip_from, and its guid is the current
                        // uid. Then the cached copy is deleted from CommentDao, keyed by the
                        // server entry's comment id, and is not added again.
                        if (send.getComment_contents() != null && send.getComment_contents().equals(reply.getComment_contents()) &&
                                send.getNikename() != null && send.getNikename().equals(reply.getIp_from()) &&
                                send.getGuid() != null && send.getGuid().equals(uid)) {
                            CommentDao.getInstance().deleteComment(send.getComment_id() + "");
                            contains = true;
                            break;
                        }
                    }
                    if (!contains) {
                        // An unmatched cached reply is appended after the server entries as a
                        // non-clickable item.
                        UserCenterData u = new UserCenterData();
                        u.setComment_contents(reply.getComment_contents());
                        if (reply.getReplyNickName() == null) {
                            u.setReplyOther(false);
                            u.setNikename(reply.getIp_from());
                        } else {
                            u.setReplyOther(true);
                            u.setNikename(reply.getIp_from() + "：@" + reply.getReplyNickName());
                        }
                        u.setClickable(false);
                        comments.add(u);
                    }
                }
                // The extended list is set back on the same data object, so whatever reads the
                // request data after super.onComplete gets the merged floor.
                data.setFloor(comments);
            }
        }
        // super.onComplete is reached for all non-null data, merged or not.
        super.onComplete(imageRequest);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean fallThrough;

        // Back while the input bar is showing hides the bar and consumes the event instead of
        // passing it on.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && inputBar.getVisibility() == View.VISIBLE) {
            setInputVisible(false);
            fallThrough = true;
        } else {
            fallThrough = super.dispatchKeyEvent(event);
        }
        return fallThrough;
    }

    @Override
    public void finish() {
        // The shared StatisticUtil.finished flag is set on every finish, whether it comes through
        // back, onResult or another caller.
        StatisticUtil.finished = true;
        super.finish();
    }

    @Override
    public final LoadableView getLoadableView() {
        return loadableWrapper;
    }

    // 结束当前Activity,设置过渡动画
    @Override
    public void onBackPressed() {
        finish();
        // The slide transition is set right after finish so it applies to this close.
        overridePendingTransition(R.anim.pull_in_from_left, R.anim.push_out_to_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tv_user_detail_reply:
                // The reply button hides the input bar before handing off to
                // ExtensionIntentLauncher.openDemoDocument.
                setInputVisible(false);
                ExtensionIntentLauncher.openDemoDocument(this);
                break;
            case R.id.reply_input_cancel:
                setInputVisible(false);
                break;
            case R.id.reply_input_enter:
                // Sending needs a connection, a login with a stored uid, and a reply target. If
                // any one is missing, the click ends with a toast or the login screen.
                if (!NetworkUtil.isConnected()) {
                    ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.present_icon_warn, R.string.error_network_no_response, R.string.error_network_suggestion);
                } else {
                    boolean loggedIn = false;
                    if (UserAccountPrefs.getSharedInstance().isLoggedIn() && UserAccountPrefs.getSharedInstance().getString("uid") != null) {
                        loggedIn = true;
                    } else {
                        // Without a login, the login screen opens with request code 101 and this
                        // click ends without sending anything.
                        Intent intent = new Intent(this, AccountLoginActivity.class);
                        intent.putExtra("UserCenter", false);
                        startActivityForResult(intent, 101);
                        overridePendingTransition(R.anim.pull_in_from_right, R.anim.push_out_to_left);
                    }
                    if (loggedIn) {
                        // replyTarget is only set through showReplyBox, so sending without picking
                        // a target ends with a short toast.
                        if (replyTarget == null) {
                            dialogHelper.showText("评论失败");
                            return;
                        }
                        String comment_id = null;
                        if (replyTarget != null) {
                            // If getComment_id throws, comment_id stays null and quoteId is sent
                            // as null.
                            try {
                                comment_id = String.valueOf(replyTarget.getComment_id());
                            } catch (Exception e) {

                            }
                            // Blank or whitespace-only text is rejected before anything is
                            // recorded or the bar is hidden.
                            String reply = inputEdit.getText().toString().trim();
                            if (TextUtils.isEmpty(reply)) {
                                dialogHelper.showIconWithTitleAndSubtitleRes(R.drawable.present_icon_warn, R.string.no_input, R.string.please_input);
                                return;
                            }
                            StatisticUtil.record(
                                    StatisticUtil.StatisticRecordAction.action,
                                    "type=" + StatisticUtil.StatisticPageType.reply);
                            setInputVisible(false);
                            // 数据处理
                            reply = reply.replaceAll("<", " ").replaceAll(">", " ");
                            replyContent = reply;
                            // 一分钟内最多发送六条
                            if (AppConfig.recentCommentTimes.size() >= 6) {
                                if (System.currentTimeMillis() - AppConfig.recentCommentTimes.get(0) < 60 * 1000L) {
                                    dialogHelper.showIconWithTitleAndSubtitleRes(R.drawable.present_icon_warn, R.string.lowami, R.string.sixcommentby1min);
                                    return;
                                } else {
                                    AppConfig.recentCommentTimes.remove(0);
                                }
                            }
                            ArrayList<String> mImageList = new ArrayList<String>();
                            // 分享回复的内容
                            CommentShare commentShare = new CommentShare();
                            commentShare.shareToSinaOrForward(this, replyContent, weiboOpen, pengyouOpen,
                                    replyTarget.getDoc_name(), replyTarget.getDoc_url(), mImageList,
                                    replyTarget.getId() + "", StatisticUtil.StatisticPageType.article, BaseShareUtil.ArticleType.other);
                            // 提交回复 统一Map<String,Object>
                            Map<String, Object> mapPar = new HashMap<String, Object>();
                            mapPar.put("quoteId", comment_id);
                            mapPar.put("titleStr", replyTarget.getDoc_name());
                            mapPar.put("docUrl", replyTarget.getDoc_url());
                            mapPar.put("content", replyContent);
                            mapPar.put("ext3", replyTarget.getExt3());
                            if ("plot".equals(replyTarget.getType())) {
                                mapPar.put("linkUrl", replyTarget.getLinkUrl());
                            } else {
                                mapPar.put("docId", replyTarget.getDocId());
                            }
                            String type = !TextUtils.isEmpty(replyTarget.getType()) ? replyTarget.getType() : StatisticUtil.ArticleType.NORMAL_ARTICLE.getAbbreviation();
                            mapPar.put("type", type);
                            mapPar.put("skey", commentsManager.getSkey(replyTarget.getDoc_name(), replyTarget.getDoc_url()));
                            // CommentSendListener receives this activity to handle the outcome of
                            // the submit call.
                            commentsManager.submitReply(mapPar, new CommentSendListener(this));

                        }
                    }

                }
                break;
            case R.id.entrance_more:
                // point stays {0, 0} when menuButton is null, and in that case the popup is not
                // shown at all.
                int[] point = new int[2];
                if(menuButton != null) {
                    menuButton.getLocationInWindow(point);
                }
                int cy = point[1];
                int cx = point[0];

                // The popup is fixed at 148 by 38 dp. The y offset is a quarter of the height
                // upward: for a height of 76 px it is (int)(-19.0f) = -19, so the popup starts 19
                // px above the button's top.
                int width = DensityUtil.dipToPx(this, 148);
                int height = DensityUtil.dipToPx(this, 38);
                int offset = (int) (-height * 0.25f);
                cy += offset;

                View view = LayoutInflater.from(this).inflate(R.layout.user_center_menu_popup, null);
                // ---add items into popup menu
                View item1 = view.findViewById(R.id.rl_user_center_menu_share);
                View item2 = view.findViewById(R.id.rl_user_center_menu_demo);
                View item3 = view.findViewById(R.id.rl_user_center_menu_back);
                PopupWindow popupWindow = new PopupWindow(view, width, height);
                // A non-null background plus setFocusable(true) lets the PopupWindow close on an
                // outside touch or on Back.
                popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
                popupWindow.setFocusable(true);
                popupWindow.setAnimationStyle(R.style.PopAnimationUsercenterDetail);
                if(menuButton != null) {
                    // x = cx - width - 20 puts the popup's right edge 20 px left of the button's
                    // left edge; for example, cx 900 with width 296 gives x 584.
                    popupWindow.showAtLocation(menuButton, Gravity.NO_GRAVITY, cx - width - 20, cy);
                }
                // Each of the three item listeners gets the activity and the popup window.
                item1.setOnClickListener(new PopupItemReplyClickListener(UserCenterDetailActivity.this, popupWindow));
                item2.setOnClickListener(new PopupItemOneClickListener(UserCenterDetailActivity.this, popupWindow));
                item3.setOnClickListener(new PopupItemTwoClickListener(UserCenterDetailActivity.this, popupWindow));
                break;
            case R.id.reply_source_title:
                Map<String, Object> extraInfo = new HashMap<>();
                extraInfo.put("EXTRA_USER_GUID", StatisticUtil.StatisticPageType.noid);
                // Reads currentData, which onSuccess sets, so this branch expects a loaded page.
                // The link needs a type and a URL even for the video case, which itself uses only
                // the document id.
                final Extension link = currentData.getLink();
                if (link != null && link.getType() != null && link.getUrl() != null) {
                    // Routing by link type: "phvideo" opens the channel video player by document
                    // id, the two short-news types open a detail by URL, and any other type goes
                    // through launchExtensionWithParams.
                    if ("phvideo".equals(link.getType())) {
                        if (!TextUtils.isEmpty(link.getDocumentId())) {
                            HashMap<String, String> extras = new HashMap<String, String>();
                            extras.put("extra.com.ifeng.news2.video.id", link.getDocumentId());
                            extras.put("extra.com.ifeng.news2.video.title", "");
                            extras.put("extra.com.ifeng.news2.video.column", "columnName");
                            extras.put("extra.com.ifeng.news2.video.id.type", "video");
                            extras.put("extra.com.ifeng.news2.video.id.from", "channellist");
                            ChannelList.openChannelVideo(this, extras, null, "action.com.ifeng.news2.from_user_center");
                        }
                    } else if ("shortNewsFull".equals(link.getType()) || "shortNews".equals(link.getType())) {
                        if (!TextUtils.isEmpty(link.getUrl())) {
                            ExtensionIntentLauncher.openBeautyDetailByUrl(this, link.getUrl(), StatisticUtil.StatisticPageType.noid.toString());
                        }
                    } else {
                        ExtensionIntentLauncher.launchExtensionWithParams(this, link, 7, Channel.NULL, extraInfo);
                    }
                }
                break;
            case R.id.support_count:
                supportComment();
                break;
        }
    }

    @Override
    protected void onResume() {
        // The page id and type are written to StatisticUtil before super.onResume, marking this
        // page as the last one seen.
        StatisticUtil.lastPageId = StatisticUtil.buildPageId(StatisticUtil.StatisticPageType.noid.toString());
        StatisticUtil.lastPageType = StatisticUtil.StatisticPageType.ph.toString();
        super.onResume();
    }

    /**
     * When showing, the hint is a general prompt for a top-level reply and the target's nickname
     * otherwise. This means replyTarget must be set whenever isTopLevelReply is false;
     * showReplyBox sets both together.
     */
    private void setInputVisible(final boolean visible) {
        if (visible) {
            inputBar.setVisibility(View.VISIBLE);
            if (isTopLevelReply) {
                inputEdit.setHint("在这里留言");
            } else {
                inputEdit.setHint("回复" + replyTarget.getNikename());
            }
        } else {
            inputBar.setVisibility(View.GONE);
        }
        // The keyboard is toggled in step with the bar on every call, using the application
        // context.
        KeyboardUtil.toggleKeyboard(getApplicationContext(), inputEdit, visible);
    }

    /** 分享 */
    public static void shareArticle(UserCenterDetailActivity activity) {
        // Sharing does nothing until a load has set currentData; it shares the document URL, the
        // document name and the comment text.
        if (activity.currentData != null) {
            new ExtendedShareHelper(activity.activity, new ShareMessageHandler(activity),
                    activity.currentData.getDoc_url(), activity.currentData.getDoc_name(),
                    activity.currentData.getComment_contents(), null,
                    activity.currentData.getId() + "", StatisticUtil.StatisticPageType.article).show(activity.activity);
        }
    }

    /** 在支持数上方弹出提示动画 */
    public static void showTipPopup(UserCenterDetailActivity activity, View view) {
        // A 100 px tall tip popup is shown above the support count and animated; the animation
        // listener gets the popup and the tip image.
        View viewDir = LayoutInflater.from(activity).inflate(R.layout.popup_layout, null);
        final PopupWindow popupWindow = new PopupWindow(viewDir);
        ImageView ivTip = (ImageView) viewDir.findViewById(R.id.iv_up);
        View supportView = view.findViewById(R.id.support_count);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(100);
        final int cy, cx, height, width;
        int[] point = new int[2];
        view.getLocationInWindow(point);
        cy = point[1];
        int[] point2 = new int[2];
        supportView.getLocationInWindow(point2);
        cx = point2[0];
        height = 100;
        width = DensityUtil.dipToPx(activity, 5);
        // x centres on the support view, minus width and 30 px. y = cy - 100 + view height puts
        // the popup's bottom at the bottom of view: for cy 400 and a 60 px view, y = 360, so the
        // popup spans 360 to 460.
        popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.TOP, cx + supportView.getWidth() / 2 - width - 30, cy - height + view.getHeight());
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.tip_popup_dismiss);
        ivTip.startAnimation(animation);
        animation.setAnimationListener(new PopupDismissAnimationListener(activity, popupWindow, ivTip));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus loss acts; gaining focus leaves visibility to the other callers.
        if (!hasFocus) {
            setInputVisible(false);
        }
    }


    /**
     * Public entry to showReplyBox for code outside the class.
     */
    public static void setCurrentReplyTarget(UserCenterDetailActivity activity, UserCenterData userData) {
        activity.showReplyBox(userData);
    }

    /**
     * Caches the sent reply in CommentDao so onComplete can show it before the server lists it.
     * array holds nickname, avatar and guid, as built by readUserInfo.
     */
    public static void submitComment(UserCenterDetailActivity activity, String[] array) {
        final Comment comment = new Comment();
        // The parent chain is only built when a load has happened and tempFloor exists; otherwise
        // the comment is cached without parents.
        if (activity.currentData != null && activity.currentData.getTempFloor() != null) {
            ArrayList<ParentComment> parentList = new ArrayList<>();
            ArrayList<UserCenterData> floor = activity.currentData.getTempFloor();
            int k = floor.size();
            // When the target is not the page's own comment, the first server floor entry is
            // inserted at the head of tempFloor itself, so the list held by currentData grows by
            // one. With tempFloor [A, B] this gives [F0, A, B] and k = 3.
            if (activity.replyTarget != activity.currentData) {
                floor.add(0, activity.currentData.getFloor().get(0));
                k++;
            }
            // The walk runs in reverse list order, adding B, A, F0 in that example, and the page
            // comment is appended last.
            for (int i = k - 1; i >= 0; i--) {
                ParentComment temp = new ParentComment();
                temp.setIp_from(floor.get(i).getIp_from());
                temp.setComment_contents(floor.get(i).getComment_contents());
                temp.setUname(floor.get(i).getNikename());
                temp.setExt2(floor.get(i).getNikename());
                parentList.add(temp);
            }

            comment.setParent(parentList);
            ParentComment temp = new ParentComment();
            temp.setIp_from(activity.currentData.getIp_from());
            temp.setGuid(activity.currentData.getGuid());
            temp.setComment_contents(activity.currentData.getComment_contents());
            temp.setUname(activity.currentData.getNikename());
            temp.setExt2(activity.currentData.getNikename());
            comment.getParent().add(temp);
        }
        // The nickname fills both ip_from and ext2; onComplete later matches ip_from against a
        // server entry's nickname.
        comment.setIp_from(array[0]);
        comment.setUserFace(array[1]);
        comment.setComment_contents(activity.replyContent);
        comment.setSendComment(true);
        comment.setCurrentTime(System.currentTimeMillis());
        comment.setDocId(activity.replyTarget.getDocId());
        comment.setExt2(array[0]);
        // The cached comment's id is the target's id, and onComplete only merges it when this id
        // equals the first floor entry's id.
        comment.setComment_id(activity.replyTarget.getComment_id() + "");
        // replyNickName stays null for a top-level reply, which makes onComplete show it without
        // the "@" suffix.
        if (activity.isTopLevelReply) {
            comment.setReplyNickName(null);
        } else {
            comment.setReplyNickName(activity.replyTarget.getNikename());
        }

        comment.setGuid(array[2]);

        CommentDao.getInstance().insertComment(comment);
    }

    /**
     * These static accessors return the fields themselves, not copies, so callers see and change
     * the live adapter, lists and views.
     */
    public static ToastHelper getDialogHelper(UserCenterDetailActivity activity) {
        return activity.dialogHelper;
    }

    public static String getReplyContent(UserCenterDetailActivity activity) {
        return activity.replyContent;
    }

    public static boolean isTopLevelReply(UserCenterDetailActivity activity) {
        return activity.isTopLevelReply;
    }

    public static UserCenterData getReplyTarget(UserCenterDetailActivity activity) {
        return activity.replyTarget;
    }

    public static List getFloorList(UserCenterDetailActivity activity) {
        return activity.floorList;
    }

    public static ReplyListAdapter getAdapter(UserCenterDetailActivity activity) {
        return activity.adapter;
    }

    public static EditText getInputEdit(UserCenterDetailActivity activity) {
        return activity.inputEdit;
    }

    public static UserCenterData getCurrentData(UserCenterDetailActivity activity) {
        return activity.currentData;
    }

    public static void supportComment(UserCenterDetailActivity activity) {
        activity.supportComment();
    }

    public static View getHeaderView(UserCenterDetailActivity activity) {
        return activity.headerView;
    }

    public static TextView getSupportCountView(UserCenterDetailActivity activity) {
        return activity.supportCountView;
    }

    /** 点赞 */
    private void supportComment() {
        // The support action is recorded even when no data has loaded or the comment was already
        // supported.
        StatisticUtil.record(StatisticUtil.StatisticRecordAction.action, "type=" + StatisticUtil.StatisticPageType.support);
        if (currentData != null) {
            if (currentData.isSupported()) {
                dialogHelper.showText("您已支持过了");
            } else {
                if (!NetworkUtil.isConnected()) {
                    ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.present_icon_warn, R.string.error_network_no_response, R.string.error_network_suggestion);
                } else {
                    // The support request uses the document URL and the comment id;
                    // SupportUpdateCallback gets this activity.
                    commentsManager.support(currentData.getDoc_url(), currentData.getComment_id() + "", new SupportUpdateCallback(this));
                }
            }
        }
    }

    /**
     * 获取用户消息
     *
     * @return 一个三个元素的字符串数组，依次包含
     * 用户昵称
     * 用户头像
     * 用户的guid
     * 如果用户消息没有，那么数据信息是空，并且
     * 用户昵称以匿名代替
     */
    public static String[] readUserInfo() {
        String[] userinfo = new String[3];
        userinfo[0] = UserAccountPrefs.getSharedInstance().getString("nickname");
        // A nickname made only of spaces also counts as missing, because it is trimmed before the
        // check.
        if (userinfo[0] == null || "".equals(userinfo[0].trim())) {
            userinfo[0] = "匿名";
        }
        userinfo[1] = UserAccountPrefs.getSharedInstance().getString("thumbnails");
        userinfo[2] = UserAccountPrefs.getSharedInstance().getString("uid");
        return userinfo;
    }
}
