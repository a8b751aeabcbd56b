/*
 * Shows one video's detail page: a player area with a cover image, a title, a related-video list
 * and/or a paged column list, and a bottom toolbar for back, share, comments and collecting.
 * onInitData reads the intent extras, and sourceType ("channellist" or "columnlist") must already
 * be set when onCreate reaches the branch that picks which lists are shown. onCreate then calls
 * loadData and requestCommentCount. Listener classes built with this activity get its private
 * fields through the static accessors at the end; applyVideoData, for example, fills the stream
 * and image fields from the main response. Playback goes through videoPlay. loadingLayout being
 * visible marks an active player for the pause, resume and back paths, and list clicks swap the
 * current video in place.
 */
package com.tortemex.news2.activity;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tortemex.news2.IfengListLoadableActivity;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.Channel;
import com.tortemex.news2.bean.CollectionSyncBean;
import com.tortemex.news2.bean.VideoColumnItem;
import com.tortemex.news2.bean.VideoColumnList;
import com.tortemex.news2.bean.VideoColumnUnit;
import com.tortemex.news2.bean.VideoDetailBean;
import com.tortemex.news2.bean.VideoDetailInfo;
import com.tortemex.news2.bean.VideoFile;
import com.tortemex.news2.bean.VideoRelativeInfo;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.share.BaseShareUtil;
import com.tortemex.news2.util.CommentsManager;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.IfengBottomToolbar;
import com.tortemex.news2.widget.IfengTab;
import com.tortemex.news2.widget.LoadableViewWrapper;
import com.tortemex.news2.widget.VideoLayer;
import com.tortemex.news2.widget.VideoList;
import com.tortemex.news2.widget.videoview.IfengVideoView;
import com.tortemex.news2.widget.videoview.VideoDetailPlay;
import com.jaltavia.view.RecyclingImageView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.ResponseParsers;
import unnamed.VideoDetailBeanParser;
import unnamed.VideoColumnUnitParser;
import unnamed.VideoTouchBlocker;
import unnamed.VideoListSwitchListener;
import unnamed.VideoRetryListener;
import unnamed.VideoCommentLoadListener;
import unnamed.CommentSubmitCallback;
import unnamed.VideoDialogConfirmListener;
import unnamed.VideoRelativeListener;
import unnamed.VideoCommentCountListener;
import unnamed.ImageCardAdapter;
import unnamed.ExtendedShareHelper;
import unnamed.ShareMessageHandler;
import unnamed.CollectionManager;
import unnamed.IntentUtils;
import unnamed.TimeFormatter;
import unnamed.DialogUtils;
import unnamed.WebViewJsHelper;
import unnamed.ExtensionIntentLauncher;
import unnamed.InputMethodUtil;
import unnamed.UserAccountPrefs;
import unnamed.ToastHelper;
import unnamed.OnPlayRequestListener;
import unnamed.DisplayUtils;
import unnamed.NetworkState;
import unnamed.RequestQueue;
import unnamed.DefaultDrawableProcessor;
import unnamed.DataRequest;
import unnamed.PageListener2;
import unnamed.AppLogger;
import unnamed.DeviceUtil2;

/**
 * Serves as its own click, list-item and play-request listener. The VideoColumnList type parameter
 * is the result type of the paged column-list requests sent by loadPage, which come back to
 * loadComplete, postExecute and loadFail here.
 */
public class VideoDetailNewActivity extends IfengListLoadableActivity<VideoColumnList> implements View.OnClickListener, AdapterView.OnItemClickListener, OnPlayRequestListener
{
  /**
   * Ref value used in statistics records. onInitData overwrites the "" default with the page-ref
   * extra, which may be null.
   */
  private String refPage = "";
  /**
   * When not empty, it is sent as the comment "type" parameter in place of "video".
   */
  private String articleType;
  private LoadableViewWrapper loadableWrapper;
  private View backButton;
  private View shareButton;
  private View commentButton;
  private View collectButton;
  private ImageView collectIcon;
  private RelativeLayout loadingLayout;
  private RelativeLayout playerContainer;
  private RelativeLayout contentLayout;
  private RelativeLayout playerOverlay;
  private RecyclingImageView headImage;
  private View dividerView;
  private IfengTab tabs;
  private View headerView;
  private VideoList relativeList;
  private VideoList columnList;
  private LinearLayout contentContainer;
  private View rootView;
  private View seekBarLayout;
  private TextView durationView;
  private IfengBottomToolbar bottomToolbar;
  private TextView titleView;
  private TextView bottomTitleView;
  /**
   * Stream URLs of the loaded video, set by applyVideoData and read by playVideo. onItemClick
   * plays from its own locals and leaves these unchanged.
   */
  private String highUrl;
  private String lowUrl;
  /**
   * Once true, onPlay toggles the portrait controller instead of running the network check again.
   */
  private boolean playStarted = false;
  /**
   * Used as the single share image. Left null until applyVideoData sets it.
   */
  private String coverImageUrl;
  private ImageCardAdapter<VideoRelativeInfo> relativeAdapter;
  /**
   * Backing list of relativeAdapter. Other classes fill it through getRelativeInfos, and the
   * adapter keeps this same reference.
   */
  private ArrayList<VideoRelativeInfo> relativeInfos = new ArrayList();
  private VideoDetailPlay videoPlay;
  /**
   * Backing list of columnAdapter.
   */
  private ArrayList<VideoColumnItem> columnItems = new ArrayList();
  private ImageCardAdapter<VideoColumnItem> columnAdapter;
  private String videoTitle;
  /**
   * Current video id. It starts from the intent, may be rewritten from a subscription URL in
   * buildDataUrl or from the first column item in applyVideoData, and changes again on every list
   * click through updateVideoInfo.
   */
  private String videoId;
  private long videoDuration;
  /**
   * Thumbnail stored in the collection JSON. It stays "" unless the response supplies one.
   */
  private String smallImageUrl = "";
  /**
   * One-shot flag, so loadComplete scrolls the column list below the player only after the first
   * page.
   */
  private boolean needScrollToPlayer = true;
  private VideoLayer videoLayer;
  private String columnName;
  private String sourceType;
  /**
   * True only when the type extra equals "column". Combined with channellist, it shows tabs and
   * keeps both lists.
   */
  private boolean isColumnType = false;
  private boolean firstLoad = true;
  /**
   * Cleared by loadData and set through setDataLoaded. Share and collect do nothing useful until
   * it is true.
   */
  private boolean dataLoaded;
  private Channel channel;
  private CommentsManager commentsManager;
  private EditText commentEditText;
  private View sendButton;
  private View closeInputButton;
  private View commentInputView;
  private ProgressDialog progressDialog;
  private ToastHelper tipHelper;
  private LayoutInflater inflater;
  /**
   * Together with selectedPosition, it lets onItemClick ignore a second click on the row already
   * playing.
   */
  private View lastSelectedList;
  private String dataUrl;
  /**
   * Either the last character of videoId or, for subscription URLs, the path segment before the
   * id. It is the first format argument of the detail and relative URLs.
   */
  private String lastVideoId;
  /**
   * Receives the main detail or column response for both source types.
   */
  private PageListener2<Serializable> dataListener = new VideoCommentLoadListener(this);
  private int selectedPosition = -1;

  /**
   * Gives the collection, cache and statistics key. For example, id "123" gives "video_123", and a
   * null id gives "video_null" through string concatenation.
   */
  private String buildVideoKey()
  {
    return "video_" + this.videoId;
  }

  /**
   * Only a connected, non-Wi-Fi network gets a confirm dialog built from four string resources;
   * VideoDialogConfirmListener handles the answer. Wi-Fi and offline both go straight to
   * playVideo, which shows the offline toast itself.
   */
  private void checkPlayPermission()
  {
    if ((NetworkState.isConnected()) && (!NetworkState.isWifi()))
    {
      String content = getResources().getString(2131165555);
      String left = getResources().getString(2131165556);
      String right = getResources().getString(2131165557);
      String itemName = getResources().getString(2131165558);
      DialogUtils.createDialog(this, content, left, right, itemName, new VideoDialogConfirmListener(this), null);
    }
    else
    {
      playVideo();
    }
  }

  /**
   * Builds a one-element JSON array for submitParams. If serialization throws, it returns "".
   */
  private String buildCollectionJson()
  {
    // docid uses the "video_" key while url holds the bare id, so both forms reach the server.
    ArrayList local = new ArrayList();
    CollectionSyncBean bean = new CollectionSyncBean();
    bean.setTitle(this.videoTitle);
    bean.setDocid(buildVideoKey());
    bean.setType("videoPage");
    bean.setUrl(this.videoId);
    bean.setThumbnail(this.smallImageUrl);
    local.add(bean);
    String result = "";
    try
    {
      // Gson serializes the list as a JSON array holding one object with the five fields set
      // above.
      Gson mapper = new Gson();
      result = mapper.toJson(local);
    }
    catch (Exception localException)
    {
    }
    return result;
  }

  /**
   * Pages hold 10 items, and the offset is (page - 1) * 10. For example, page 1 gives 0 and page 3
   * gives 20. A missing column name is sent as "".
   */
  private String buildPageUrl(int page)
  {
    String columnName = "";
    try
    {
      // URL-encoded as UTF-8 so the name can sit in a query string. The catch only logs, leaving
      // "" in the URL.
      if (!TextUtils.isEmpty(this.columnName))
        columnName = URLEncoder.encode(this.columnName, "utf-8");
    }
    catch (UnsupportedEncodingException e)
    {
      e.printStackTrace();
    }
    return String.format(ApiUrls.VIDEO_COLUMN_LIST_URL, new Object[] { columnName, Integer.valueOf((page - 1) * 10) });
  }

  /**
   * Returns "" when sourceType matches neither list type, or when a channellist page has no
   * videoId.
   */
  private String buildDataUrl()
  {
    String str = "";
    if ("channellist".equals(this.sourceType))
    {
      if (!TextUtils.isEmpty(this.videoId))
      {
        String action = getIntent().getAction();
        // Any action other than the subscription one builds the detail URL from lastVideoId and
        // videoId.
        if ((action == null) || (!action.equals("ifeng.news.action.subscription")))
        {
          str = String.format(ApiUrls.VIDEO_DETAIL_URL, new Object[] { this.lastVideoId, this.videoId });
        }
        else
        {
          // Subscription intents carry a full URL; the id and its folder are taken from the path
          str = TextUtils.isEmpty(this.dataUrl) ? this.videoId : this.dataUrl;
          // The whole URL is returned as the request URL. The path is parsed only to recover the
          // id fields used later by the relative-list and share URLs.
          Uri uri = Uri.parse(str);
          List localList = uri.getPathSegments();
          try
          {
            // The last segment, cut at its first ".js", becomes videoId, and the segment before it
            // becomes lastVideoId. For example, path /v/ab/123.js gives "123" and "ab". With fewer
            // than two segments, an index exception is swallowed and the fields keep whatever was
            // set before it.
            this.videoId = ((String)localList.get(-1 + localList.size()));
            if ((this.videoId != null) && (this.videoId.contains(".js")))
              this.videoId = this.videoId.substring(0, this.videoId.indexOf(".js"));
            this.lastVideoId = ((String)localList.get(-2 + localList.size()));
          }
          catch (Exception localException)
          {
          }
        }
      }
    }
    else if ("columnlist".equals(this.sourceType))
    {
      String columnName = "";
      try
      {
        if (!TextUtils.isEmpty(this.columnName))
          columnName = URLEncoder.encode(this.columnName, "utf-8");
      }
      catch (UnsupportedEncodingException e)
      {
        e.printStackTrace();
      }
      // Fixed offset 0, the same URL buildPageUrl(1) would give, so the first column item becomes
      // the current video.
      str = String.format(ApiUrls.VIDEO_COLUMN_LIST_URL, new Object[] { columnName, Integer.valueOf(0) });
    }
    if (AppLogger.devMode == true)
      AppLogger.logDebug(this, "getVideoUrl:" + str);
    return str;
  }

  private String getShareUrl()
  {
    return String.format(ApiUrls.VIDEO_SHARE_URL, new Object[] { this.videoId });
  }

  private ArrayList<String> getShareImages()
  {
    ArrayList imgs = new ArrayList();
    imgs.add(this.coverImageUrl);
    return imgs;
  }

  /**
   * Shows the loading view, marks data as not loaded and rebuilds dataUrl. In the subscription
   * case, that rebuild also rewrites videoId and lastVideoId. The request class and parser follow
   * sourceType: VideoDetailBean for channellist and VideoColumnList for columnlist, both delivered
   * to dataListener.
   */
  private void loadData()
  {
    this.loadableWrapper.showLoading();
    this.dataLoaded = false;
    RequestQueue queue = IfengNewsApp.getRequestQueue();
    this.dataUrl = buildDataUrl();
    DataRequest request = null;
    if ("channellist".equals(this.sourceType))
    {
      request = new DataRequest(this.dataUrl, this.dataListener, VideoDetailBean.class, new VideoDetailBeanParser((byte) 0), false, 259);
    }
    else if ("columnlist".equals(this.sourceType))
    {
      request = new DataRequest(this.dataUrl, this.dataListener, VideoColumnList.class, ResponseParsers.videoColumnParser(), true, 259);
    }
    queue.add(request);
  }

    /**
     * Shows loadingLayout and hides the cover overlay and the placeholder seek bar. While
     * loadingLayout stays visible, onPause, onResume and the back button treat the player as
     * active.
     */
    private void playVideo() {
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.playerOverlay.setVisibility(View.GONE);
        this.seekBarLayout.setVisibility(View.GONE);
        if (NetworkState.isConnected()) {
            // The layer is locked so it cannot scroll while the video plays. The third URL slot is
            // passed as "", and the key has the same "video_" form used for collecting.
            this.videoLayer.setScrollable(false);
            this.playStarted = true;
            String videoKey = this.buildVideoKey();
            this.videoPlay.setPlayInfo(this.highUrl, this.lowUrl, "", this.videoTitle, this.videoDuration, videoKey);
            if (AppLogger.devMode) {
                AppLogger.logDebug(this, "playVideo:VideoURLHigh=" + this.highUrl + " VideoURLLow=" + this.lowUrl + " Title=" + this.videoTitle);
            }
        } else {
            this.videoPlay.hideLoading();
            Toast.makeText(this, "暂时无法播放", Toast.LENGTH_SHORT).show();
        }
    }

  /**
   * Sets the star from the same check the collect click uses to choose its branch. It is called
   * after each list switch so the star follows the new key.
   */
  private void refreshCollectState()
  {
    if (isNonEmptyString(buildVideoKey()))
      setCollectIcon(true);
    else
      setCollectIcon(false);
  }

  /**
   * Asks for the comment count of the current share URL, so it must run after videoId is final. It
   * is called from onCreate and after every list switch, and VideoCommentCountListener handles the
   * reply.
   */
  private void requestCommentCount()
  {
    String commentCountUrl = String.format(ApiUrls.COMMENT_COUNT_URL, new Object[] { this.getShareUrl() });
    DataRequest request = new DataRequest(commentCountUrl, new VideoCommentCountListener(this), ArrayList.class, ResponseParsers.commentCountListParser(),
                                              257, false).setParams((Map) null);
    IfengNewsApp.getRequestQueue().add(request);
  }

  /**
   * Chooses between two drawables: the first for the collected state and the second otherwise.
   */
  private void setCollectIcon(boolean fillStar)
  {
    int resId = 2130837591;
    if (!fillStar)
      resId = 2130837590;
    this.collectIcon.setImageResource(resId);
  }

  /**
   * Swaps the toolbar and the comment input row. On hide, the toolbar returns only when
   * inputHelper is not showing. The soft keyboard is toggled to match in both cases.
   */
  private void setInputVisible(boolean visible)
  {
    if (visible)
    {
      this.bottomToolbar.setVisibility(View.GONE);
      this.commentInputView.setVisibility(View.VISIBLE);
    }
    else
    {
      this.commentInputView.setVisibility(View.GONE);
      if (!inputHelper.isShowing())
        this.bottomToolbar.setVisibility(View.VISIBLE);
    }
    InputMethodUtil.toggleSoftInput(getApplicationContext(), this.commentEditText, visible);
  }

  /**
   * Sets the title and id from which the share URL, comment parameters, collection key and
   * statistics are later derived.
   */
  private void updateVideoInfo(String title, String documentId)
  {
    this.videoTitle = title;
    this.videoId = documentId;
    getShareUrl();
  }

  /**
   * After the base handling, on the first page only, when the column list is current, row 1 is
   * placed at an offset equal to the layer's measured height plus its scroller top, so the list
   * starts under the player.
   */
  @Override
  public final void loadComplete(DataRequest<?, ?, VideoColumnList> request)
  {
    super.loadComplete(request);
    if (this.columnList.isCurrentList() && this.needScrollToPlayer)
    {
      this.columnList.setSelectionFromTop(1, this.videoLayer.getMeasuredHeight() + this.videoLayer.getScrollerTop());
      this.needScrollToPlayer = false;
    }
  }

  /**
   * Maps the pager's page number to an offset URL. The reply comes back to this activity's
   * loadComplete, postExecute or loadFail, and the method returns false right after queuing.
   */
  @Override
  public final boolean loadPage(int page, int pageSize)
  {
    String url = buildPageUrl(page);
    IfengNewsApp.getRequestQueue().add(new DataRequest(url, this, VideoColumnList.class, ResponseParsers.videoColumnParser(), true, 259));
    return false;
  }

  @Override
  public final void loadFail(DataRequest<?, ?, VideoColumnList> request)
  {
    super.loadFail(request);
  }

  public final void setLayerScrollable(boolean scrollable)
  {
    if (this.videoLayer != null)
      this.videoLayer.setScrollable(scrollable);
  }

  /**
   * A non-null result whose video list is null or empty is replaced by null, so an empty page and
   * a missing page look the same to later readers of getResult.
   */
  @Override
  public final void postExecute(DataRequest<?, ?, VideoColumnList> request)
  {
    VideoColumnList list = request.getResult();
    if ((list != null) && ((list.getVideoList() == null) || (list.getVideoList().isEmpty())))
      request.setResult(null);
  }

  /**
   * The base dispatch runs first, and its result is passed through videoPlay.shouldInterceptBack,
   * which gives the final return.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    return videoPlay.shouldInterceptBack(super.dispatchTouchEvent(ev));
  }

  /**
   * Reads every intent extra this page depends on. It must run before onCreate's list branch and
   * before loadData, which read sourceType, isColumnType and videoId.
   */
  @Override
  public final void onInitData()
  {
    this.videoId = (String) getExtraOrDefault("extra.com.ifeng.news2.video.id", (Object) null);
    this.articleType = getIntent().getStringExtra("extra.com.ifeng.news2.article_type");
    if (!TextUtils.isEmpty(this.videoId))
      this.lastVideoId = this.videoId.substring(this.videoId.length() - 1);
    this.videoTitle = (String) getExtraOrDefault("extra.com.ifeng.news2.video.title", (Object) null);
    this.sourceType = (String) getExtraOrDefault("extra.com.ifeng.news2.video.id.from", (Object) null);
    this.columnName = (String) getExtraOrDefault("extra.com.ifeng.news2.video.column", (Object) null);
    String videoType = (String) getExtraOrDefault("extra.com.ifeng.news2.video.id.type", (Object) null);
    this.isColumnType = "column".equals(videoType);
    this.channel = (Channel) getExtraOrDefault("extra.com.ifeng.news2.channel", (Object) null);
    this.refPage = (String) getExtraOrDefault("extra.com.ifeng.news2.page.ref", (Object) null);
    if (AppLogger.devMode == true)
      AppLogger.logDebug(this, "obtainExtras:mVideoDetailId=" + this.videoId + " videoType=" + videoType + " mPreDocumentId=" + this.refPage);
  }

  /**
   * A negative scroller top means the layer is scrolled up. Playback is paused before the layer is
   * reset to 0.
   */
  public final void scrollLayerToTop()
  {
    if ((this.videoLayer != null) && (this.videoLayer.getScrollerTop() < 0))
    {
      stopPlayback();
      this.videoLayer.setScrollerTop(0);
    }
  }

  /**
   * Re-enables the star that the collect click disabled while its request was pending.
   */
  @Override
  public final void onLoadData()
  {
    super.onLoadData();
    this.collectIcon.setClickable(true);
  }

  /**
   * Handles the un-collect result: a toast, an empty star, the key removed from the shared
   * collection cache, and the star made clickable again. onInitView is the collect counterpart.
   */
  @Override
  public final void onSubmit()
  {
    super.onSubmit();
    ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838456, 2131165599, 2131165600);
    setCollectIcon(false);
    CollectionManager.collectionCache.remove(buildVideoKey());
    this.collectIcon.setClickable(true);
  }

  /**
   * Re-enables the star after the collection request ends this way too.
   */
  @Override
  public final void onReceiveNotification()
  {
    super.onReceiveNotification();
    this.collectIcon.setClickable(true);
  }

  /**
   * After the base finish, one StatisticUtil back flag is set from the action. On subscription
   * actions, the article extra equal to "true" gives backFromArticle and anything else gives
   * backFromSubscription. The user-center action gives backFromUserCenter, and every other action
   * gives backFromArticle.
   */
  @Override
  public void finish()
  {
    super.finish();
    String fromChannelAricle = getIntent().getStringExtra("extra.com.ifeng.news2.channel.article");
    if (("ifeng.news.action.subscription.from_setting".equals(getIntent().getAction())) || ("ifeng.news.action.subscription".equals(getIntent().getAction())))
    {
      if ((!TextUtils.isEmpty(fromChannelAricle)) && ("true".equals(fromChannelAricle)))
      {
        StatisticUtil.backFromArticle = true;
        return;
      }
      StatisticUtil.backFromSubscription = true;
      return;
    }
    if ("action.com.ifeng.news2.from_user_center".equals(getIntent().getAction()))
    {
      StatisticUtil.backFromUserCenter = true;
      return;
    }
    StatisticUtil.backFromArticle = true;
  }

  /**
   * Pauses through the portrait controller only; the player stays set up for a later resume.
   */
  public final void stopPlayback()
  {
    this.videoPlay.portraitController.pause();
  }

  /**
   * Hides the keyboard first. For a trusted action or the redirect-home extra, the main screen is
   * opened when it is not already active, so leaving does not end the app. It always calls finish
   * and never the base onBackPressed.
   */
  @Override
  public void onBackPressed()
  {
    InputMethodUtil.toggleSoftInput(getApplicationContext(), this.commentEditText, false);
    if ((IntentUtils.isTrustedAction(getIntent().getAction())) || (getIntent().getBooleanExtra("extra.com.ifeng.news2.redirect_home", false)))
    {
      if (!NewsMasterFragmentActivity.isMainActive)
        ExtensionIntentLauncher.openNewsMasterWithArticle(this);
    }
    finish();
  }

  @Override
  public void onClick(View v)
  {
    // This id is playerOverlay's, as found in onCreate, so tapping the cover goes through the
    // network check before playing.
    if (v.getId() == 2131297320)
    {
      checkPlayPermission();
    }
    else if (v.getId() == 2131296534)
    {
      // sendButton: nothing happens unless requireLogin allows it for this id.
      if (this.bottomToolbar.requireLogin(this, this.videoId))
      {
        String content = this.commentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content))
        {
          tipHelper.showIconWithTitleAndSubtitleRes(2130838459, 2131165592, 2131165593);
        }
        else
        {
          setInputVisible(false);
          String titleStr = this.videoTitle;
          String docId = this.videoId;
          String docUrl = this.getShareUrl();
          // Angle brackets become spaces. For example, "a<b>c" becomes "a b c".
          String afterReplaceContent = content.replaceAll("<", " ").replaceAll(">", " ");
          Long limit = System.currentTimeMillis();
          // ApiUrls.commentTimestamps is a static list shared across pages. With six or more
          // entries, a send is refused if the oldest is under 6000 ms old; otherwise the oldest is
          // dropped. For example, if the oldest is 4 s old the send is refused, and if it is 7 s
          // old it proceeds.
          if (ApiUrls.commentTimestamps.size() >= 6)
          {
            if (limit - ((Long)ApiUrls.commentTimestamps.get(0)) < 6000)
            {
              tipHelper.showIconWithTitleAndSubtitleRes(2130838459, 2131165589, 2131165586);
              return;
            }
            ApiUrls.commentTimestamps.remove(0);
          }
          Map param = new HashMap();
          param.put("quoteId", null);
          param.put("titleStr", titleStr);
          param.put("docUrl", docUrl);
          param.put("content", afterReplaceContent);
          param.put("docId", docId);
          // The skey is derived from the title and document URL. The type defaults to "video"
          // unless the intent gave an article type.
          String skey = commentsManager.getSkey(titleStr, docUrl);
          param.put("skey", skey);
          String type = "video";
          if (!TextUtils.isEmpty(this.articleType))
            type = this.articleType;
          param.put("type", type);
          commentsManager.sendComment(param, new CommentSubmitCallback(this, afterReplaceContent));
        }
      }
    }
    else if (v.getId() == 2131296532)
    {
      // closeInputButton hides the input only when online. Offline, a toast shows and the input
      // stays open.
      if (NetworkState.isConnected())
        setInputVisible(false);
      else
        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
    }
    else if (v.getId() == 2131296403)
    {
      // The view held in collectButton opens the comment input when online, or shows the offline
      // toast.
      if (!NetworkState.isConnected())
        ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
      else
        setInputVisible(true);
    }
    else if (v.getId() == 2131296401)
    {
      // commentButton opens the comment list for the current video, passing the share URL in
      // several slots and the fixed video action and type strings.
      CommentsActivity.start(this, getShareUrl(), null, this.videoTitle, getShareUrl(), videoId, false, false, null, getShareUrl(), "", "com.tortemex.news2.action.from_ifeng_video", "phvideo", null);
    }
    else if (v.getId() == 2131296404)
    {
      // collectIcon works only after the main data has loaded. Offline or not logged in, nothing
      // is sent.
      if (this.dataLoaded)
      {
        if (!NetworkState.isConnected())
        {
          ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838459, 2131165470, 2131165473);
          return;
        }
        if (this.bottomToolbar.requireLogin(this, this.videoId))
        {
          // Disabled until onSubmit, onInitView, onLoadData or onReceiveNotification re-enables
          // it, which blocks double submits.
          this.collectIcon.setClickable(false);
          String docid = buildVideoKey();
          // The same check that fills the star in refreshCollectState picks the branch. When it
          // holds, only the docid is sent, with the extra true flag; otherwise the full item JSON
          // from buildCollectionJson is sent.
          if (isNonEmptyString(docid))
          {
            Map param = new HashMap();
            param.put("guid", UserAccountPrefs.getInstance().getString("uid"));
            param.put("token", UserAccountPrefs.getInstance().getString("token"));
            param.put("docid", docid);
            submitParams((HashMap) param, true);
          }
          else
          {
            Map param = new HashMap();
            param.put("guid", UserAccountPrefs.getInstance().getString("uid"));
            param.put("token", UserAccountPrefs.getInstance().getString("token"));
            param.put("data", buildCollectionJson());
            submitParams((HashMap) param);
          }
        }
      }
      else
      {
          showMessage("此功能不可用");
      }
    }
    else if (v.getId() == 2131296405)
    {
      if (this.dataLoaded)
      {
        // Share opens only after the data has loaded. The title, cover image, share URL and id all
        // come from the current video fields.
        new ExtendedShareHelper(activity, new ShareMessageHandler(this), getShareUrl(), this.videoTitle, getResources().getString(2131165340), this.getShareImages(), videoId, StatisticUtil.StatisticPageType.video, BaseShareUtil.ArticleType.other).show(activity);
        if (AppLogger.devMode == true)
          AppLogger.logDebug(this, "onShare:ShareUrl=" + getShareUrl() + " ShareTitle=" + this.videoTitle + " ShareImage=" + getShareImages() + " DocumentId=" + videoId);
      }
    }
    else if (v.getId() == 2131296398)
    {
      // onBackPressed runs first, and it already calls finish. While the player is active, the
      // back is then forwarded to videoPlay; otherwise finish runs with a custom exit animation.
      onBackPressed();
      if ((this.videoPlay != null) && (this.loadingLayout.getVisibility() == View.VISIBLE))
      {
        this.videoPlay.onBackPressed();
        return;
      }
      this.finish();
      this.overridePendingTransition(2130968583, 2130968588);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    if (AppLogger.devMode == true)
      AppLogger.logDebug(this, "onConfigurationChanged:orientation=" + newConfig.orientation);
    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Flag 512 is
    // WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, and -1 is MATCH_PARENT, so in landscape
    // the player fills the window and the toolbar is hidden.
    if (newConfig.orientation == 2)
    {
      getWindow().addFlags(512);
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)this.playerContainer.getLayoutParams();
      params.width = -1;
      params.height = -1;
      this.playerContainer.setLayoutParams(params);
      this.playerContainer.requestLayout();
      this.playerOverlay.setVisibility(View.GONE);
      this.bottomToolbar.setVisibility(View.GONE);
      this.videoPlay.onConfigurationChanged(newConfig);
    }
    else
    {
      // Back in portrait, the flag is cleared, the player is refitted to the screen and the
      // toolbar returns. videoPlay is told of the change last in both branches.
      getWindow().clearFlags(512);
      DisplayUtils.fitLayoutToScreen(this.playerContainer, this);
      this.playerOverlay.setVisibility(View.GONE);
      this.bottomToolbar.setVisibility(View.VISIBLE);
      this.contentLayout.invalidate();
      this.videoPlay.onConfigurationChanged(newConfig);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The column name is taken back before any URL is built, because loadData runs at the end of
    // this method.
    if (savedInstanceState != null)
      this.columnName = savedInstanceState.getString("columnName");
    this.tipHelper = ToastHelper.getInstance();
    this.commentsManager = new CommentsManager();
    this.inflater = LayoutInflater.from(this);
    this.rootView = inflater.inflate(2130903341, null);
    this.contentContainer = ((LinearLayout)this.rootView.findViewById(2131297323));
    View loadingView = inflater.inflate(2130903345, null);
    // The loading wrapper is placed inside contentContainer at MATCH_PARENT size. Its retry
    // listener runs the load again through reloadData.
    this.loadableWrapper = new LoadableViewWrapper(this, loadingView);
    this.loadableWrapper.setOnRetryListener(new VideoRetryListener(this));
    this.loadableWrapper.setBackgroundResource(2130837679);
    ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(-1, -1);
    this.contentContainer.addView(this.loadableWrapper, param);
    this.videoLayer = ((VideoLayer)this.rootView.findViewById(2131297344));
    this.videoLayer.setScrollable(true);
    // The layer calls back into this activity, which implements the play request.
    this.videoLayer.setCallback(this);

    // Related video List
    this.relativeList = ((VideoList)this.rootView.findViewById(2131297343));
    this.relativeAdapter = new ImageCardAdapter(this);
    this.relativeAdapter.setItems(this.relativeInfos);
    this.relativeAdapter.setViewType(2);
    this.relativeList.setAdapter(this.relativeAdapter);
    this.relativeList.setLayer(this.videoLayer);
    this.relativeList.setOnItemClickListener(this);
    // Related videos come as one list, so load-more is turned off. The column list is paged
    // instead, after loadRelativeList binds the pager.
    this.relativeList.disableLoadMore();

    // Album List
    this.columnList = ((VideoList)this.rootView.findViewById(2131297342));
    this.columnAdapter = new ImageCardAdapter(this);
    this.columnAdapter.setItems(columnItems);
    this.columnAdapter.setViewType(3);
    this.columnList.setAdapter(this.columnAdapter);
    this.columnList.setLayer(videoLayer);
    this.columnList.setOnItemClickListener(this);

    dividerView = this.rootView.findViewById(2131297345);
    // On full-view devices the divider is GONE (8).
    if (DeviceUtil2.isFullView())
      this.dividerView.setVisibility(8);
    this.titleView = ((TextView)this.rootView.findViewById(2131297346));
    this.titleView.setOnTouchListener(new VideoTouchBlocker(this));
    this.bottomToolbar = ((IfengBottomToolbar)this.rootView.findViewById(2131296315));
    this.loadingLayout = ((RelativeLayout)this.rootView.findViewById(2131297319));
    this.contentLayout = ((RelativeLayout)this.rootView.findViewById(2131296873));
    this.playerOverlay = ((RelativeLayout)this.rootView.findViewById(2131297320));
    this.headImage = ((RecyclingImageView)this.rootView.findViewById(2131297321));
    this.playerContainer = ((RelativeLayout)this.rootView.findViewById(2131296834));
    DisplayUtils.fitLayoutToScreen(this.playerContainer, this);
    // It starts GONE, which tells onPause, onResume and the back button that nothing has played
    // yet.
    this.loadingLayout.setVisibility(View.GONE);
    this.backButton = this.bottomToolbar.findViewById(2131296398);
    this.shareButton = this.bottomToolbar.findViewById(2131296405);
    this.commentButton = this.bottomToolbar.findViewById(2131296401);
    this.commentButton.setVisibility(View.VISIBLE);
    this.collectButton = this.bottomToolbar.findViewById(2131296403);
    this.commentInputView = this.rootView.findViewById(2131297324);
    this.sendButton = ((LinearLayout)this.rootView.findViewById(2131296534));
    this.commentEditText = ((EditText)this.rootView.findViewById(2131296538));
    this.closeInputButton = this.rootView.findViewById(2131296532);
    this.bottomTitleView = ((TextView)this.bottomToolbar.findViewById(2131296402));
    // Visibility 4 is INVISIBLE, so the title keeps its space in the toolbar.
    this.bottomTitleView.setVisibility(4);
    this.collectIcon = ((ImageView)this.bottomToolbar.findViewById(2131296404));
    this.tabs = ((IfengTab)this.rootView.findViewById(2131297349));
    this.headerView = this.rootView.findViewById(2131297348);

    // Choose the type of initing Related List or Album List
    if ("channellist".equals(this.sourceType))
    {
      // Both lists are VISIBLE (0), and the tabs switch which one is current, starting with the
      // related list. Without the column type, only the related list is shown, under a plain
      // header.
      if (this.isColumnType)
        {
        this.tabs.setVisibility(0);
        this.headerView.setVisibility(8);
        this.columnList.setVisibility(0);
        this.relativeList.setVisibility(0);
        this.relativeList.setCurrentList(true);
        this.tabs.setOnHeaderClickListener(new VideoListSwitchListener(this));
        this.tabs.loadDefaultTabs();
        this.tabs.selectTab(0);
        }
      else
        {
        this.tabs.setVisibility(8);
        this.headerView.setVisibility(0);
        this.columnList.setVisibility(8);
        this.relativeList.setVisibility(0);
        this.relativeList.setCurrentList(true);
        }
    }
    else if ("columnlist".equals(this.sourceType))
      {
      // Only the column list is shown, under a fixed header text. It is the current list, so
      // loadComplete will scroll it.
      this.tabs.setVisibility(8);
      this.headerView.setVisibility(0);
      ((TextView)this.headerView).setText(getString(2131165742));
      this.relativeList.setVisibility(8);
      this.columnList.setVisibility(0);
      this.columnList.setCurrentList(true);
      }

    this.seekBarLayout = this.rootView.findViewById(2131297351);
    ((ImageButton)this.seekBarLayout.findViewById(2131296544)).setImageDrawable(getResources().getDrawable(2130837773));
    ((SeekBar)this.seekBarLayout.findViewById(2131296547)).setEnabled(false);
    durationView = ((TextView)this.rootView.findViewById(2131296545));
      // Event Binding
    this.playerOverlay.setOnClickListener(this);
    this.backButton.setOnClickListener(this);
    this.shareButton.setOnClickListener(this);
    this.collectIcon.setOnClickListener(this);
    this.commentButton.setOnClickListener(this);
    this.collectButton.setOnClickListener(this);
    this.sendButton.setOnClickListener(this);
    this.closeInputButton.setOnClickListener(this);
      boolean lifeFullView  = DeviceUtil2.isFullView();
      // The player starts with the intent's id. Later switches pass their key through setPlayInfo
      // instead.
      videoPlay = new VideoDetailPlay(this, this.rootView, this.playerOverlay, this.headImage, this.loadingLayout, this.videoId, lifeFullView);
      videoPlay.hideCloseButton();
    IfengVideoView.overlayOnTop = true;
    // The content view is set before the two requests, so their listeners find the views in place.
    this.setContentView(rootView);
    this.loadData();
    this.requestCommentCount();
  }

  /**
   * Handles the collect result: a toast, a filled star, the key added to the shared cache, the
   * star re-enabled, and a store statistic with the src extra.
   */
  @Override
  public final void onInitView()
  {
    super.onInitView();
    ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(2130838458, 2131165597, 2131165598);
    setCollectIcon(true);
    CollectionManager.collectionCache.put(buildVideoKey());
    this.collectIcon.setClickable(true);
    new ActionStatistic.Builder().addType(StatisticUtil.StatisticRecordAction.store).addId(buildVideoKey()).addPty(StatisticUtil.StatisticPageType.video.toString()).addSrc(getIntent().getStringExtra("ifeng.page.attribute.src")).builder().runStatistics();
  }

  @Override
  public void onDestroy()
  {
    // The player is torn down before the base onDestroy.
    this.videoPlay.onDestroy2();
    super.onDestroy();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // A second click on the same row of the same list is ignored. Clicks on another list or row
    // stop playback and switch videos.
    if ((this.lastSelectedList == parent) && (this.selectedPosition == position))
    {
        return;
    }
    this.selectedPosition = position;
    this.videoPlay.videoView.stopPlayback();
    this.loadingLayout.setVisibility(View.VISIBLE);
    this.playerOverlay.setVisibility(View.GONE);
    this.videoPlay.showLoadingOverlay();
    String title = "";
    String guid = "";
    String normalUrl = "";
    String highUrl = "";
    long duration = 0L;
    // Both lists use relativeList's header count. For example, with one header, position 3 gives
    // index 2.
    int index = this.selectedPosition - relativeList.getHeaderViewsCount();
    if (parent == relativeList)
    {
      relativeAdapter.setSelectedIndex(index);
      relativeAdapter.notifyDataSetChanged();
      // When the click moves from the column list, the column adapter's highlight is cleared.
      if (lastSelectedList != this.relativeList)
      {
        this.columnAdapter.setSelectedIndex(-1);
        this.columnAdapter.notifyDataSetChanged();
      }

      Object item1 = parent.getAdapter().getItem(position);
      // Rows that are not VideoRelativeInfo return here, after playback has already stopped and
      // the highlight has moved.
      if ((item1 instanceof VideoRelativeInfo))
      {
        VideoRelativeInfo info = (VideoRelativeInfo)item1;
        String highUrlTmp = info.getVideoURLHigh();
        String normalUrlTmp = info.getVideoURLLow();
        String titleTmp = info.getTitle();
        long durationTmp = TimeFormatter.parseDuration(info.getVideoLength());
        String docId = info.getGUID();
        // The new title and id are set before the star refresh and comment count, since both read
        // videoId.
        updateVideoInfo(titleTmp, docId);
        refreshCollectState();
        requestCommentCount();
        highUrl = highUrlTmp;
        normalUrl = normalUrlTmp;
        duration = durationTmp;
        guid = docId;
        title = titleTmp;
      }else{
        return;
      }
    }
    else if (parent == columnList)
    {
      this.columnAdapter.setSelectedIndex(index);
      this.columnAdapter.notifyDataSetChanged();
      if (lastSelectedList != this.columnList)
      {
        this.relativeAdapter.setSelectedIndex(-1);
        this.relativeAdapter.notifyDataSetChanged();
      }

      Object item2 = parent.getAdapter().getItem(position);
      if ((item2 instanceof VideoColumnItem))
      {
        VideoColumnItem item = (VideoColumnItem)item2;
        ArrayList<VideoFile> files = item.getFiles();
        // An item without files returns before any video state changes.
        if ((files == null) || (files.isEmpty()))
          return;
        Iterator<VideoFile> iterator = files.iterator();
        while(iterator.hasNext()){
          VideoFile vf = iterator.next();
          if (vf != null){
            // Only use types "102" and "273" are read, as high and normal streams. A later file
            // with the same type overwrites an earlier one, and a missing type leaves "".
            if ("102".equals(vf.getUseType())){
              highUrl = vf.getMediaUrl();
            }
            else if("273".equals(vf.getUseType())){
              normalUrl = vf.getMediaUrl();
            }
          }
        }

        String titleTmp = item.getName();
        long durationTmp = item.getDuration();
        String docId = item.getGuid();
        updateVideoInfo(titleTmp, docId);
        refreshCollectState();
        requestCommentCount();
        duration = durationTmp;
        guid = docId;
        title = titleTmp;
      }else{
        return;
      }
    }
    // Recorded only after a playable item, so a returned click does not count as the last
    // selection.
    lastSelectedList = parent;
    this.videoLayer.setScrollerTop(0);
    // Built like buildVideoKey, from the clicked guid.
    String docId = "video_" + guid;
    this.titleView.setText(title);
    this.loadingLayout.setVisibility(View.VISIBLE);
    this.playerOverlay.setVisibility(View.GONE);
    this.seekBarLayout.setVisibility(View.GONE);
      this.titleView.setText(title);
    // The same path as playVideo, but it plays the locals. highUrl, lowUrl and videoDuration still
    // hold the first loaded video.
    if (NetworkState.isConnected()) {
      this.videoLayer.setScrollable(false);
      this.playStarted = true;
      this.videoPlay.setPlayInfo(highUrl, normalUrl, "", title, duration, docId);
      if (AppLogger.devMode == true){
        AppLogger.logDebug(this, "playVideo:highUrl=" + highUrl + " normalUrl=" + normalUrl + " lowUrl=" + "" + " duration=" + duration);
      }
    }else{
      this.videoPlay.hideLoading();
      Toast.makeText(this, "暂时无法播放", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // The base result is passed to videoPlay.onKeyDown, which returns the final value.
    return this.videoPlay.onKeyDown(keyCode, super.onKeyDown(keyCode, event));
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Forwarded only while loadingLayout is visible, that is, after a play has begun.
    if ((this.videoPlay != null) && (this.loadingLayout.getVisibility() == View.VISIBLE))
      this.videoPlay.onPause2();
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
    // Unlike pause and resume, this is forwarded without the visibility check.
    this.videoPlay.onRestart2();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    super.onRestoreInstanceState(savedInstanceState);
    // Restores the three values written in onSaveInstanceState, keeping the URL fields in step
    // with the state before the restart.
    this.columnName = savedInstanceState.getString("columnName");
    this.videoId = savedInstanceState.getString("videoId");
    this.lastVideoId = savedInstanceState.getString("videoLastId");
  }

  @Override
  protected void onResume()
  {
      // The statistics globals are set before the base onResume, so anything it records sees this
      // page's id and type.
      StatisticUtil.currentDocumentId = this.videoId;
      StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.video.toString();
      super.onResume();
      if ((this.videoPlay != null) && (this.loadingLayout.getVisibility() == View.VISIBLE))
          this.videoPlay.onResume2();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // The three keys match the reads in onRestoreInstanceState; onCreate also reads columnName.
    outState.putString("columnName", this.columnName);
    outState.putString("videoId", this.videoId);
    outState.putString("videoLastId", this.lastVideoId);
  }

  @Override
  protected void onStart()
  {
    super.onStart();
      VideoDetailPlay mediaController = this.videoPlay;
    // Only logs; the local reference is not used further.
    AppLogger.logInfo("VideoDetailPlay", "onStart()");
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    this.videoPlay.onStop2();
  }

  @Override
  public final void onPlay()
  {
    // The first tap goes through the network check; later taps toggle play and pause.
    if (this.playStarted){
      this.videoPlay.portraitController.togglePlay();
    }else{
      checkPlayPermission();
    }
  }

    /**
     * Accessors like this one expose private fields to the listener and adapter classes built with
     * this activity. They do no checks of their own.
     */
    public static TextView getDurationView(VideoDetailNewActivity mActivity) {
        return mActivity.durationView;
    }

    public static long getVideoDuration(VideoDetailNewActivity mActivity) {
        return mActivity.videoDuration;
    }

    public static TextView getTitleView(VideoDetailNewActivity mActivity) {
        return mActivity.titleView;
    }

    public static TextView getBottomTitleView(VideoDetailNewActivity mActivity) {
        return mActivity.bottomTitleView;
    }

    public static ImageCardAdapter getRelativeAdapter(VideoDetailNewActivity mActivity) {
        return mActivity.relativeAdapter;
    }

    public static ProgressDialog getProgressDialog(VideoDetailNewActivity mActivity) {
        return mActivity.progressDialog;
    }

    /**
     * Stores the dialog and returns it, so callers can assign and use it in one expression.
     */
    public static ProgressDialog setProgressDialog(VideoDetailNewActivity mActivity, ProgressDialog progress) {
        mActivity.progressDialog = progress;
        return mActivity.progressDialog;
    }

    public static VideoList getRelativeList(VideoDetailNewActivity mActivity) {
        return mActivity.relativeList;
    }

    public static VideoList getColumnList(VideoDetailNewActivity mActivity) {
        return mActivity.columnList;
    }

    public static ToastHelper getTipHelper(VideoDetailNewActivity mActivity) {
        return mActivity.tipHelper;
    }

    /**
     * Fills the current-video fields from the main response. Call it only after isValidData
     * returns true, because it reads element 0 without checks.
     */
    public static void applyVideoData(VideoDetailNewActivity mActivity, DataRequest request) {
        if ("channellist".equals(mActivity.sourceType)) {
            VideoDetailInfo info = ((VideoDetailBean) request.getResult()).getSingleVideoInfo().get(0);
            // The title from the intent wins, and the response title is used only when the intent
            // had none.
            if (TextUtils.isEmpty(mActivity.videoTitle)) {
                mActivity.videoTitle = info.getTitle();
            }
            // Cover choice: the large image if present, else the normal image, else "". For
            // example, a missing large image with a normal image present gives the normal one.
            mActivity.coverImageUrl = "";
            if (TextUtils.isEmpty(info.getLargeImgURL())) {
                if (!TextUtils.isEmpty(info.getImgURL())) {
                    mActivity.coverImageUrl = info.getImgURL();
                }
            } else {
                mActivity.coverImageUrl = info.getLargeImgURL();
            }
            mActivity.smallImageUrl = info.getSmallImgURL();
            // Length text is turned into the duration value by TimeFormatter, the same way as for
            // related-list clicks.
            mActivity.videoDuration = TimeFormatter.parseDuration(info.getVideoLength());
            mActivity.highUrl = info.getVideoURLHigh();
            mActivity.lowUrl = info.getVideoURLLow();
        } else if ("columnlist".equals(mActivity.sourceType)) {
            // The first column item becomes the current video, replacing the id, lastVideoId and
            // title from the intent.
            VideoColumnItem item = ((VideoColumnList) request.getResult()).getVideoList().get(0);
            mActivity.videoId = item.getGuid();
            if (!TextUtils.isEmpty(mActivity.videoId)) {
                mActivity.lastVideoId = mActivity.videoId.substring(mActivity.videoId.length() - 1);
            }
            mActivity.videoTitle = item.getName();
            mActivity.videoDuration = item.getDuration();
            // Each file is matched by use type: "102" high, "273" low, "130" cover, "140" small
            // image. Types that are absent leave the earlier values.
            if (item.getFiles() != null)
            for (VideoFile file : item.getFiles()) {
                if (file != null) {
                    if ("102".equals(file.getUseType())) {
                        mActivity.highUrl = file.getMediaUrl();
                    } else if ("273".equals(file.getUseType())) {
                        mActivity.lowUrl = file.getMediaUrl();
                    } else if ("130".equals(file.getUseType())) {
                        mActivity.coverImageUrl = file.getMediaUrl();
                    } else if ("140".equals(file.getUseType())) {
                        mActivity.smallImageUrl = file.getMediaUrl();
                    }
                }
            }
        }
    }

    /**
     * Casts to the type loadData requested for the same sourceType. Data is valid only when its
     * list is non-null, non-empty and has a non-null first element; any other sourceType gives
     * false.
     */
    public static boolean isValidData(VideoDetailNewActivity mActivity, Serializable serializable) {
        boolean validData = false;
        if ("channellist".equals(mActivity.sourceType)) {
            ArrayList<VideoDetailInfo> list = ((VideoDetailBean) serializable).getSingleVideoInfo();
            if ((list != null && !list.isEmpty() && list.get(0) != null) == true) {
                validData = true;
            }
        } else if ("columnlist".equals(mActivity.sourceType)) {
            ArrayList<VideoColumnItem> list2 = ((VideoColumnList) serializable).getVideoList();
            if ((list2 != null && !list2.isEmpty() && list2.get(0) != null) == true) {
                validData = true;
            }
        }
        if (AppLogger.devMode) {
            AppLogger.logDebug(mActivity, "isValidData:" + validData);
        }
        return validData;
    }

    /**
     * The same check used for the star and the collect branch, applied to a given key.
     */
    public static boolean isVideoCollected(String docId) {
        return isNonEmptyString(docId);
    }

    public static void playCurrentVideo(VideoDetailNewActivity mActivity) {
        mActivity.playVideo();
    }

    public static void reloadData(VideoDetailNewActivity mActivity) {
        mActivity.loadData();
    }

    /**
     * For channellist, the relative URL needs both lastVideoId and videoId. Otherwise the url
     * stays "" and is still queued. The column type also binds the pager, which starts the paged
     * loads through loadPage.
     */
    public static void loadRelativeList(VideoDetailNewActivity mActivity) {
        if ("channellist".equals(mActivity.sourceType)) {
            String url = "";
            if (!TextUtils.isEmpty(mActivity.lastVideoId) && !TextUtils.isEmpty(mActivity.videoId)) {
                url = String.format(ApiUrls.VIDEO_RELATIVE_URL, mActivity.lastVideoId, mActivity.videoId);
            }
            if (AppLogger.devMode) {
                AppLogger.logDebug(mActivity, "getParam:" + url);
            }
            VideoRelativeListener relativeListener = new VideoRelativeListener(mActivity);
            IfengNewsApp.getRequestQueue().add(new DataRequest(url, relativeListener, VideoColumnUnit.class, new VideoColumnUnitParser((byte) 0), true, 259));
            if (mActivity.isColumnType) {
                mActivity.columnList.bindPager(mActivity.getPager());
            }
        } else if ("columnlist".equals(mActivity.sourceType)) {
            // A columnlist page has no related request; it only binds the pager to its list.
            mActivity.columnList.bindPager(mActivity.getPager());
        }
    }

    public static String getVideoKey(VideoDetailNewActivity mActivity) {
        return mActivity.buildVideoKey();
    }

    public static ArrayList getRelativeInfos(VideoDetailNewActivity mActivity) {
        return mActivity.relativeInfos;
    }

    public static VideoLayer getVideoLayer(VideoDetailNewActivity mActivity) {
        return mActivity.videoLayer;
    }

    public static LoadableViewWrapper getLoadableWrapper(VideoDetailNewActivity mActivity) {
        return mActivity.loadableWrapper;
    }

    /**
     * Stores the flag and returns it, so a caller can set and test in one expression.
     */
    public static boolean setDataLoaded(VideoDetailNewActivity mActivity, boolean z) {
        mActivity.dataLoaded = z;
        return mActivity.dataLoaded;
    }

    public static boolean isFirstLoad(VideoDetailNewActivity mActivity) {
        return mActivity.firstLoad;
    }

    public static boolean clearFirstLoad(VideoDetailNewActivity mActivity) {
        mActivity.firstLoad = false;
        // Always returns false, the new value of firstLoad.
        return false;
    }

    public static String getVideoTitle(VideoDetailNewActivity mActivity) {
        return mActivity.videoTitle;
    }

    public static EditText getCommentEditText(VideoDetailNewActivity mActivity) {
        return mActivity.commentEditText;
    }

    public static String getDocumentId(VideoDetailNewActivity mActivity) {
        return mActivity.videoId;
    }

    public static void renderHeadImage(VideoDetailNewActivity mActivity, String url) {
        if (AppLogger.devMode) {
            AppLogger.logDebug(mActivity, "renderHeadImg:" + url);
        }
        // The image is loaded through the file cache when photo mode is VISIBLE_PATTERN, or when
        // data for this URL is already cached, with a default drawable given to the processor.
        // Otherwise a fixed background is set and no network load is made.
        if (PhotoModeUtil.getPhotoMode() == PhotoModeUtil.PhotoMode.VISIBLE_PATTERN || WebViewJsHelper.hasCachedData(url)) {
            IfengNewsApp.getFileCache().loadImage(new DataRequest(url, mActivity.headImage, Bitmap.class, mActivity), new DefaultDrawableProcessor(mActivity.getResources().getDrawable(2130838557)));
            return;
        }
        mActivity.headImage.setBackgroundResource(2130838553);
    }

    public static void markCollected(VideoDetailNewActivity mActivity) {
        mActivity.setCollectIcon(true);
    }

    public static String getVideoId(VideoDetailNewActivity mActivity) {
        return mActivity.videoId;
    }

    public static String getCoverImageUrl(VideoDetailNewActivity mActivity) {
        return mActivity.coverImageUrl;
    }

    /**
     * Writes one page record chosen by the intent action. Its form is id= plus the guid, $ref=
     * plus a source, and $type= plus the video page type, with some branches adding $tag or $src.
     */
    public static void reportPageStatistic(VideoDetailNewActivity mActivity, String guid) {
        if ("action.com.ifeng.news2.push".equals(mActivity.getIntent().getAction())) {
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + guid + "$ref=push$type=" + StatisticUtil.StatisticPageType.video);
            String aid = "";
            // For example, guid "video_42" gives aid "42". A guid with more underscores keeps only
            // the part after the first one.
            if (guid.startsWith("video_")) {
                aid = guid.split("_")[1];
            } else {
                aid = guid;
            }
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.openpush, "aid=" + aid + "$type=n");
        } else if ("action.com.ifeng.news2.from_app".equals(mActivity.getIntent().getAction()) || "action.com.ifeng.news2.from_slide_url".equals(mActivity.getIntent().getAction())) {
            // Without a channel nothing is recorded. Channel.NULL is recorded with ref push, and
            // other channels use their own statistic value.
            if (mActivity.channel == null) {
                return;
            }
            if (mActivity.channel.equals(Channel.NULL)) {
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + guid + "$ref=" + "push" + "$type=" + StatisticUtil.StatisticPageType.video);
            } else {
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + guid + "$ref=" + mActivity.channel.getStatistic() + "$type=" + StatisticUtil.StatisticPageType.video);
            }
        } else if ("extra.com.ifeng.news2.pushlist".equals(mActivity.getIntent().getAction())) {
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + guid + "$ref=" + "pushlist" + "$type=" + StatisticUtil.StatisticPageType.video);
        } else if ("action.com.ifeng.news2.by_aid".equals(mActivity.getIntent().getAction()) || "action.com.ifeng.news2.form_topic2".equals(mActivity.getIntent().getAction())) {
            // Recorded only when the gallery extra is present, as topic_ plus its value.
            if (!TextUtils.isEmpty(mActivity.getIntent().getStringExtra("extra.com.ifeng.news2.galagery"))) {
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + guid + "$ref=topic_" + mActivity.getIntent().getStringExtra("extra.com.ifeng.news2.galagery") + "$type=" + StatisticUtil.StatisticPageType.video);
            }
        } else if ("action.com.ifeng.news2.form_relative".equals(mActivity.getIntent().getAction())) {
            // Recorded only when refPage is not empty, with tag t5 added.
            if (!TextUtils.isEmpty(mActivity.refPage)) {
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + guid + "$ref=" + mActivity.refPage + "$type=" + StatisticUtil.StatisticPageType.video + "$tag=t5");
            }
        } else if ("action.com.ifeng.news2.form_collection".equals(mActivity.getIntent().getAction())) {
            new PageStatistic.Builder().addID(guid).addRef(StatisticUtil.StatisticPageType.sc.toString()).addType(StatisticUtil.StatisticPageType.video).builder().runStatistics();
        } else if ("android.intent.action.VIEW".equals(mActivity.getIntent().getAction())) {
            // A VIEW intent with either of the two extras uses refPage as ref. Without them, the
            // page was opened from outside the app and the ref is "outside".
            if (mActivity.getIntent().hasExtra("from_ifeng_news")) {
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + guid + "$ref=" + mActivity.refPage + "$type=" + StatisticUtil.StatisticPageType.video);
            } else if (mActivity.getIntent().hasExtra("extra.com.ifeng.news2.channel")) {
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + guid + "$ref=" + mActivity.refPage + "$type=" + StatisticUtil.StatisticPageType.video);
            } else {
                StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + guid + "$ref=" + "outside" + "$type=" + StatisticUtil.StatisticPageType.video);
            }
        } else if ("action.com.ifeng.news2.from_head_image".equals(mActivity.getIntent().getAction())) {
            Channel pushChannel = null;
            // Takes the channel only when the parcelable really is a Channel. Without one the ref
            // is left empty, and tag t3 is added.
            Parcelable intentChannel = mActivity.getIntent().getExtras().getParcelable("extra.com.ifeng.news2.channel");
            if (intentChannel != null && (intentChannel instanceof Channel)) {
                pushChannel = (Channel) intentChannel;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("id=").append(guid).append("$ref=").append(pushChannel == null ? "" : pushChannel.getStatistic()).append("$type=").append(StatisticUtil.StatisticPageType.video).append("$tag=t3");
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, stringBuilder.toString());
        } else if ("action.com.ifeng.news2.widget".equals(mActivity.getIntent().getAction())) {
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + guid + "$ref=" + "desktop" + "$type=" + StatisticUtil.StatisticPageType.video);
        } else if ("ifeng.news.action.sport_live".equals(mActivity.getIntent().getAction())) {
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + guid + "$ref=" + StatisticUtil.StatisticPageType.sportslive + "$type=" + StatisticUtil.StatisticPageType.video);
        } else if ("ifeng.news.action.subscription".equals(mActivity.getIntent().getAction()) || "ifeng.news.action.subscription.from_setting".equals(mActivity.getIntent().getAction())) {
            StringBuilder sb = new StringBuilder();
            // The subscription record also carries the src extra, which may be null.
            sb.append("id=").append(guid).append("$ref=").append(mActivity.refPage).append("$type=").append(StatisticUtil.StatisticPageType.video).append("$src=").append(mActivity.getIntent().getStringExtra("ifeng.page.attribute.src"));
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, sb.toString());
        } else {
            // Any other action is recorded with the fixed ref "phtv".
            StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.page, "id=" + guid + "$ref=" + "phtv" + "$type=" + StatisticUtil.StatisticPageType.video);
        }
    }

}
