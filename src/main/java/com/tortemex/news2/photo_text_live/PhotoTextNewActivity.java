/*
 * Runs the screen for one picture-and-text live room, identified by lrId, with a live list and a
 * chat list on a two-page pager, a head layer for tabs and counts, an embedded video player and a
 * comment layer for posting text, images and videos. onCreate takes lrId from the intent, binds
 * the views, requests the room info, builds the player and records a page statistic chosen by the
 * entry action. Captured or picked media come back through onActivityResult, which stores file
 * paths in mediaParams and sets hasMedia. Sending goes through sendWithUpload, which needs a
 * login, uploads media with ChunkUploadTask when there is any, and ends in postComment, which
 * builds the request URL. setCommentVisible swaps the bottom module for the comment layer and, in
 * record mode, also measures and resizes the layer around the keyboard.
 */
package com.tortemex.news2.photo_text_live;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.CamcorderProfile;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.activity.AppBaseActivity;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.channel.entity.ChannelItemBean;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.photo_text_live.entity.ImgNew;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewBean;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewTitleBean;
import com.tortemex.news2.photo_text_live.entity.ReplayBean;
import com.tortemex.news2.photo_text_live.view.HeadLayer;
import com.tortemex.news2.photo_text_live.view.IfengLiveBottomModule;
import com.tortemex.news2.photo_text_live.view.LiveAndChatViewPager;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.sport_live_new.ChannelGroup;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.MarqueeTextView;
import com.tortemex.news2.widget.TouchEventInterceptRelativeLayout;
import com.tortemex.news2.widget.videoview.IfengVideoView;
import com.tortemex.news2.widget.videoview.VideoDetailPlay;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.AppLogger;
import unnamed.BeanParser;
import unnamed.ChunkUploadTask;
import unnamed.Comment2;
import unnamed.DataRequest;
import unnamed.DensityUtil;
import unnamed.DialogUtils;
import unnamed.ExtendedShareHelper;
import unnamed.ExtensionIntentLauncher;
import unnamed.FinishClickListener;
import unnamed.HashUtil;
import unnamed.InputMethodUtil;
import unnamed.IntentUtils;
import unnamed.LiveTabsAdapter;
import unnamed.MaxLengthTextWatcher3;
import unnamed.MediaUtils;
import unnamed.ModeListener;
import unnamed.MultiShareUtil2;
import unnamed.NetworkState;
import unnamed.PageChangeListener;
import unnamed.PhotoTextActivityCallback;
import unnamed.PhotoTextClickListener;
import unnamed.PhotoTextListFragment;
import unnamed.PhotoTextNewTitleParser;
import unnamed.PhotoTextSubmitListener;
import unnamed.PreferenceUtil;
import unnamed.RefreshCallback;
import unnamed.ReplayCallback;
import unnamed.ResultCallback;
import unnamed.ScreenUtil;
import unnamed.ShareMessageHandler;
import unnamed.TitleLoadCallback;
import unnamed.ToastHelper;
import unnamed.UiMessageHandler;
import unnamed.UploadCompleteCallback;
import unnamed.UrlBuilder;
import unnamed.UserAccountPrefs;
import unnamed.VoicePlayer;

/**
 * Acts as the click listener for its own buttons, the VoicePlayer mode listener, the result
 * callback for sent comments and the pager's page listener. Static helpers below give other
 * classes access to private fields and methods.
 */
public class PhotoTextNewActivity extends AppBaseActivity implements View.OnClickListener, ModeListener, ResultCallback, PageChangeListener {
    public LiveAndChatViewPager mViewPager; // 主页的ViewPager
    private ImageView previewImage; // preview of multimedia-msg
    /**
     * Static, so it is shared by every instance of this screen. onActivityResult sets it to true
     * once mediaParams holds a usable file, and resetPreviewImage clears it. The send button
     * passes mediaParams only while it is true.
     */
    public static boolean hasMedia = false; // should send multimedia

    private IfengLiveBottomModule bottomModule;
    private View inputView;
    private View recordView;
    private View sendButton, backButton, shareButton, cameraButton, recordButton, imageButton, videoPickButton;
    private View lowVideoButton, highVideoButton;
    /**
     * Holds the "HIGH" and "LOW" camcorder quality ints that onResume writes when the device
     * supports at least two of the checked profiles.
     */
    private SharedPreferences cameraPrefs;

    private View commentLayer;

    /**
     * Changed only through setRecordMode, after a login result when the head layer reports a host.
     * It switches postComment to host_type 7 with a time and token, and turns on the keyboard
     * measuring in setCommentVisible.
     */
    private boolean isRecordMode = false;

    private LinearLayout headerBar;
    private MarqueeTextView titleText; // live title or channel title

    public String lrId;
    public HeadLayer headLayer;

    public EditText inputEdit;
    /**
     * Maps a form key ("img[0][o_src]" or "video[0][src]") to a local file path. Each new capture
     * or pick replaces the whole map, so at most one image or one video is pending at a time.
     */
    private Map<String, String> mediaParams; // image or video params
    /**
     * Set by startReply. It is null for a fresh post, and postComment then adds no to_id.
     */
    private PhotoTextNewBean replyBean;
    private String shareUrl;
    private String thumbnail;
    private ArrayList<String> shareImages;
    private String listItemTitle;
    /**
     * Becomes true only after finish has launched the home page. Every later finish call then
     * skips all of its work, including super.finish.
     */
    private boolean finished;

    private RelativeLayout rootLayout;

    private RelativeLayout videoContainer;
    private RelativeLayout playerContainer;
    public VideoDetailPlay videoPlayer;
    private ImageView floatingIcon;
    /**
     * Index 0 is the high-quality URL and index 1 the low-quality one. startVideoPlayback needs
     * both, so the array must hold at least two entries.
     */
    public String[] playUrls;

    /**
     * One-time overlay. It is dropped in onCreate when the "firstin_live" preference is already
     * set; otherwise dispatchTouchEvent drops it on the first touch. After that it stays null.
     */
    private ChannelGroup channelGroup;

    /**
     * Set when the measured comment layer height equals its distance to the screen bottom. The
     * next showing in record mode then clears it and sends handler message 1.
     */
    private boolean wasKeyboardShown = false;
    /**
     * True while the comment layer should stay up with the keyboard. Clicking the preview image
     * sets it; closing paths clear it before calling setCommentVisible(false).
     */
    private boolean keyboardShown = false;
    private boolean keyboardFullHeight = false;
    /**
     * Screen height minus the comment layer's top edge on screen. It is measured once while
     * keyboardShown holds, and a static helper can reset it to 0 to force a new measurement.
     */
    private int initialLayerHeight = 0;
    /**
     * The comment layer's own height, measured once in the same way. setCommentVisible uses it to
     * restore the layer when the keyboard goes away.
     */
    private int layerHeight = 0;
    /**
     * Fixed in onCreate from the screen height in dp steps. It is used as the layer height when
     * wasKeyboardShown is true.
     */
    private int defaultLayerHeight = 0;
    /**
     * Remembered while in landscape, so that going back to portrait shows the comment layer again
     * instead of the bottom module.
     */
    private boolean wasCommentVisibleBeforeRotate = false; // if comment input window was visible before rotation

    /**
     * Sent as "type" together with to_id, and only when both it and replyBean are set.
     */
    private String replyTypeValue = null;

    /**
     * setCommentVisible posts messages 0 and 1 here, some of them delayed, so that
     * UiMessageHandler runs after the layout change.
     */
    private Handler handler = new Handler(new UiMessageHandler(this));

    /**
     * Keeps the head layer tab in step with a swipe. It records a statistic with type "lv" for
     * page 0 and "chat" for any other page.
     */
    @Override
    public final void onPageChanged(int tab) {
        headLayer.selectTab(tab);
        StatisticUtil.addRecord(
                StatisticUtil.StatisticRecordAction.action, "type="
                + (tab == 0 ? "lv" : "chat") + "$" + "id=" + lrId + "$" + "pty="
                + (StatisticUtil.StatisticPageType.piclive));
    }

    @Override
    public final void onModeChanged(int mode) {
        // Logs only when the new mode matches the page on screen. The fragment is still fetched by
        // tag ("live" for 0, otherwise "chat") and marked visible in either case.
        if (mode == mViewPager.getCurrentItem()) {
            StatisticUtil.addRecord(
                    StatisticUtil.StatisticRecordAction.action,
                    "type=" + (mode == 0 ? "lv" : "chat") + "$" + "id=" + lrId
                    + "$" + "pty="
                    + (StatisticUtil.StatisticPageType.piclive));
        }
        // The cast result is used without a null check, so a fragment with this tag must already
        // be attached when a mode change arrives.
        PhotoTextListFragment fragment = (PhotoTextListFragment) fragmentManager
                .findFragmentByTag(mode == 0 ? "live" : "chat");
        fragment.setPageVisible(true);
    }

    /**
     * Runs after a comment is accepted. Nothing happens unless both list fragments are found. The
     * chat list is always marked visible, and the live list only when the user is the host.
     */
    @Override
    public final void onSuccess(Comment2 dialog) {
        PhotoTextListFragment chatList = (PhotoTextListFragment) fragmentManager
                .findFragmentByTag("chat");
        PhotoTextListFragment liveList = (PhotoTextListFragment) fragmentManager
                .findFragmentByTag("live");
        if (chatList == null || liveList == null) {
            return;
        }
        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(
                2130838458, 2131165587,
                2131165588);
        chatList.setPageVisible(true);
        if (AppLogger.devMode) {
            AppLogger.logBracketed(PhotoTextNewActivity.class,
                    "MediaControllerShow", "success");
        }
        if (headLayer.isHost()) {
            liveList.setPageVisible(true);
        }
    }

    @Override
    public final void onFailure(Comment2 dialog) {
        dialog.dismiss();
    }

    /** 分享 */
    public final void shareLive(PhotoTextNewBean shareBean) {
        int type = shareBean.getHost_type();
        ImgNew firstImg = null;
        ArrayList<String> images = new ArrayList<String>();
        String content = shareBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            int count = 30;
            if (content.length() > count) {
                content = content.substring(0, count);
            }
        } else {
            content = this.getResources().getString(2131165340);
        }

        ArrayList<ImgNew> shareImgs = shareBean.getImg();

        if (shareImgs != null && !shareImgs.isEmpty()) {
            firstImg = shareImgs.get(0);
        }
        if (firstImg != null) {
            String thumb = firstImg.getSrc();
            if (!TextUtils.isEmpty(thumb)) {
                images.add(thumb);
            }
        }
        // This runs only when no usable first image was found, so a video cover never replaces a
        // real image.
        if (images.size() == 0 && shareBean.getVideo() != null && shareBean.getVideo().size() > 0) {
            images.add(shareBean.getVideo().get(0).getImg());
        }
        if (type == 6) {
            shareArticle(String.format(ApiUrls.SHARE_LIVE_URL, lrId), shareUrl, content, images, lrId,
                    StatisticUtil.StatisticPageType.piclive, BaseShareUtil.ArticleType.pic_live_comment);
        } else {
            shareArticle(String.format(ApiUrls.SHARE_LIVE_URL, lrId), shareUrl, content, images, lrId,
                    StatisticUtil.StatisticPageType.piclive, BaseShareUtil.ArticleType.piclive);
        }
    }

    /** show replyBox */
    public final void startReply(PhotoTextNewBean bean, String type) {
        this.replyBean = bean;
        this.replyTypeValue = type;

        if (NetworkState.isConnected()) {
            boolean isEnable = (getCurrentLiveFragment()).inputEnabled;
            if (isEnable) {
                // Resize mode with a hidden keyboard is set before the layer is shown, so the
                // window resizes instead of panning when the keyboard appears later.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                keyboardShown = false;
                setCommentVisible(true);

                // Hides the player's controls and turns its sound back on while the user types.
                if (videoPlayer != null) {
                    if (videoPlayer.videoView != null) {
                        videoPlayer.videoView.hideController();
                    }
                    videoPlayer.setVideoMute(false);
                }
            } else {
                showMessage("此功能不可用");
            }
        } else {
            ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(
                    2130838459,
                    2131165470, 2131165473);
        }
    }

    public void showMessage(String message) {
        ToastHelper.getInstance().showText(message);
    }

    /**
     * Static bridges for helper classes: each forwards to one private member of the given
     * instance. This one sends the comment after an upload, using the same parameters as a direct
     * post.
     */
    public static void sendReplyWithParams(PhotoTextNewActivity a, Map<String, String> imgAndVideo, PhotoTextNewBean replyBean,
            Map<String, String> params, String comment, ResultCallback callback) {
        a.postComment(imgAndVideo, replyBean, params, comment, callback);
    }

    /**
     * Clears the preview and hasMedia once the upload has split its files.
     */
    public static void onSplitCompleted(PhotoTextNewActivity a) {
        a.resetPreviewImage();
    }

    public static void onReplyFailed(PhotoTextNewActivity a) {
        logCalls(new String[] {"sendComment", "fail"});
    }

    public static void onReplyRejected(PhotoTextNewActivity a) {
        logCalls(new String[] {"sendComment", "rejected"});
    }

    public static IfengLiveBottomModule getBottomModule(PhotoTextNewActivity a) {
        return a.bottomModule;
    }

    /**
     * Does the same as closeInputPanel: it hides the comment layer, clears keyboardShown and
     * resets the preview.
     */
    public static void resetInputStateOf(PhotoTextNewActivity a) {
        a.resetInputState();
    }

    public static void closeInputPanel(PhotoTextNewActivity a) {
        a.resetInputState();
    }

    public static void showHeader(PhotoTextNewActivity a) {
        a.showListViews();
    }

    /**
     * Only clears the flag. The layer is left as it is until setCommentVisible runs again.
     */
    public static void clearKeyboardFlag(PhotoTextNewActivity a) {
        a.keyboardShown = false;
    }

    public static void setShareUrl(PhotoTextNewActivity a, String shareUrl) {
        a.shareUrl = shareUrl;
    }

    public static RelativeLayout getPlayerContainer(PhotoTextNewActivity a) {
        return a.playerContainer;
    }

    public static LinearLayout getHeaderBar(PhotoTextNewActivity a) {
        return a.headerBar;
    }

    public static View getInputView(PhotoTextNewActivity a) {
        return a.inputView;
    }

    public static View getCommentLayer(PhotoTextNewActivity a) {
        return a.commentLayer;
    }

    /**
     * Setting this to 0 makes the next keyboard pass in setCommentVisible measure the distance to
     * the screen bottom again.
     */
    public static void resetKeyboardHeight(PhotoTextNewActivity a) {
        a.initialLayerHeight = 0;
    }

    /**
     * Setting this to 0 makes the next keyboard pass read commentLayer.getHeight() again.
     */
    public static void resetLayerHeight(PhotoTextNewActivity a) {
        a.layerHeight = 0;
    }

    // for debug
    public static void logCalls(String[] calls) {
        AppLogger.logBracketed(PhotoTextNewActivity.class, calls);
    }

    /** upload images&video&comment */
    public final void sendWithUpload(Map<String, String> imgAndVideo, PhotoTextNewBean replyBean, String content,
            Map<String, String> params, ResultCallback callback) {
        if (!UserAccountPrefs.getSharedInstance().isLoggedIn() ||
                UserAccountPrefs.getSharedInstance().getString("uid") == null) {
            final Intent intent = new Intent(this, AccountLoginActivity.class);
            intent.setClass(this, AccountLoginActivity.class);
            intent.putExtra("UserCenter", false);
            this.overridePendingTransition(2130968584,
                    2130968587);
            this.startActivityForResult(intent, 101);
            return;
        }

        resetPreviewImage();
        this.inputEdit.setText("");
        resetInputState();

        if (imgAndVideo == null) { // only comment
            this.postComment(null, replyBean, params, content, callback);
            return;
        }
        if (AppLogger.devMode) {
            AppLogger.logBracketed(PhotoTextNewActivity.class, "uploadAndSend", imgAndVideo.values().toString(),
                    content);
        }
        // show toast
        ToastHelper.getInstance().showIconWithTitleAndSubtitle(
                2130838458, "正在上传", "文件上传中... 请稍后");
        ChunkUploadTask uploadTask = new ChunkUploadTask(
                imgAndVideo, new UploadCompleteCallback(this, replyBean, content, params, callback));
        uploadTask.execute();

    }

    /** send comment post request */
    private void postComment(Map<String, String> imgAndVideo, PhotoTextNewBean replyBean, Map<String, String> params,
            String comment, ResultCallback callback) {
        StringBuffer paramValue = new StringBuffer();
        if (imgAndVideo != null) {
            for (String key : imgAndVideo.keySet()) {
                String value = imgAndVideo.get(key);
                // Normalizes any key that contains a known media field name, so a key such as
                // "a_img[0][o_src]" is sent as "img[0][o_src]". Other keys pass through unchanged.
                key = key.contains("img[0][o_src]") ? "img[0][o_src]" :
                        key.contains("video[0][img]") ? "video[0][img]" :
                        key.contains("video[0][src]") ? "video[0][src]" : key;
                if (!"".equals(key) && value != null) {
                    paramValue.append("&" + key + "=" + URLEncoder.encode(value));
                }
            }
        }
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (value != null) {
                    paramValue.append("&" + key + "=" + URLEncoder.encode(value));
                }
            }
        }
        String id = UserAccountPrefs.getSharedInstance().getString("uid");

        if (replyBean != null && !TextUtils.isEmpty(replyTypeValue)) {
            paramValue.append("&to_id=" + replyBean.getId() + "&type=" + replyTypeValue);
        }
        if (comment != null) {
            paramValue.append("&content=" + URLEncoder.encode(comment));
        }
        if (isRecordMode) {
            // Milliseconds with the last three digits dropped give seconds. For example,
            // 1234567890123 becomes "1234567890". The source string is the first 3 characters of
            // that value, then lrId, "_", the uid and its last 6 characters, so lrId "37" and uid
            // "u1" give "12337_u1567890". The token is HashUtil.hash applied three times in a row.
            String time = System.currentTimeMillis() + "";
            time = time.substring(0, time.length() - 3);
            String source = (time.substring(0, 3) + lrId + "_" + id + time.substring(time.length() - 6, time.length()))
                    .trim();
            String firstStr = HashUtil.hash(source.getBytes());
            String secondStr = HashUtil.hash(firstStr.getBytes());
            String secondStr2 = HashUtil.hash(secondStr.getBytes());
            paramValue.append("&time=" + time + "&token=" + secondStr2);

        }
        String nickName = UserAccountPrefs.getSharedInstance().getString("nickname");
        // Falls back to the uid when no nickname is stored, so host_name is always sent.
        if (TextUtils.isEmpty(nickName)) {
            nickName = id;
        }

        String iconUrl = UserAccountPrefs.getSharedInstance().getString("thumbnails");
        if (!TextUtils.isEmpty(iconUrl)) {
            paramValue.append("&host_avatar=" + iconUrl);
        }

        int type = isRecordMode ? 7 : 2;
        String url = ApiUrls.LIVE_BASE + "add";
        url = UrlBuilder.buildParamUrl(activity, url);
        url = url + "&uid=" + id + "&lr_id=" + lrId + "&host_type="
                + type + paramValue + "&host_name=" + URLEncoder.encode(nickName);
        IfengNewsApp.getRequestQueue().add(new DataRequest(url,
                new ReplayCallback(this, callback), ReplayBean.class, new BeanParser(ReplayBean.class),
                257, false));
    }

    /** start VideoDetailPlay */
    private void startVideoPlayback() {
        VoicePlayer.getInstance().stop();
        floatingIcon.setVisibility(View.GONE);
        headerBar.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
        mViewPager.setTouchable(false);
        mViewPager.requestLayout();
        playerContainer.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.VISIBLE);
        videoContainer.requestLayout();
        if (playUrls != null && NetworkState.isConnected() && playUrls.length > 1) {
            VideoDetailPlay player = this.videoPlayer;
            player.playPosition = 0L;
            player.title = shareUrl;
            player.highUrl = playUrls[0];
            player.lowUrl = playUrls[1];
            player.startPlayer();
        } else {
            videoPlayer.hideLoading();
            Toast.makeText(this, "暂时不能播放哦", Toast.LENGTH_SHORT).show();
        }
    }

    /** Shows the list header views again and re-enables paging. */
    private void showListViews() {
        floatingIcon.setVisibility(View.VISIBLE);
        headerBar.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        mViewPager.setTouchable(true);
        mViewPager.requestLayout();
    }

    /** finish comment input window and update send button */
    private void resetInputState() {
        keyboardShown = false;
        setCommentVisible(false);
        resetPreviewImage();
    }

    /**
     * Shows or hides the sound record view of the bottom module and the record view inside the
     * comment layer, to match the mode.
     */
    private void setRecordMode(boolean isRecord) {
        isRecordMode = isRecord;
        if (isRecordMode) {
            bottomModule.getSoundRecordView().setVisibility(View.VISIBLE);
            recordView.setVisibility(View.VISIBLE);
        } else {
            bottomModule.getSoundRecordView().setVisibility(View.GONE);
            recordView.setVisibility(View.GONE);
        }
    }

    /** Clear current image preview. */
    private void resetPreviewImage() {
        previewImage.setImageResource(2130837525);
        hasMedia = false;
    }

    /**
     * Opens the share panel. ShareMessageHandler receives the messages from the share helper.
     */
    private void shareArticle(String title, String article_url, String content, ArrayList<String> imgs,
            String id, StatisticUtil.StatisticPageType type, BaseShareUtil.ArticleType subType) {
        ExtendedShareHelper shareUtil = new ExtendedShareHelper(this,
                new ShareMessageHandler(this), title, article_url, content, imgs, id, type, subType);
        shareUtil.show(this);
    }

    /** 显示标题 */
    public final void loadLiveInfo(String lrId) {
        String url = ApiUrls.LIVE_BASE + "getlrinfo2?lr_id=" + lrId;
        IfengNewsApp.getRequestQueue().add(
                new DataRequest(UrlBuilder.buildUrl(url),
                        new TitleLoadCallback(this, url), PhotoTextNewTitleBean.class,
                        new PhotoTextNewTitleParser(),
                        259));
    }

    /**
     * Runs its body only when the head layer is not yet visible. It then shows the head layer with
     * the floating icon and two other views, and hands over channelGroup, which may already be
     * null.
     */
    public final void showHeadLayer() {
        if (headLayer.getVisibility() != View.VISIBLE) {
            headLayer.setVisibility(View.VISIBLE);
            findViewById(2131296844).setVisibility(
                    View.VISIBLE);
            floatingIcon.setVisibility(View.VISIBLE);
            findViewById(2131296843).setVisibility(
                    View.VISIBLE);
            headLayer.setChannelGroup(channelGroup);
        }
    }

    /** 获取当前显示的ListView */
    public final PhotoTextListFragment getCurrentLiveFragment() {
        PhotoTextListFragment fragment = (PhotoTextListFragment) fragmentManager
                .findFragmentByTag(mViewPager.getCurrentItem() == 0 ? "live" : "chat");
        return fragment;
    }

    public void buttonOnClick(View view) {
    }

    @Override
    public void finish() {
        if (!finished) {
            String fromArticle = getIntent().getStringExtra("extra.com.ifeng.news2.channel.article");
            if ("ifeng.news.action.subscription".equals(getIntent().getAction())) {
                if (TextUtils.isEmpty(fromArticle) || !"true".equals(fromArticle)) {
                    StatisticUtil.isListReturn = true;
                } else {
                    StatisticUtil.isArticleReturn = true;
                }
            } else if ("action.com.ifeng.news2.from_user_center".equals(getIntent().getAction())) {
                StatisticUtil.isListReturn = true;
            } else {
                StatisticUtil.isArticleReturn = true;
            }
            // go to the home page when this page was opened from outside and the home page is not running
            if ((IntentUtils.isTrustedAction(getIntent().getAction())
                    || getIntent().getBooleanExtra("extra.com.ifeng.news2.redirect_home", false))
                    && !NewsMasterFragmentActivity.isMainActive) {
                ExtensionIntentLauncher.openNewsMasterWithArticle(this);
                finished = true;
            }
            super.finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // In landscape the window may draw past the system bars. The pager, bottom module and one
        // head layer child are hidden, and the comment layer is hidden and remembered if it was
        // up. The player is told last in both branches.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 全屏播放
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            mViewPager.setVisibility(View.GONE);
            if (commentLayer.getVisibility() == View.VISIBLE) {
                commentLayer.setVisibility(View.GONE);
                wasCommentVisibleBeforeRotate = true;
            } else {
                wasCommentVisibleBeforeRotate = false;
            }
            bottomModule.setVisibility(View.GONE);
            headLayer.findViewById(2131296836).setVisibility(
                    View.GONE);

            videoPlayer.onConfigurationChanged(newConfig);
        } else {
            // 非全屏播放
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            mViewPager.setVisibility(View.VISIBLE);

            headLayer.findViewById(2131296836).setVisibility(
                    View.VISIBLE);

            // In portrait, either the remembered comment layer or the bottom module comes back,
            // never both; the other stays hidden.
            if (wasCommentVisibleBeforeRotate) {
                commentLayer.setVisibility(View.VISIBLE);
            } else {
                bottomModule.setVisibility(View.VISIBLE);
            }
            rootLayout.invalidate();
            videoPlayer.onConfigurationChanged(newConfig);
        }
    }

    /**
     * The entry action sets the page type for the base activity and can force an update. A VIEW
     * intent takes lrId from the last path segment of its data URI, so a URI ending in "/123"
     * gives "123". Otherwise the "LR_ID" extra is used, and "37" when that is missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        String intentAction = this.getIntent().getAction();

        if ("action.com.ifeng.news2.push".equals(intentAction)) {
            AppBaseActivity.currentPageType = 2;
            IfengNewsApp.sForceUpdate = true;
            isActive = false;
        } else if (Intent.ACTION_VIEW.equals(intentAction)) {
            AppBaseActivity.currentPageType = 4;
            isActive = false;
        } else if ("action.com.ifeng.news2.widget".equals(intentAction)) {
            AppBaseActivity.currentPageType = 5;
            IfengNewsApp.sForceUpdate = true;
            isActive = false;
        }
        if (AppLogger.devMode) {
            AppLogger.logBracketed(PhotoTextNewActivity.class, "onCreate");
        }

        IfengVideoView.overlayOnTop = false;
        setContentView(2130903197);

        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            IfengNewsApp.sAutoLoad = false;
            lrId = getIntent().getData().getLastPathSegment();
            currentPageType = 4;
        }

        lrId = TextUtils.isEmpty(lrId) ? (getIntent().getStringExtra(
                "LR_ID") == null ? "37" : getIntent()
                .getStringExtra("LR_ID")) : lrId;

        if ("action.com.ifeng.news2.push".equals(getIntent().getAction())) {
            AppBaseActivity.currentPageType = 2;
            IfengNewsApp.sForceUpdate = true;
        }

        shareButton = findViewById(2131296745);
        backButton = findViewById(2131296744);
        previewImage = (ImageView) findViewById(2131296537);
        inputEdit = (EditText) findViewById(2131296538);
        sendButton = findViewById(2131296747);
        bottomModule = (IfengLiveBottomModule) findViewById(2131296397);

        // init-views in comment-layer
        commentLayer = findViewById(2131296505);
        inputView = findViewById(2131296506);
        recordView = findViewById(2131296536);
        findViewById(2131296542).setVisibility(View.GONE);
        findViewById(2131296541).setVisibility(View.GONE);
        findViewById(2131296540).setVisibility(View.GONE);

        mViewPager = (LiveAndChatViewPager) findViewById(2131296875);

        headerBar = (LinearLayout) findViewById(2131296827);
        titleText = (MarqueeTextView) findViewById(2131296826);
        headLayer = (HeadLayer) findViewById(2131296876);
        headLayer.setVisibility(View.GONE);

        channelGroup = (ChannelGroup) findViewById(2131296878);
        // Once the first-visit preference is set, the overlay is removed at once; otherwise it
        // stays until dispatchTouchEvent sees the first touch.
        if (PreferenceUtil.getBoolean(activity, "firstin_live", false)) {
            RelativeLayout layout = (RelativeLayout) findViewById(2131296873);
            layout.removeView(channelGroup);
            channelGroup = null;
        }
        imageButton = findViewById(2131296507);
        cameraButton = findViewById(2131296508);
        recordButton = findViewById(2131296509);
        videoPickButton = findViewById(2131296514);
        highVideoButton = findViewById(2131296510);
        lowVideoButton = findViewById(2131296512);

        headLayer.setHeadLayerListener(this);

        floatingIcon = (ImageView) findViewById(2131296877);
        playerContainer = (RelativeLayout) findViewById(2131296834);
        videoContainer = (RelativeLayout) findViewById(2131296835);
        rootLayout = (RelativeLayout) findViewById(2131296873);

        // Starts with the comment layer, floating icon and two header views hidden. showHeadLayer
        // shows the same views later.
        commentLayer.setVisibility(View.GONE);
        findViewById(2131296844).setVisibility(View.GONE);
        floatingIcon.setVisibility(View.GONE);
        findViewById(2131296843).setVisibility(View.GONE);

        mViewPager.setHeadTopView(headLayer);

        cameraPrefs = getSharedPreferences("Camera", MODE_PRIVATE);
        mViewPager.setAdapter(new LiveTabsAdapter(this, fragmentManager));
        loadLiveInfo(lrId);
        int screenHeight = ScreenUtil.getScreenHeight(this);

        // Picks a dp size from the screen height: under 600 gives 300, up to 854 gives 380, up to
        // 1280 gives 400, and anything taller gives 430. A height of 800 therefore gives 380 dp,
        // converted to pixels.
        defaultLayerHeight =
                DensityUtil.dpToPx(this, screenHeight < 600 ? 300 : screenHeight <= 854 ? 380 : screenHeight <= 1280
                ? 400 : 430);

        // The player is keyed by "video_" plus lrId, so lrId must be final before this line.
        videoPlayer = new VideoDetailPlay(this, headLayer, videoContainer,
                "video_" + lrId);

        previewImage.setOnClickListener(this);
        mViewPager.setOnPageChangeListener(this);

        imageButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        videoPickButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        highVideoButton.setOnClickListener(this);
        lowVideoButton.setOnClickListener(this);

        // Both player callbacks are handed this activity, so they can reach its fields through the
        // static helpers.
        videoPlayer.playListener = new PhotoTextActivityCallback(this);
        videoPlayer.playCallback = new RefreshCallback(this);

        findViewById(2131296532).setOnClickListener(this);
        findViewById(2131296534).setOnClickListener(this);
        findViewById(2131296831).setOnClickListener(this);

        inputEdit.setOnClickListener(new PhotoTextClickListener(this));
        inputEdit.addTextChangedListener(new MaxLengthTextWatcher3(this));
        findViewById(2131296543).setOnClickListener(new PhotoTextSubmitListener(
                this));

        // Registers this activity for VoicePlayer mode changes, which reach onModeChanged.
        VoicePlayer.getInstance().init(getApplicationContext());
        VoicePlayer.getInstance().setModeListener(this);

        thumbnail = getIntent().getStringExtra("extra.com.ifeng.news2.thumbnail");

        listItemTitle = getIntent().getStringExtra("extra.com.ifeng.news2.list_item_title");

        // Starts the share image list with the list thumbnail when one was passed in; the share
        // button uses this list.
        shareImages = new ArrayList<String>();
        if (!TextUtils.isEmpty(thumbnail)) {
            shareImages.add(thumbnail);
        }

        // Records one page statistic chosen by the entry action, with a ref that depends on the
        // source: topic, push, page ref extra, front page, subscription, head image, user center
        // or search. The push action also records an open-push event.
        if ("action.com.ifeng.news2.form_topic2".equals(this.getIntent().getAction())) {
            getApplicationContext();
            StatisticUtil.addRecord(
                    StatisticUtil.StatisticRecordAction.page,
                    "id="
                    + lrId
                    + "$"
                    + "ref=topic_"
                    + this.getIntent()
                    .getStringExtra(
                            "extra.com.ifeng.news2.galagery")
                            + "$" + "type="
                            + (StatisticUtil.StatisticPageType.piclive));
        } else if ("action.com.ifeng.news2.push".equals(this.getIntent()
                .getAction())) {
            getApplicationContext();
            StatisticUtil.addRecord(
                    StatisticUtil.StatisticRecordAction.page,
                    "id=" + lrId + "$" + "ref=push" + "$" + "type="
                    + (StatisticUtil.StatisticPageType.piclive));
            getApplicationContext();
            StatisticUtil.addRecord(
                    StatisticUtil.StatisticRecordAction.openpush,
                    "aid=" + lrId + "$type=n");
        } else if (Intent.ACTION_VIEW.equals(this.getIntent().getAction())
                && this.getIntent().hasExtra("extra.com.ifeng.news2.page.ref")) {
            getApplicationContext();
            StatisticUtil.addRecord(
                    StatisticUtil.StatisticRecordAction.page,
                    "id="
                    + lrId
                    + "$"
                    + "ref="
                    + this.getIntent()
                    .getStringExtra(
                            "extra.com.ifeng.news2.page.ref")
                            + "$" + "type="
                            + (StatisticUtil.StatisticPageType.piclive));
        } else if ("com.tortemex.news2.action.from_kx".equals(this.getIntent().getAction())) {
            getApplicationContext();
            StatisticUtil.addRecord(
                    StatisticUtil.StatisticRecordAction.page,
                    "id="
                    + lrId
                    + "$"
                    + "ref=sy"
                    + "$"
                    + "type="
                    + (StatisticUtil.StatisticPageType.piclive)
                    + "$tag=t8");
        } else if ("ifeng.news.action.subscription".equals(this.getIntent().getAction())) {
            StringBuilder sb = new StringBuilder();

            sb.append("id=").append(lrId);
            sb.append("$").append("ref=").append(this.getIntent().getStringExtra("extra.com.ifeng.news2.page.ref"));
            sb.append("$").append("type=").append((StatisticUtil.StatisticPageType.sub));

            String src = this.getIntent().getStringExtra("ifeng.page.attribute.src");
            sb.append("$").append("src=").append(src);

            getApplicationContext();
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, sb.toString());

        } else if ("action.com.ifeng.news2.from_head_image".equals(this.getIntent().getAction())) {
            Bundle mIputBundle = this.getIntent().getExtras();
            // The ref is the channel's statistic id, or an empty string when the extra is missing
            // or not a Channel.
            Parcelable par = mIputBundle.getParcelable("extra.com.ifeng.news2.channel");
            String staticsId = null;
            if (par != null && par instanceof Channel) {
                staticsId = ((Channel) par).getStatistic();
            }

            StringBuilder sb = new StringBuilder();

            sb.append("id=").append(lrId);
            sb.append("$").append("ref=").append(staticsId == null ? "" : staticsId);
            sb.append("$").append("type=").append((StatisticUtil.StatisticPageType.piclive));
            sb.append("$").append("tag=t3");

            getApplicationContext();
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, sb.toString());

        } else if ("action.com.ifeng.news2.from_user_center".equals(this.getIntent().getAction())) {

            new PageStatistic.Builder().addID(lrId)
            .addRef(StatisticUtil.getUserCenterRef(this.getIntent().getStringExtra("EXTRA_USER_GUID")))
            .addType(StatisticUtil.StatisticPageType.piclive)
            .builder().runStatistics();
        } else if ("action.com.ifeng.news2.from_search".equals(getIntent().getAction())) {
            new PageStatistic.Builder().addID(lrId)
                    .addRef(getIntent().getStringExtra("EXTRA_USER_GUID"))
                    .addType(StatisticUtil.StatisticPageType.article)
                    .builder()
                    .runStatistics();
        } else {
            // Fallback for any other action. A statistic is recorded only when a Channel extra is
            // present, and the blt value is read only for the recommend channel.
            Channel channel = this.getIntent().getParcelableExtra("extra.com.ifeng.news2.channel");
            if (channel != null) {
                ChannelItemBean.BLT_TYPE blt = null;
                if (StatisticUtil.StatisticPageType.rcmd.toString().equals(channel.getStatistic())) {
                    String bltType = getIntent().getStringExtra("ifeng.page.attribute.blt");
                    blt = ChannelItemBean.BLT_TYPE.getBltBy(bltType);
                }

                new PageStatistic.Builder().addID(lrId).addRef(channel.getStatistic())
                        .addType(StatisticUtil.StatisticPageType.piclive)
                        .addBlt(blt)
                        .builder()
                        .runStatistics();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the base class tears the activity down.
        videoPlayer.onDestroy2();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // While the player area is visible, keys go to the player with the base result, unless the
        // comment layer is up. Without the player, back with no comment layer finishes with an
        // exit animation; the base result is still returned afterwards.
        if (videoPlayer != null && videoContainer.getVisibility() == View.VISIBLE) {
            if (commentLayer.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, msg);
            } else {
                return videoPlayer.onKeyDown(keyCode, super.onKeyDown(keyCode, msg));
            }
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK && commentLayer.getVisibility() != View.VISIBLE) {
                this.finish();
                this.overridePendingTransition(2130968583,
                        2130968588);
            }
        }
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back with the comment layer up closes the layer and consumes the key, so the screen
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                commentLayer.getVisibility() == View.VISIBLE) {
            keyboardShown = false;
            setCommentVisible(false);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Does not call super: back only closes the comment layer here, and leaving the screen happens
     * through onKeyDown.
     */
    @Override
    public void onBackPressed() {
        if (commentLayer.getVisibility() == View.VISIBLE) {
            keyboardShown = false;
            setCommentVisible(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The player is paused only when its area is visible. Proximity sensing for voice playback
        // is always turned off.
        if (videoPlayer != null &&
                videoContainer.getVisibility() == View.VISIBLE) {
            videoPlayer.onPause2();
        }
        VoicePlayer.getInstance().disableProximity();
    }

    @Override
    protected void onResume() {
        // Below API 11 only the default record button is shown. From API 15 the check covers 480P,
        // CIF and QVGA, and below that only the first two. When at least two are supported, the
        // first two found are stored as HIGH and LOW and the two quality buttons replace the
        // default one. For example, a device with only CIF and QVGA stores HIGH=CIF and LOW=QVGA.
        if (Build.VERSION.SDK_INT >= 11) {
            int[] qualitys = null;
            ArrayList<Integer> profiles = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= 15) {
                qualitys = new int[] {CamcorderProfile.QUALITY_480P,
                        CamcorderProfile.QUALITY_CIF,
                        CamcorderProfile.QUALITY_QVGA};
            } else {
                qualitys = new int[] {CamcorderProfile.QUALITY_480P,
                        CamcorderProfile.QUALITY_CIF};
            }
            for (int i = 0; i < qualitys.length; i++) {
                if (CamcorderProfile.hasProfile(qualitys[i])) {
                    profiles.add(qualitys[i]);
                }
            }

            if (profiles.size() > 1) {
                SharedPreferences.Editor edit = cameraPrefs.edit();
                edit.putInt("HIGH", profiles.get(0));
                edit.putInt("LOW", profiles.get(1));
                edit.apply();

                recordButton.setVisibility(View.GONE);
                lowVideoButton.setVisibility(View.VISIBLE);
                highVideoButton.setVisibility(View.VISIBLE);
            } else {
                recordButton.setVisibility(View.VISIBLE);
                lowVideoButton.setVisibility(View.GONE);
                highVideoButton.setVisibility(View.GONE);
            }
        } else {
            recordButton.setVisibility(View.VISIBLE);
            lowVideoButton.setVisibility(View.GONE);
            highVideoButton.setVisibility(View.GONE);
        }

        // The statistic page id and type are set before super.onResume, so the base class sees
        // this room.
        StatisticUtil.currentPageId = lrId;
        StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.piclive.toString();
        super.onResume();

        if (videoPlayer != null &&
                videoContainer.getVisibility() == View.VISIBLE) {
            // Resumes the player and then pauses it right away, so a visible player comes back
            // paused.
            videoPlayer.onResume2();
            videoPlayer.onPause2();
        }
        VoicePlayer.getInstance().enableProximity();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (videoPlayer != null &&
                videoContainer.getVisibility() == View.VISIBLE) {
            AppLogger.logInfo("VideoDetailPlay", "onStart()");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Voice playback always stops; the player stops only when its area is visible.
        VoicePlayer.getInstance().stop();
        if (videoPlayer != null &&
                videoContainer.getVisibility() == View.VISIBLE) {
            videoPlayer.onStop2();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float pixelOffset) {

    }

    /**
     * Passes the count to the head layer as its online count.
     */
    public final void setHeadLayerMode(int count) {
        headLayer.setOnlineCount(count);
    }

    /**
     * 显示评论数量
     */
    public final void setHeadTab(int size) {
        headLayer.setCommentCount(size);
    }

    /**
     * button click
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131296507:
                MediaUtils.getInstance().pickImage(this);
                break;
            case 2131296508:
                MediaUtils.getInstance().captureImage(this);
                break;
            case 2131296509:
                MediaUtils.getInstance().startVideoRecordDefault(this);
                break;
            case 2131296510:
                MediaUtils.getInstance().startVideoRecord(this, 1);
                break;
            case 2131296512:
                MediaUtils.getInstance().startVideoRecord(this, 2);
                break;
            case 2131296514:
                MediaUtils.getInstance().pickVideo(this);
                break;
            case 2131296532:
                resetInputState();
                break;
            case 2131296534:
                // Sending needs the network and either trimmed text or pending media. The
                // statistic type is "reply" when a reply target is set and "follow" otherwise.
                // This activity is passed as the result callback, so onSuccess and onFailure
                // receive the outcome.
                if (!NetworkState.isConnected()) {
                    ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(
                            2130838459,
                            2131165470, 2131165473);
                    return;
                }
                boolean hasInput = !TextUtils.isEmpty(inputEdit.getText().toString().trim())
                        || hasMedia;
                if (hasInput) {
                    StatisticUtil.StatisticPageType type = replyBean == null ?
                            StatisticUtil.StatisticPageType.follow :
                            StatisticUtil.StatisticPageType.reply;
                    String desc = "type=" + type;
                    StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.action, desc);
                    sendWithUpload(hasMedia ? mediaParams : null, replyBean, inputEdit.getText()
                            .toString(), null, this);
                } else {
                    ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(
                            2130838459,
                            2131165592,
                            2131165593);
                }

                break;
            case 2131296537:
                // Sets keyboardShown before hiding, so in record mode the layer stays up and goes
                // through the height measuring instead of closing.
                keyboardShown = true;
                setCommentVisible(false);
                break;
            case 2131296744:
                this.finish();
                this.overridePendingTransition(2130968583,
                        2130968588);
                break;
            case 2131296745: {
                // Falls back to shareUrl as the share text when no list title was passed in.
                if (TextUtils.isEmpty(listItemTitle)) {
                    shareArticle(String.format(ApiUrls.SHARE_LIVE_URL, lrId), shareUrl, shareUrl, shareImages,
                            lrId, StatisticUtil.StatisticPageType.piclive,
                            BaseShareUtil.ArticleType.pic_live_article);
                } else {
                    shareArticle(String.format(ApiUrls.SHARE_LIVE_URL, lrId), listItemTitle, shareUrl, shareImages,
                            lrId, StatisticUtil.StatisticPageType.piclive,
                            BaseShareUtil.ArticleType.pic_live_article);
                }
                break;
            }
            case 2131296747:
                // The send button on the bottom bar opens the layer for a fresh post, with no
                // reply target.
                startReply(null, null);
                break;
            case 2131296831:
                // For boot states 2, 3 and 4 a dialog with a FinishClickListener is shown instead
                // of playing.
                if (IfengNewsApp.sBootState == 2
                        || IfengNewsApp.sBootState == 3
                        || IfengNewsApp.sBootState == 4) {
                    DialogUtils.createDialog(
                            this,
                            getResources().getString(2131165555),
                            getResources().getString(
                                    2131165556),
                            getResources().getString(
                                    2131165557),
                            getResources().getString(2131165558),
                            new FinishClickListener(this), null);
                } else {
                    startVideoPlayback();

                }
                break;
            default:
                break;
        }
    }

    /** comment&voice switch */
    public final void setCommentVisible(boolean isVisible) {
        if (isRecordMode) {
            if (isVisible) {
                if (wasKeyboardShown) {
                    wasKeyboardShown = false;
                    handler.sendEmptyMessage(1);
                }
                bottomModule.setVisibility(View.GONE);
                commentLayer.setVisibility(View.VISIBLE);
            } else {
                if (!keyboardShown) {
                    keyboardFullHeight = false;
                    bottomModule.setVisibility(View.VISIBLE);
                    commentLayer.setVisibility(View.GONE);
                }
            }
            if (keyboardShown) {
                // measure the comment layer once: distance to the screen bottom and its own height
                if (initialLayerHeight == 0) {
                    int[] location = new int[4];
                    commentLayer.getLocationOnScreen(location);
                    initialLayerHeight = ScreenUtil.getScreenHeight(this) - location[1];
                }
                if (layerHeight == 0) {
                    layerHeight = commentLayer.getHeight();
                }
                if (layerHeight != 0 && initialLayerHeight != 0 && initialLayerHeight == layerHeight) {
                    wasKeyboardShown = true;
                } else if (!keyboardFullHeight) {
                    keyboardFullHeight = keyboardShown;
                }
            }

            if (inputView.getVisibility() == View.VISIBLE) {
                if (!wasKeyboardShown) {
                    // Switches to pan mode while the input row is visible, unless the measuring
                    // above just set wasKeyboardShown.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
            // Resizes only after both heights are known. With the keyboard, the layer takes
            // defaultLayerHeight or initialLayerHeight and message 0 follows after 100 ms. Without
            // it, and unless full height was latched, the layer goes back to its own height and
            // message 1 follows after 50 ms.
            if (initialLayerHeight != 0 && layerHeight != 0) {
                if (keyboardShown) {
                    commentLayer.getLayoutParams().height = wasKeyboardShown ? defaultLayerHeight : initialLayerHeight;
                    handler.sendEmptyMessageDelayed(0, 100);
                } else if (!keyboardFullHeight) {
                    commentLayer.getLayoutParams().height = layerHeight;
                    handler.sendEmptyMessageDelayed(1, 50);
                }
            }

            InputMethodUtil.toggleKeyboard(getApplicationContext(), inputEdit, isVisible);
        } else {
            if (isVisible) {
                bottomModule.setVisibility(View.GONE);
                commentLayer.setVisibility(View.VISIBLE);
            } else {
                bottomModule.setVisibility(View.VISIBLE);
                commentLayer.setVisibility(View.GONE);
            }
            InputMethodUtil.toggleKeyboard(getApplicationContext(), inputEdit, isVisible);
        }
        TouchEventInterceptRelativeLayout relativeLayout = (TouchEventInterceptRelativeLayout) findViewById(2131296874);
        relativeLayout.setTouchable(isVisible);
    }

    /**
     * Handles captured or picked media, login and share results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_CANCELED || requestCode == 101) {
            MultiShareUtil2 shareUtil;
            // Share request 102 with result 202 (the share was sent) earns the share credit; the
            // switch below still runs afterwards.
            if (requestCode == 102 &&
                    resultCode == 202) {
                String url = String.format(ApiUrls.SHARE_LIVE_URL, lrId);
                shareUtil = new MultiShareUtil2(
                        this, url, shareUrl, shareUrl, shareImages, lrId,
                        StatisticUtil.StatisticPageType.article, BaseShareUtil.ArticleType.other);
                shareUtil.addCredit(
                        String.format(ApiUrls.SHARE_LIVE_URL, lrId), 202);
            }
            switch (requestCode) {
                case 1: // camera
                    File temp = MediaUtils.getInstance().getTempFile();

                    if (temp != null && temp.exists()) {
                        // The camera writes to a temp file that is renamed with ".jpg" added. The
                        // image is compressed only when the rotation fix returns false, then added
                        // to the gallery. A failed decode of the preview keeps the default
                        // drawable, but the photo is still pending.
                        final File phototFile = new File(temp.getParent(), temp.getName() + ".jpg");
                        temp.renameTo(phototFile);

                        if (!MediaUtils.fixImageRotation(phototFile.getAbsolutePath())) {
                            MediaUtils.compressImageFile(phototFile.getAbsolutePath());
                        }

                        MediaUtils.insertImageToGallery(this,
                                phototFile);
                        File uploadFile = new File(phototFile.getAbsolutePath());

                        mediaParams = new HashMap<String, String>();
                        mediaParams.put("img[0][o_src]", uploadFile.getAbsolutePath());

                        Bitmap resizepBitmap = MediaUtils.decodeSampledBitmap(
                                phototFile.getAbsolutePath(), 2700);
                        if (resizepBitmap == null) {
                            previewImage.setImageResource(2130837525);
                        } else {
                            previewImage.setImageBitmap(resizepBitmap);
                        }
                        hasMedia = true;
                    } else {
                        hasMedia = false;
                    }

                    break;
                case 2: // gallery image picked
                    // With no data, pending media is cleared and the method returns. An empty
                    // resolved path leaves hasMedia unchanged.
                    if (data == null) {
                        hasMedia = false;
                        return;
                    }

                    String real_path = MediaUtils.queryDisplayName(this, data.getData());
                    if (!TextUtils.isEmpty(real_path)) {
                        File imgFile = new File(real_path);
                        MediaUtils.compressImageFile(imgFile.getAbsolutePath());

                        mediaParams = new HashMap<String, String>();
                        mediaParams.put("img[0][o_src]", imgFile.getAbsolutePath());

                        Bitmap resizepBitmap = MediaUtils.decodeSampledBitmap(
                                imgFile.getAbsolutePath(), 2700);
                        if (resizepBitmap == null) {
                            previewImage.setImageResource(2130837525);
                        } else {
                            previewImage.setImageBitmap(resizepBitmap);
                        }
                        hasMedia = true;
                    }
                    break;
                case 101:
                    // After login, an unloaded title is requested again. When the title is already
                    // loaded, the host check runs again and record mode follows it.
                    if (!headLayer.isTitleLoaded()) {
                        loadLiveInfo(lrId);
                    } else {
                        headLayer.checkHost();
                        setRecordMode(headLayer.isHost());
                    }
                    break;
                case 3:
                    // A recorded video comes back as VIDEO_PATH and THUMBNAIL_PATH extras; the
                    // files are renamed with ".mp4" and ".jpg" added. Any exception, such as a
                    // missing extra, clears hasMedia.
                    try {
                        String videoPath = data.getCharSequenceExtra(
                                "VIDEO_PATH").toString();
                        File videoFile = new File(videoPath);
                        File realVideoFile = new File(videoFile.getParent(),
                                videoFile.getName() + ".mp4");
                        videoFile.renameTo(realVideoFile);
                        videoPath = realVideoFile.getAbsolutePath();

                        String thumbnailPath = data
                                .getCharSequenceExtra("THUMBNAIL_PATH")
                                .toString();

                        File thumbnailFile = new File(thumbnailPath);
                        thumbnailFile = new File(thumbnailFile.getParent(),
                                thumbnailFile.getName() + ".jpg");
                        new File(thumbnailPath).renameTo(thumbnailFile);
                        thumbnailPath = thumbnailFile.getAbsolutePath();

                        mediaParams = new HashMap<String, String>();
                        mediaParams.put("video[0][src]", videoPath);
                        Bitmap resizepBitmap = MediaUtils.decodeSampledBitmap(thumbnailPath, 2700);
                        if (resizepBitmap == null) {
                            previewImage.setImageResource(2130837525);
                        } else {
                            previewImage.setImageBitmap(resizepBitmap);
                        }
                        hasMedia = true;
                    } catch (Exception e) {
                        hasMedia = false;
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    if (data != null) {
                        String uriString = Uri.decode(data.getDataString());
                        long duration;
                        String id = "0";
                        try {
                            // The media id is the text after the last "/", and after the last ":"
                            // when present, so "video:42" gives "42". A parse failure gives "0".
                            id = uriString.substring(uriString.lastIndexOf("/") + 1, uriString.length());
                            if (id.contains(":")) {
                                id = id.substring(id.lastIndexOf(":") + 1, id.length());
                            }
                        } catch (Exception e) {
                            id = "0";
                        }

                        if (Build.VERSION.SDK_INT >= 19) {
                            duration = MediaUtils.getVideoDurationById(this, new String[] {id});
                        } else {
                            duration = MediaUtils.getVideoDuration(this, data.getData());
                        }
                        // Only videos longer than 0 and at most 60000 ms are accepted, so a 75000
                        // ms video is rejected with a toast.
                        if (duration <= 0 || duration > 60000) {
                            hasMedia = false;
                            Toast.makeText(PhotoTextNewActivity.this, "亲 请选择时长一分钟以内的视频",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String videoPath = null;
                        if (Build.VERSION.SDK_INT >= 19) {
                            videoPath = MediaUtils.queryDataPath(PhotoTextNewActivity.this,
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] {id});
                        } else {
                            videoPath = MediaUtils.queryDisplayName(PhotoTextNewActivity.this, data.getData());
                        }
                        if (videoPath == null) {
                            hasMedia = false;
                            Toast.makeText(PhotoTextNewActivity.this, "无法获取", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                        // Only paths ending in ".mp4" or ".MP4" are accepted.
                        if (!videoPath.endsWith(".mp4") && !videoPath.endsWith(".MP4")) {
                            Toast.makeText(PhotoTextNewActivity.this, "视频格式不支持", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                        Bitmap thumbnail = MediaUtils.createVideoThumbnail(videoPath);
                        if (thumbnail == null) {
                            previewImage.setImageResource(2130837525);
                            return;
                        }
                        mediaParams = new HashMap<String, String>();
                        mediaParams.put("video[0][src]", videoPath);
                        // The thumbnail is written as a JPEG at quality 80 next to the video,
                        // named after the video with ".jpg" added. The preview is set even if the
                        // write fails.
                        File videoFile = new File(videoPath);
                        File thumbnailFile = new File(videoFile.getParent(),
                                videoFile.getName() + ".jpg");
                        try {
                            BufferedOutputStream bos = new BufferedOutputStream(
                                    new FileOutputStream(thumbnailFile));
                            thumbnail.compress(
                                    Bitmap.CompressFormat.JPEG, 80, bos);
                            bos.flush();
                            bos.close();
                        } catch (Exception e) {
                        }

                        previewImage.setImageBitmap(thumbnail);
                        hasMedia = true;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The first touch while the overlay exists saves the first-visit preference, removes the
        // overlay and consumes the event. Later touches go through normal dispatch, and the player
        // decides the final result.
        if (channelGroup != null) {
            PreferenceUtil.putBoolean(activity, "firstin_live", true);
            RelativeLayout layout = (RelativeLayout) findViewById(2131296873);
            layout.removeView(channelGroup);
            channelGroup = null;
            return true;
        }
        return videoPlayer.shouldInterceptBack(super.dispatchTouchEvent(ev));
    }

}
