/*
 * Shows a paged list of comments, either those of one user, keyed by a guid, or those of an
 * article URL given in the intent. It lets the viewer support, share, open linked content and
 * reply to an entry through an input panel at the bottom. Paging runs through onLoadPage and
 * onRefresh into loadPage, whose DataRequest results reach postExecute and loadComplete.
 * postExecute merges locally stored replies from CommentDao into the fetched entries, and
 * loadComplete drops entries already listed and updates the title, footer and empty view.
 * UserCenterActionListener callbacks set replyTarget, which the publish button needs. The static
 * helpers give CommentSendCallback3 and similar classes access to private state, and sendComment
 * writes the posted reply into CommentDao.
 */
package com.tortemex.news2.usercenter.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengListLoadableActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.Comment;
import com.tortemex.news2.bean.ParentComment;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.usercenter.bean.UserCenterBean;
import com.tortemex.news2.usercenter.bean.UserCenterData;
import com.tortemex.news2.usercenter.bean.UserCenterItem;
import com.tortemex.news2.usercenter.bean.UserInfo;
import com.tortemex.news2.util.CommentsManager;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.ChannelList;
import com.jaltavia.form.PageEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.ResponseParsers;
import unnamed.CommentDao;
import unnamed.ExtendedShareHelper;
import unnamed.MultiShareUtil2;
import unnamed.ShareMessageHandler;
import unnamed.FinishClickListener2;
import unnamed.DismissOnCancelListener2;
import unnamed.RefreshAdapterTask;
import unnamed.CommentSupportCallback2;
import unnamed.CommentSendCallback3;
import unnamed.CommentListAdapter2;
import unnamed.UserCenterDataCallback;
import unnamed.UserCenterActionListener;
import unnamed.ExtensionIntentLauncher;
import unnamed.UrlBuilder;
import unnamed.InputMethodUtil;
import unnamed.UserAccountPrefs;
import unnamed.ToastHelper;
import unnamed.ForegroundListener;
import unnamed.NetworkState;
import unnamed.DataRequest;
import unnamed.RetryListener;
import unnamed.GestureHelper;
import unnamed.AppLogger;
import unnamed.IntCallback;

/**
 * 评论查看 编辑界面
 */
public class UserCommentsMainActivity extends IfengListLoadableActivity<PageEntity> implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, UserCenterActionListener, ForegroundListener, RetryListener, IntCallback {


    private View titleView;
    private RelativeLayout emptyView;
    private View inputPanel;
    /**
     * Created by showProgress and dismissed by dismissProgress; each showProgress call replaces
     * the reference.
     */
    private ProgressDialog progressDialog;

    private ToastHelper tipHelper;
    private ChannelList listView;
    private EditText commentInput;
    /**
     * The adapter shares this exact list through setItems in onCreate, and loadComplete compares
     * each new page's comment ids against it.
     */
    private ArrayList<UserCenterBean> commentList = new ArrayList<UserCenterBean>();
    /**
     * The page number is appended to this as "&page=N" by buildPageUrl, so it holds the request
     * URL without any paging.
     */
    private String listUrl;

    private LinearLayout rootLayout;
    private RelativeLayout contentLayout;
    private TextView titleText;


    /**
     * Starts true, and only openReply changes it, setting it to false. It chooses the input hint
     * in toggleInput and the reply nickname stored by sendComment.
     */
    private boolean replyToArticle = true; //是否回复文章
    /**
     * The sanitised text of the latest publish attempt, read by sendComment and getCommentContent
     * after the send.
     */
    private String commentContent;
    /**
     * Set only by openReply; the publish branch of onClick refuses to send while it is null.
     */
    private UserCenterData replyTarget;
    private UserCenterDataCallback replyCallback;
    /**
     * Comes from the intent extra, or from the "guid" query parameter of the article URL. It is
     * compared with myUid to choose the title, and postExecute compares it with reply guids.
     */
    private String guid;
    private String token;
    private boolean toMyself;
    private String refFrom;
    private GestureHelper gestureDetector;

    private String articleUrl;
    /**
     * Set to true only when onRefresh has to fetch page 1 from the network; loadComplete clears it
     * and uses it to decide whether to announce that there are no more comments.
     */
    private boolean awaitingFirstPage = false;
    private CommentsManager commentsManager;
    private CommentListAdapter2 adapter;
    /**
     * Filled in onCreate only when guid is non-empty, so it stays null otherwise.
     */
    private String myUid;
    /**
     * Fallback title text used when viewing another user's comments without a nickname extra.
     */
    private String nickname = "匿名";
    private String headImage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        guid = intent.getStringExtra("guid");
        token = intent.getStringExtra("token");
        toMyself = intent.getBooleanExtra("tomyself", false);
        refFrom = intent.getStringExtra("ref");

        articleUrl = intent.getStringExtra("URL");
        String nickStr = intent.getStringExtra("nickName");
        String headImageStr = intent.getStringExtra("headImage");
        if (!TextUtils.isEmpty(nickStr)) {
            nickname = nickStr;
        }
        if (!TextUtils.isEmpty(headImageStr)) {
            headImage = headImageStr;
        }

        // The page statistic uses the guid from the intent extra; for an article URL the guid is
        // replaced only on the following lines.
        new PageStatistic.Builder().addID(StatisticUtil.formatId(guid)).addRef(refFrom).addType(StatisticUtil.StatisticPageType.ph).builder().runStatistics();
        // With no article URL, the list URL is USER_COMMENTS_URL formatted with the guid.
        // Otherwise the article URL is used directly, and the guid becomes its "guid" query
        // parameter, which is null if that parameter is absent.
        if (TextUtils.isEmpty(articleUrl)) {
            listUrl = UrlBuilder.appendParams(String.format(ApiUrls.USER_COMMENTS_URL, guid));
        } else {
            listUrl = UrlBuilder.appendParams(articleUrl);
            guid = Uri.parse(articleUrl).getQueryParameter("guid");
        }

        // Two layouts are stacked: the root holds the title bar, and the comment content layout is
        // appended beneath it before the whole tree becomes the content view.
        rootLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_user_comment_main, null);
        titleView = rootLayout.findViewById(R.id.title);
        titleText = (TextView) rootLayout.findViewById(R.id.text_title);
        titleView.setOnClickListener(new FinishClickListener2(this));

        contentLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_comment_main, null);
        rootLayout.addView(contentLayout);
        setContentView(rootLayout);

        listView = (ChannelList) contentLayout
                .findViewById(R.id.comment_list);
        inputPanel = contentLayout.findViewById(R.id.commentinputpanel);
        emptyView = (RelativeLayout) contentLayout.findViewById(R.id.rl_usercomment_empty);
        listView.setOnItemClickListener(this);
        listView.setOnTouchListener(this);
        listView.setListViewListener(this);
        // The list receives the pager from the base class so that its footer and load-more state
        // follow the current page.
        listView.bindPager(getPager());

        commentsManager = new CommentsManager();
        // Title choice: if guid equals the logged-in uid, for example both "123", the fixed
        // own-comments title is shown; otherwise the nickname from the intent or the default is
        // shown. Page 1 of loadComplete repeats this with the server's nickname.
        if (!TextUtils.isEmpty(guid)) {
            myUid = UserAccountPrefs.getSharedInstance().getValue("uid");
            if (!guid.equals(myUid)) {
                setTitleText(nickname);
            } else {
                setTitleText("我的评论");
            }
        }

        // The adapter gets this activity twice, as context and as action listener, and receives
        // the guid; because it holds commentList itself, later changes only need
        // notifyDataSetChanged.
        adapter = new CommentListAdapter2(this, this,guid);
        adapter.setItems(commentList);
        listView.setAdapter(adapter);
        tipHelper = ToastHelper.getInstance();

        commentInput = (EditText) contentLayout
                .findViewById(R.id.commentinput);
        contentLayout.findViewById(R.id.publishbtn).setOnClickListener(this);
        contentLayout.findViewById(R.id.cancelbtn).setOnClickListener(this);
        contentLayout.findViewById(R.id.user_comment_demo).setOnClickListener(this);
        commentInput.setOnFocusChangeListener(this);
        IfengNewsApp.sAutoLoad = false;

        // Used by dispatchTouchEvent, which lets it see every touch before the views do.
        gestureDetector = GestureHelper.create(this);
    }

    private void setTitleText(String strMsg) {
        // Empty or null text falls back to the generic title. Text longer than eight characters
        // keeps its first eight plus "...", so a ten-character nickname shows as eight characters
        // and the dots, while an eight-character one is unchanged.
        if (TextUtils.isEmpty(strMsg)) strMsg = "评论";
        String subsMsg = strMsg;
        if (strMsg.length() > 8) {
            subsMsg = strMsg.substring(0, 8) + "...";
        }
        titleText.setText(subsMsg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The global statistic id and type are set before super.onResume so that anything recorded
        // during resume is attributed to this page.
        StatisticUtil.currentId = StatisticUtil.formatId(guid);
        StatisticUtil.currentType = StatisticUtil.StatisticPageType.ph.toString();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the publish branch uses this flag; it becomes true only when the account prefs
        // report a login and also hold a uid.
        boolean login = false;
        int id = v.getId();
        switch (id) {
            case R.id.publishbtn://发布评论
                // Offline, publishing only shows a toast; the panel and the typed text stay as
                // they are.
                if (!NetworkState.isConnected()) {
                    ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.new_toast, R.string.newwork_setting_set_fail, R.string.no_net_error);
                } else {

                    String accid = null;
                    if (UserAccountPrefs.getSharedInstance().isLoggedIn()
                            && UserAccountPrefs.getSharedInstance().getValue("uid") != null) {
                        login = true;
                    } else {
                        // Not logged in: the login screen opens for result with request code 101
                        // and nothing is sent, so the user must press publish again afterwards.
                        Intent i = new Intent(UserCommentsMainActivity.this, AccountLoginActivity.class);
                        i.putExtra("UserCenter", false);
                        startActivityForResult(i, 101);
                        overridePendingTransition(R.anim.account_in_from_right, R.anim.account_out_to_left);
                    }

                    if (login) {
                        // replyTarget comes only from openReply, so publishing works only after a
                        // reply action on some entry.
                        if (replyTarget == null) {
                            showMessage("评论失败");
                            return;
                        }
                        if (replyTarget != null) {
                            try {
                                // The target's comment id becomes the quoteId of the request; if
                                // reading it throws, the quote is sent as null.
                                accid = String.valueOf(replyTarget.getComment_id());
                            } catch (Exception e) {
                                accid = null;
                            }
                        }
                        String commentContentLocal = commentInput.getText().toString().trim();
                        // Whitespace-only input counts as empty; the toast appears and the panel
                        // stays open.
                        if (TextUtils.isEmpty(commentContentLocal)) {
                            tipHelper.showIconWithTitleAndSubtitleRes(R.drawable.new_toast,
                                    R.string.empty_comment,
                                    R.string.empty_comment_hint);
                            return;
                        }

                        StatisticUtil.StatisticPageType type = StatisticUtil.StatisticPageType.reply;
                        StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.action, "type=" + type);

                        // The panel and keyboard are hidden before the rate check, so a refused
                        // send still closes the input.
                        toggleInput(false);
                        // Angle brackets become spaces, so "a<b>" is stored and sent as "a b ".
                        commentContent = commentContentLocal.replaceAll("<", " ").replaceAll(">", " ");
                        // sendCommentTimes is a shared static list of earlier send times. With six
                        // or more entries, a send is refused while the oldest is under 60 seconds
                        // old; if the oldest is, say, 70 seconds old, it is dropped and the send
                        // goes on.
                        final List<Long> commentMilliseconds = ApiUrls.sendCommentTimes;
                        if (commentMilliseconds.size() >= 6) {
                            if (System.currentTimeMillis() - commentMilliseconds.get(0) < 60 * 1000) {
                                tipHelper.showIconWithTitleAndSubtitleRes(
                                        R.drawable.new_toast, R.string.content_too_repeat,
                                        R.string.content_too_repeat_hint);
                                return;
                            } else {
                                commentMilliseconds.remove(0);
                            }
                        }
                        ArrayList<String> platform = new ArrayList<String>();
                        MultiShareUtil2 multiShareUtil = new MultiShareUtil2();
                        // Forwards the text to external sharing along with the target's document
                        // name, URL and id; the platform list starts empty.
                        multiShareUtil.shareToSinaOrForward(this, commentContent,
                                weiboOpen, pengyouOpen,
                                replyTarget.getDoc_name(), replyTarget.getDoc_url(),
                                platform, replyTarget.getId() + "");

                        Map<String, Object> cmtMap = new HashMap<String, Object>();
                        cmtMap.put("quoteId", accid);
                        cmtMap.put("titleStr", replyTarget.getDoc_name());
                        cmtMap.put("docUrl", replyTarget.getDoc_url());
                        cmtMap.put("content", commentContent);
                        cmtMap.put("ext3", replyTarget.getExt3());
                        // For "plot" entries the request carries the target's link URL instead of
                        // a document id.
                        if ("plot".equals(replyTarget.getType())) {
                            cmtMap.put("linkUrl", replyTarget.getLinkUrl());
                        } else {
                            cmtMap.put("docId", replyTarget.getDocId());
                        }
                        // An empty target type falls back to the normal-article abbreviation.
                        cmtMap.put("type", (TextUtils.isEmpty(replyTarget.getType())) ? StatisticUtil.ArticleType.NORMAL_ARTICLE.getAbbreviation() : replyTarget.getType());
                        // The skey is computed by CommentsManager from the same document name and
                        // URL that the map carries.
                        cmtMap.put("skey", commentsManager.getSkey(replyTarget.getDoc_name(),
                                replyTarget.getDoc_url()));

                        if (AppLogger.devMode) {
                            AppLogger.logBracketed(UserCommentsMainActivity.class, "sendComment", cmtMap.values().toString());
                        }

                        //同步回复用户评论
                        commentsManager.postComment(cmtMap, new CommentSendCallback3(this));
                    }

                }
                break;
            case R.id.cancelbtn:
                // Cancel only hides the panel and keyboard; the typed text stays in the field.
                toggleInput(false);
                break;
            case R.id.user_comment_demo://展示Demo页面
                // The panel is closed before the demo document opens so that it is not left up
                // behind the new screen.
                toggleInput(false);
                ExtensionIntentLauncher.openDemoDocument(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides the panel, but gaining focus does not open it; only openReply does
        // that.
        if (!hasFocus) {
            toggleInput(false);
        }
    }

    @Override
    public final void onFollow(UserCenterBean list) {
        // The support statistic is recorded before the checks, so it counts taps on entries that
        // were already supported as well.
        StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.action, "type=" + StatisticUtil.StatisticPageType.support);
        final UserCenterData commentData = list.getData();
        // An entry already marked as supported sends no request and only shows a message.
        if (commentData.isSupported()) {
            showMessage("您已支持过了");
        } else {
            if (!NetworkState.isConnected()) {
                ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.new_toast, R.string.newwork_setting_set_fail, R.string.no_net_error);
            } else {

                // Support is keyed by the document URL and the comment id; CommentSupportCallback2
                // receives the same data object so that it can update that entry.
                commentsManager.supportComment(commentData.getDoc_url(), commentData.getComment_id() + "", new CommentSupportCallback2(this, commentData));
            }
        }
    }

    @Override
    public final void onUnfollow(UserCenterBean list) {
        Extension extension = list.getData().getLink();
        // Nothing opens unless the link has a type and a URL, even for the video branch, which
        // uses only the document id.
        if (null != extension && null != extension.getType() && null != extension.getUrl()) {
            if ("phvideo".equals(extension.getType())) {
                // A video link without a document id is ignored; otherwise the fixed extras map
                // opens the video from the user-center action.
                if (!TextUtils.isEmpty(extension.getDocumentId())) {
                    HashMap<String, String> specialExtraMap = new HashMap<String, String>();
                    specialExtraMap.put("extra.com.ifeng.news2.video.id", extension.getDocumentId());
                    specialExtraMap.put("extra.com.ifeng.news2.video.title", "");
                    specialExtraMap.put("extra.com.ifeng.news2.video.column", "columnName");
                    specialExtraMap.put("extra.com.ifeng.news2.video.id.type", "video");
                    specialExtraMap.put("extra.com.ifeng.news2.video.id.from", "channellist");
                    ChannelList.openChannelVideo(this, specialExtraMap, null, "action.com.ifeng.news2.from_user_center");
                }
            } else if ("shortNewsFull".equals(extension.getType()) || "shortNews".equals(extension.getType())) {
                if (!TextUtils.isEmpty(extension.getUrl())) {
                    ExtensionIntentLauncher.openBeautyDetailByUrl(UserCommentsMainActivity.this, extension.getUrl(),guid);
                }
            } else {
                // Every other link type goes through the generic launcher, with this page's guid
                // passed as EXTRA_USER_GUID.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("EXTRA_USER_GUID", guid);
                ExtensionIntentLauncher.launchExtensionWithParams(this, extension, 7, Channel.NULL, params);
            }
        }
    }

    @Override
    public final void loadData(UserCenterData data, UserCenterDataCallback userCenterDataCallback) {
        // Both reply callbacks do the same thing: open the panel for the entry and then keep the
        // callback for getReplyCallback.
        openReply(data);
        this.replyCallback = userCenterDataCallback;
    }

    @Override
    public final void loadDataWithCallback(UserCenterData data, UserCenterDataCallback userCenterDataCallback) {
        openReply(data);
        this.replyCallback = userCenterDataCallback;
    }

    @Override
    public final void onResult(int msgWhat) {
        // Only code 2 closes the page, through onBackPressed; any other value is ignored.
        if (msgWhat == 2) {
            onBackPressed();
        }
    }

    @Override
    public final void onItemClicked(UserCenterBean list) {
        if (!NetworkState.isConnected()) {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.new_toast, R.string.newwork_setting_set_fail, R.string.no_net_error);
        } else {
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.action, "type=" + StatisticUtil.StatisticPageType.share);
            // Sharing needs the bean and its data. The share dialog gets the entry's document URL
            // and name, the comment text as body, an empty list and the entry id.
            if (null != list && null != list.getData()) {
                final UserCenterData commentData = list.getData();
                ArrayList mTransList = new ArrayList();
                new ExtendedShareHelper(this, new ShareMessageHandler(this), commentData.getDoc_url(), commentData.getDoc_name(), commentData.getComment_contents(), mTransList, commentData.getId() + "", StatisticUtil.StatisticPageType.article).show(this);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consumed = false;
        // While the panel is visible, Back only closes it and the event is consumed, so the page
        // stays open. Every other key, and Back with the panel hidden, goes to the normal
        // dispatch.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && this.inputPanel.getVisibility() == View.VISIBLE) {
            toggleInput(false);
            consumed = true;
        } else {
            consumed = super.dispatchKeyEvent(event);
        }
        return consumed;
    }

    /**
     * Lets the gesture helper consume touch events first.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When the helper reports the event as handled, no view in the window receives it.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) return true;
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        boolean result = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A touch-down on the list hides the panel and returns false, so the list still
                // gets the gesture and can scroll.
                toggleInput(false);
                break;
            default:
                result = super.onTouchEvent(event);
        }
        return result;
    }

    @Override
    public void finish() {
        // Every way out of the page ends here, so exactly one of the two global return flags is
        // set, depending on whether the page was opened from yz.
        if (StatisticUtil.StatisticPageType.yz.toString().equals(refFrom)) {
            StatisticUtil.returnToYz = true;
        } else {
            StatisticUtil.returnToOther = true;
        }
        super.finish();
    }

    private void toggleInput(boolean flag) {
        if (flag) {
            this.inputPanel.setVisibility(View.VISIBLE);
            // In the reply case the hint reads replyTarget, so the panel may only open after
            // replyTarget is set, as openReply does.
            if (replyToArticle) {
                commentInput.setHint("在这里留言");
            } else {
                commentInput.setHint("回复" + replyTarget.getNikename());
            }
        } else {
            this.inputPanel.setVisibility(View.GONE);
        }
        // The soft keyboard follows the panel: it is shown when the panel opens and hidden when it
        // closes.
        InputMethodUtil.toggleSoftInput(getApplicationContext(), commentInput, flag);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The exit animation is applied after finish, as overridePendingTransition expects.
        overridePendingTransition(R.anim.detail_out_to_right, R.anim.user_overridePen_out_to_left);
    }

    @Override
    public final boolean onLoadPage(int pageNum, int allCount) {
        // Loading is asynchronous, so this always returns false; results come back through
        // postExecute and loadComplete.
        loadPage(pageNum);
        return false;
    }

    private String buildPageUrl(int pageNum) {
        // For a listUrl of "...?a=1" and page 3 this gives "...?a=1&page=3". loadComplete later
        // reads the "page" parameter back out of this URL.
        return listUrl + "&page=" + pageNum;
    }

    private void loadPage(int pageNum) {
        // This activity is the request's listener. The response is parsed into UserCenterItem by
        // the user-center parser, and the request is then queued on the app-wide request queue.
        DataRequest<?, ?, PageEntity> request = new DataRequest<Object, Object, PageEntity>
                (buildPageUrl(pageNum), this, UserCenterItem.class, ResponseParsers.userCenterItemParser(), 259);
        IfengNewsApp.getRequestQueue().addRequest(request);
    }

    @Override
    public final void onRefresh() {
        String url = buildPageUrl(1);
        // The cache entry for page 1 decides the path. If it is still fresh, only
        // RefreshAdapterTask runs after 500 ms on the main looper and awaitingFirstPage stays
        // untouched. If it has expired, page 1 is fetched again and loadComplete is told to
        // announce an empty result.
        boolean expired = IfengNewsApp.getInstance().getHttpManager().getCacheManager().
                isExpired(url, ApiUrls.EXPIRE_TIME);
        if (!expired) {
            new Handler(this.getMainLooper()).postDelayed(new RefreshAdapterTask(this), 500);
        } else {
            awaitingFirstPage = true;
            loadPage(1);
        }
    }

    @Override
    public final void postExecute(DataRequest<?, ?, PageEntity> request) {

        // A missing result or data object is normalised to a null result.
        if (request.getResult() == null || request.getResult().getData() == null) {
            request.setResult(null);
        } else {
            List list = (List) request.getResult().getData();
            // Replies stored locally by sendComment are merged into the fetched entries so that
            // the user's own replies appear even if the server does not return them yet.
            List<Comment> replyForMe = CommentDao.getInstance().getReplyComments();

            Map<String, List<Comment>> deletableComments = new HashMap<String, List<Comment>>();
            List<Comment> deleteCommentList = null;
            String commentId = null;
            UserCenterData myReplyForeachItem = null;
            if (replyForMe != null && replyForMe.size() > 0
                    && list != null && list.size() > 0) {
                // Local replies are grouped by their comment id, which is the id of the entry they
                // answer. For example, three stored replies, two with id "55", give "55" mapped to
                // two comments and one other key.
                for (Comment b : replyForMe) {
                    deleteCommentList = deletableComments.get(b.getComment_id());
                    if (deleteCommentList == null) {
                        deleteCommentList = new ArrayList<Comment>();
                        deletableComments.put(b.getComment_id(), deleteCommentList);
                    }
                    deleteCommentList.add(b);
                }
                for (Object listObj : list) {
                    UserCenterBean userCenterBean = (UserCenterBean) listObj;
                    UserCenterData userCenterData = userCenterBean.getData();
                    // The entry's comment id is turned into a string so that it matches the string
                    // keys of the grouping map.
                    commentId = String.valueOf(userCenterData.getComment_id());
                    deleteCommentList = deletableComments.get(commentId);
                    if (deleteCommentList != null
                            && deleteCommentList.size() > 0) {
                        ArrayList<UserCenterData> replyForMeList = userCenterData.getFloor();
                        List<UserCenterData> foreachData = userCenterData.getReplys();
                        // Entries with no floor list get an empty one attached, so the matching
                        // loop below always has a list.
                        if (replyForMeList == null) {
                            replyForMeList = new ArrayList<UserCenterData>();
                            userCenterData.setFloor(replyForMeList);
                        }
                        List<UserCenterData> replyForMeList1 = new ArrayList<UserCenterData>();
                        for (Comment c2 : deleteCommentList) {
                            boolean replyForMe2List = false;
                            for (Iterator<UserCenterData> i = replyForMeList.iterator(); i.hasNext(); ) {
                                myReplyForeachItem = i.next();
                                // A stored reply counts as delivered when some floor item has the
                                // same text, a nickname equal to the stored ip_from and this
                                // page's guid. That stored copy is then deleted from CommentDao by
                                // the floor item's id and is not added again.
                                if (myReplyForeachItem.getComment_contents() != null
                                        && myReplyForeachItem.getComment_contents().equals(c2.getComment_contents())
                                        && myReplyForeachItem.getNikename() != null
                                        && myReplyForeachItem.getNikename().equals(c2.getIp_from())
                                        && myReplyForeachItem.getGuid() != null
                                        && myReplyForeachItem.getGuid().equals(guid)) {
                                    replyForMe2List = true;
                                    CommentDao.getInstance().deleteComment(
                                            myReplyForeachItem.getComment_id() + "");
                                    break;
                                }
                            }
                            if (!replyForMe2List) {
                                UserCenterData userCenterData2 = new UserCenterData();
                                userCenterData2.setComment_contents(c2.getComment_contents());
                                // Undelivered replies become display items. The nickname is the
                                // stored ip_from, or "ip_from：@replyNick" with replyOther set when
                                // a reply nickname was stored.
                                if (c2.getReplyNickName() == null) {
                                    userCenterData2.setReplyOther(false);
                                    userCenterData2.setNikename(c2.getIp_from());
                                } else {
                                    userCenterData2.setReplyOther(true);
                                    userCenterData2.setNikename(c2.getIp_from() + "：@"
                                            + c2.getReplyNickName());
                                }
                                replyForMeList1.add(userCenterData2);
                            }
                        }
                        // Undelivered replies go into the entry's replies list, not into its
                        // floor.
                        foreachData.addAll(replyForMeList1);
                    }
                }
            }
        }
    }


    @Override
    public final void loadComplete(DataRequest<?, ?, PageEntity> request) {

        int pageNum = 1;
        final String PAGE_PATTERN = "page";
        try {
            // The page number is read back from the request URL. If the parameter is missing or
            // not a number, parsing throws, the exception is caught, and the page counts as 1.
            pageNum = Integer.parseInt(Uri.parse(request.getParam().toString()).
                    getQueryParameter(PAGE_PATTERN));
            if (AppLogger.devMode) {
                AppLogger.logBracketed(UserCommentsMainActivity.class, "loadComplete", request.getParam().toString());
            }
        } catch (Exception nfe) {
            nfe.printStackTrace();
        }
        List<UserCenterBean> list = (List<UserCenterBean>) request.getResult().getData();
        List<UserCenterBean> previousList = commentList;
        // Entries whose comment id already appears in commentList are removed from the response.
        // With listed ids {1, 2} and a page of [2, 3], only 3 stays.
        if (list != null && list.size() > 0) {
            List<Object> ids = new ArrayList<Object>();
            for (UserCenterBean b : previousList) {
                ids.add(b.getData().getComment_id());
            }
            int i = 0;
            while (i < list.size()) {
                // The index only advances when nothing is removed, because removal shifts the next
                // element down into index i.
                if (ids.contains(list.get(i).getData().getComment_id())) {
                    list.remove(i);
                    continue;
                }
                i++;
            }
        }

        if (pageNum == 1) {
            // Page 1 refreshes the title from the server's nickname, unless the guid is the
            // logged-in user's own.
            UserInfo userInfo = ((UserCenterItem) request.getResult()).getUserInfo();
            if (null != userInfo && !TextUtils.isEmpty(guid)) {
                if (!guid.equals(myUid)) {
                    setTitleText(userInfo.getNickname());
                } else {
                    setTitleText("我的评论");
                }
            }

            // The footer, refresh time and refresh indicator are updated before the empty-result
            // check, so they reflect page 1 even when it returns nothing.
            listView.refreshFooter(currentPage);
            listView.setRefreshTime(ApiUrls.getRefreshTime());
            listView.stopRefresh();
            adapter.notifyDataSetChanged();
            refreshList();


            // An empty first page removes the footer. The empty view appears only if nothing is
            // listed yet. "无更多评论" appears only when this response came from a fetch started by
            // onRefresh. The early return skips super.loadComplete.
            if (list.size() == 0) {
                listView.removeFooterView(listView.getFooter());

                if (commentList == null || commentList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (awaitingFirstPage) {
                    awaitingFirstPage = false;
                    showMessage("无更多评论");
                }
                return;
            } else {
                if (emptyView.getVisibility() == View.VISIBLE) {
                    emptyView.setVisibility(View.GONE);
                }
            }

        } else {
            // Any later page hides the empty view, whether or not it has entries.
            if (emptyView.getVisibility() == View.VISIBLE) {
                emptyView.setVisibility(View.GONE);
            }
            emptyView.setVisibility(View.GONE);
            // An empty later page removes the footer. On page 2 with no pending refresh the method
            // returns silently; otherwise, for example page 3, the flag is cleared and the
            // no-more-comments message appears.
            if (list.size() == 0) {
                listView.removeFooterView(listView.getFooter());

                if (pageNum == 2 && !awaitingFirstPage) {
                    return;
                }
                if (awaitingFirstPage) {
                    awaitingFirstPage = false;
                }
                showMessage("无更多评论");
                return;
            }
        }
        // Only non-empty pages reach the base class's loadComplete, with duplicates already
        // removed from the result's list.
        super.loadComplete(request);
    }

    private void openReply(UserCenterData data) {
        // The target and reply mode are set before the network check, so the entry stays selected
        // even when offline.
        replyTarget = data;
        replyToArticle = false;
        if (NetworkState.isConnected()) {
            // The window resizes around the keyboard so the input panel stays visible above it.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            toggleInput(true);
        } else {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.new_toast, R.string.newwork_setting_set_fail, R.string.no_net_error);
        }
    }

    /**
     * 获取用户昵称，头像和uid
     */
    public static String[] getLoginInfo() {
        // The array order is nickname, thumbnail, uid, and sendComment reads it by these indices.
        // A null or blank nickname becomes the anonymous label.
        String[] loginInfo = new String[3];
        loginInfo[0] = UserAccountPrefs.getSharedInstance().getValue(
                "nickname");
        if (loginInfo[0] == null
                || "".equals(loginInfo[0].trim())) {
            loginInfo[0] = "匿名";
        }
        loginInfo[1] = UserAccountPrefs.getSharedInstance().getValue(
                "thumbnails");
        loginInfo[2] = UserAccountPrefs.getSharedInstance().getValue(
                "uid");
        return loginInfo;
    }

    /**
     * Writes the just-posted comment to CommentDao in the shape postExecute matches later:
     * nickname in ip_from, guid from uid, comment id taken from the reply target. replyTarget must
     * be non-null, since docId is read from it unconditionally.
     */
    public static void sendComment(final UserCommentsMainActivity activity, final String[] info) {
        Comment comment = new Comment();

        // When the target has a floor, the stored comment's parent chain is every floor item in
        // order, followed by the target itself as the last parent.
        if (activity.replyTarget != null && activity.replyTarget.getFloor() != null) {
            ArrayList<ParentComment> parentList = new ArrayList<ParentComment>();

            for (UserCenterData data : activity.replyTarget.getFloor()) {
                ParentComment parent = new ParentComment();
                parent.setIp_from(data.getIp_from());
                parent.setComment_contents(data.getComment_contents());
                parent.setUname(data.getNikename());
                parent.setExt2(data.getNikename());

                parentList.add(parent);
            }
            comment.setParent(parentList);
            ParentComment paren = new ParentComment();
            paren.setIp_from(activity.replyTarget.getIp_from());
            paren.setGuid(activity.replyTarget.getGuid());
            paren.setComment_contents(activity.replyTarget.getComment_contents());
            paren.setUname(activity.replyTarget.getNikename());
            paren.setExt2(activity.replyTarget.getNikename());
            comment.getParent().add(paren);
        }
        comment.setIp_from(info[0]);
        comment.setUserFace(info[1]);
        comment.setComment_contents(activity.commentContent);
        comment.setSendComment(true);
        // Storing the send time lets the local copy carry when it was written.
        comment.setCurrentTime(System.currentTimeMillis());
        comment.setDocId(activity.replyTarget.getDocId());
        comment.setExt2(info[0]);
        // This id is the key postExecute groups stored replies by, so on the next load the reply
        // is attached to the entry it answers.
        comment.setComment_id(activity.replyTarget.getComment_id() + "");
        // A null reply nickname here is what postExecute treats as a plain reply.
        if (activity.replyToArticle) {
            comment.setReplyNickName((null));
        } else {
            comment.setReplyNickName(activity.replyTarget.getNikename());
        }
        comment.setGuid(info[2]);
        CommentDao.getInstance().insertComment(comment);
    }

    public static void showProgress(UserCommentsMainActivity activity, String message) {
        // The dialog has no title, an indeterminate spinner and can be cancelled;
        // DismissOnCancelListener2 handles the cancel.
        activity.progressDialog = ProgressDialog.show(activity, "", message, true, true, new DismissOnCancelListener2(activity));
    }

    public static void dismissProgress(UserCommentsMainActivity activity) {
        // Safe to call before any showProgress call, since a null dialog is skipped.
        if (null != activity.progressDialog) {
            activity.progressDialog.dismiss();
        }

    }

    public static CommentListAdapter2 getAdapter(UserCommentsMainActivity activity) {
        // These static accessors return the private fields themselves, so the callback classes
        // read and change the same objects the activity uses.
        return activity.adapter;
    }

    public static ChannelList getListView(UserCommentsMainActivity activity) {
        return activity.listView;
    }

    public static ToastHelper getTipHelper(UserCommentsMainActivity activity) {
        return activity.tipHelper;
    }

    public static EditText getCommentInput(UserCommentsMainActivity activity) {
        return activity.commentInput;
    }

    public static boolean isReplyToArticle(UserCommentsMainActivity activity) {
        return activity.replyToArticle;
    }

    public static UserCenterData getReplyTarget(UserCommentsMainActivity activity) {
        return activity.replyTarget;
    }

    public static String getCommentContent(UserCommentsMainActivity activity) {
        return activity.commentContent;
    }

    public static UserCenterDataCallback getReplyCallback(UserCommentsMainActivity activity) {
        return activity.replyCallback;
    }

    public static void logEvent(String[] strings) {
        // Unlike the devMode-gated logging above, this always passes the strings to AppLogger
        // under this class.
        AppLogger.logBracketed(UserCommentsMainActivity.class, strings);
    }

}
