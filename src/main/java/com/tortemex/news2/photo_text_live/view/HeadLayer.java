/*
 * Header layer of a photo-and-text live page. It shows the title, description, host and guest
 * names, cover and label images, online and comment badges, and two tabs that drive a
 * LiveAndChatViewPager. setTitleContent is the entry point: it turns the server dates into a
 * status text, schedules handler messages 1 and 2 for start and end, and calls bindExtra, whose
 * link fields the description rendering then reads. Clicks go through onClick to selectTab, which
 * needs the inherited verticalTouchListener to be a LiveAndChatViewPager. bindExtra and checkHost
 * both set the host flag from the stored user id.
 */
package com.tortemex.news2.photo_text_live.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.photo_text_live.entity.OhostsBean;
import com.tortemex.news2.photo_text_live.entity.PhotoTextNewTitleContent;
import com.tortemex.news2.photo_text_live.entity.PhotoTextVideoExtra;
import com.tortemex.news2.sport_live_new.ChannelGroup;
import com.tortemex.news2.widget.MarqueeTextView;
import com.tortemex.news2.widget.MiragedLayer;
import com.jaltavia.view.RecyclingImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;

import unnamed.ExtensionIntentLauncher;
import unnamed.HeadImageCallback;
import unnamed.HeadImageGetter;
import unnamed.HeadLayoutListener;
import unnamed.HeadTextHandler;
import unnamed.ModeListener;
import unnamed.PlaceholderCallback;
import unnamed.UserAccountPrefs;
import unnamed.DefaultDrawableProcessor;
import unnamed.DataRequest;

public class HeadLayer extends MiragedLayer implements View.OnClickListener {

  /**
   * The array is indexed by the STATE_ constants below: 0 means about to start, 1 live now, and 2
   * ended.
   */
  public static final String[] statusTexts = {"即将开始", "直播中...", "已结束"};
  private static final int STATE_FUTURE = 0;
  private static final int STATE_RUNNING = 1;
  private static final int STATE_END = 2;

  /**
   * Set to true when the stored user id matches one of the live's other hosts. Nothing in this
   * class resets it to false.
   */
  private boolean host;
  private LinearLayout statusLayout;
  private MarqueeTextView statusText;
  private MarqueeTextView typeText;
  private MarqueeTextView onlineText;
  private RecyclingImageView coverImage;
  private MarqueeTextView tabLeft;
  private MarqueeTextView tabRight;
  private MarqueeTextView onlineBadge;
  private MarqueeTextView commentBadge;
  /**
   * Receives messages 1 and 2, which setTitleContent posts with delays that land on the start and
   * end times. onDetachedFromWindow removes both.
   */
  private Handler handler = new HeadTextHandler(this);

  private RelativeLayout toggleView;

  private ModeListener listener;

  /**
   * bindExtra fills this and spreadLinkType. The description gets a trailing arrow image and
   * becomes clickable only when both are non-empty.
   */
  private String lcatSpreadUrl;

  private String spreadLinkType;

  /**
   * Launch target built from the two link fields. It is null when either field is empty, so a
   * click on the description then launches nothing.
   */
  private Extension spreadExtension;

  private boolean titleLoaded;

  private View indicator;

  /**
   * The last tab passed to selectTab. It starts at 0, so selecting tab 0 first plays no animation.
   */
  private int currentTab;

  private ChannelGroup channelGroup;

  private PhotoTextNewTitleContent titleContent;

  public HeadLayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public HeadLayer(Context context) {
    super(context);
    initViews(context);

  }

  private void initViews(Context context) {
    inflate(context, R.layout.module_head, this);
    typeText = (MarqueeTextView) findViewById(R.id.type_text);
    statusText = (MarqueeTextView) findViewById(R.id.status_text);
    toggleView = (RelativeLayout) findViewById(R.id.toggle_view);
    statusLayout = (LinearLayout) findViewById(R.id.status_layout);
    onlineText = (MarqueeTextView) findViewById(R.id.online_text);
    coverImage = (RecyclingImageView) findViewById(R.id.cover_image);
    tabLeft = (MarqueeTextView) findViewById(R.id.tab_left);
    tabRight = (MarqueeTextView) findViewById(R.id.tab_right);
    onlineBadge = (MarqueeTextView) findViewById(R.id.online_badge);
    commentBadge = (MarqueeTextView) findViewById(R.id.comment_badge);
    indicator = findViewById(R.id.indicator);

    toggleView.setOnClickListener(this);
    tabLeft.setOnClickListener(this);
    tabRight.setOnClickListener(this);
  }

  /**
   * setTitleContent calls this before drawing the description, because that code reads the link
   * fields set here. The host name goes in with setText and the guest name is appended after it,
   * so both share one line.
   */
  private void bindExtra(PhotoTextNewTitleContent titleContent) {
    TextView hostText = (TextView) findViewById(R.id.menu_time);


    if (!TextUtils.isEmpty(titleContent.getHost_name())) {
      hostText.setText("主持人：" + titleContent.getHost_name() + "　");
      hostText.setVisibility(View.VISIBLE);
    }

    PhotoTextVideoExtra extra = titleContent.getExtra();
    if (extra != null) {
      lcatSpreadUrl = extra.getLcat_spread_url();
      spreadLinkType = extra.getSpread_link_type();
      // the stored url stays as received; only the link target is completed
      String spreadUrl = lcatSpreadUrl;

      if (!TextUtils.isEmpty(spreadUrl) && !TextUtils.isEmpty(spreadLinkType)) {

        if (spreadLinkType.equals("topic2")) {
          if (!spreadUrl.startsWith("http://")) {
            spreadUrl = "http://api.news.example" + spreadUrl;
          }
          if (!spreadUrl.contains("json=y")) {
            spreadUrl = spreadUrl + "&json=y";
          }
        }

        spreadExtension = new Extension();
        spreadExtension.setDocumentId(spreadUrl);
        // "##" separates a main URL from a backup. With "a##b", rtsp gets a and m3u8 gets b; with
        // no separator, rtsp gets the whole string and m3u8 stays unset. documentId and url always
        // keep the full string, separator included.
        String[] urlAndBackupUrl = spreadUrl.split("##");
        spreadExtension.setRtsp(urlAndBackupUrl[0]);
        if (urlAndBackupUrl.length == 2) {
          spreadExtension.setM3u8(urlAndBackupUrl[1]);
        }
        spreadExtension.setUrl(spreadUrl);
        spreadExtension.setType(spreadLinkType);
      } else {
        spreadExtension = null;
      }

      if (!TextUtils.isEmpty(extra.getGuests_name())) {
        hostText.append("嘉宾：" + extra.getGuests_name() + "　");
        hostText.setVisibility(View.VISIBLE);
      }
      // This view is looked up in the hosting Activity rather than in this layer, so getContext()
      // must be an Activity or the cast throws.
      RecyclingImageView typeThumb = (RecyclingImageView) ((Activity) getContext())
          .findViewById(R.id.type_thumb);

      // append adds to whatever typeText already holds instead of replacing it.
      typeText.append(extra.getCustom_type());
      if (!TextUtils.isEmpty(extra.getLabel_pic())) {
        Class clazz = Bitmap.class;
        PlaceholderCallback cb = new PlaceholderCallback();
        DataRequest request = new DataRequest(extra.getLabel_pic(), typeThumb, clazz, cb);
        HeadImageCallback callback = new HeadImageCallback(this);
        IfengNewsApp.getFileCache().loadImage(request, callback);
      }

      // The cover and the video indicator appear only when both a video picture and a live video
      // value are present. The indicator drawable is handed to the processor used for the cover
      // load.
      if (!TextUtils.isEmpty(extra.getVpic())
          && !TextUtils.isEmpty(extra.getVideoLive())) {
        findViewById(R.id.video_indicator).setVisibility(VISIBLE);

        DataRequest request = new DataRequest(
            extra.getVpic(),
            coverImage,
            Bitmap.class,
            new PlaceholderCallback());
        Drawable indicator = getResources().getDrawable(R.drawable.video_indicator);
        DefaultDrawableProcessor processor = new DefaultDrawableProcessor(indicator);
        IfengNewsApp.getFileCache().loadImage(request, processor);
      }

      UserAccountPrefs.init();
      String id = UserAccountPrefs.getString("uid");
      // getO_hosts() must be non-null here. The loop stops at the first id equal to the stored
      // uid.
      int size = extra.getO_hosts().size();
      if (size > 0) {
        for (int i = 0; i < size; i++) {
          if (extra.getO_hosts().get(i).getId().equals(id)) {
            host = true;
            break;
          }
        }
      }
    }
  }

  /**
   * Static accessors that let code outside the class read private fields of a given layer.
   */
  public static ChannelGroup getChannelGroup(HeadLayer headLayer) {
    return headLayer.channelGroup;
  }

  /**
   * Every call adds another global layout listener while a channel group is set; both
   * setChannelGroup and setTitleContent call it.
   */
  private void addLayoutListener() {
    if (channelGroup != null) {
      getViewTreeObserver().addOnGlobalLayoutListener(new HeadLayoutListener(this));
    }
  }

  /**
   * A count of 0 hides the badge but keeps its space. Counts above 99 show "99+" (150 shows
   * "99+"), and any other count shows the number itself.
   */
  public final void setOnlineCount(int num) {
    if (num != 0) {
      onlineBadge.setText(num > 99 ? "99+" : "" + num);
      onlineBadge.setVisibility(View.VISIBLE);
    } else {
      onlineBadge.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Does nothing unless the content has a name. The dates use the pattern "yyyy-MM-dd HH:mm:ss"
   * and are compared with the server time, not the device clock.
   */
  public final void setTitleContent(PhotoTextNewTitleContent paramTitleContent) {
    if (!TextUtils.isEmpty(paramTitleContent.getName())) {
      statusLayout.setVisibility(View.VISIBLE);
      try {
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
            Locale.CHINA);
        long start = dataFormat.parse(paramTitleContent.getStart_date()).getTime();
        long end = dataFormat.parse(paramTitleContent.getEnd_date()).getTime();
        long current = dataFormat.parse(paramTitleContent.getServer_time()).getTime();
        int state;

        // Example: start 10:00, end 12:00 and server 11:00 give running, with message 2 after
        // 3,600,000 ms. Server 09:30 gives future, with message 1 after 1,800,000 ms and message 2
        // after 9,000,000 ms.
        if ((start <= current) && (current < end)) {
          state = STATE_RUNNING;
          handler.sendEmptyMessageDelayed(2, (end - current));
        } else if (current > end) {
          state = STATE_END;
        } else {
          state = STATE_FUTURE;
          handler.sendEmptyMessageDelayed(1, (start - current));
          handler.sendEmptyMessageDelayed(2, (end - current));
        }
        statusText.setText(statusTexts[state]);
      } catch (ParseException paramTitleContentt) {
        // A parse failure skips the status text and both messages, but the rest of the header
        // below is still filled.
        paramTitleContentt.printStackTrace();
      }
      this.titleContent = paramTitleContent;
      ((TextView) findViewById(R.id.title_text)).setText(paramTitleContent.getName());
      TextView contentText = (TextView) findViewById(R.id.content_text);
      String content = paramTitleContent.getDescription();
      // Must run before the link check below, which reads the fields this call sets.
      bindExtra(paramTitleContent);
      if (!TextUtils.isEmpty(content)) {
        contentText.setVisibility(View.VISIBLE);
        // A description longer than 140 characters is cut to its first 136, so a 200-character
        // description keeps 136.
        if (content.length() > 140) {
          content = content.substring(0, 140 - 4);
        }

        if (!TextUtils.isEmpty(lcatSpreadUrl) && !TextUtils.isEmpty(spreadLinkType)) {

          // The img source string is the resource id of the arrow drawable, and HeadImageGetter
          // receives it. After this, taps on the text reach onClick.
          contentText.setText(Html.fromHtml(content
                  + "<img src=\""
                  + R.drawable.pic_note_list_right
                  + "\"/>",
              new HeadImageGetter(this),
              null));
          contentText.setOnClickListener(this);
        } else {
          contentText.setText(Html.fromHtml(content));
        }
      }

      onlineText.setText("在线人数:" + paramTitleContent.getOnline_num());
      // With false, onlineText becomes visible and toggleView is disabled. If toggleView is
      // already disabled, nothing changes.
      onStateChanged(false);
      ((LiveAndChatViewPager) verticalTouchListener).requestLayout();
      addLayoutListener();
    }
  }

  @Override
  public final void onStateChanged(Boolean paramBoolean) {
    // Acts only when the value differs from toggleView's enabled flag, which serves as the stored
    // state. True hides the online text and false shows it.
    if (paramBoolean != toggleView.isEnabled()) {
      if (paramBoolean) {
        onlineText.setVisibility(View.GONE);
      } else {
        onlineText.setVisibility(View.VISIBLE);
      }
      toggleView.setEnabled(paramBoolean);
    }
  }

  /** The title that shares of this live carry: the name of the content shown. */
  public final String getShareUrl() {
    return titleContent == null ? null : titleContent.getName();
  }

  public final boolean isHost() {
    return host;
  }

  /**
   * Same rule as setOnlineCount: 0 hides the badge and counts above 99 show "99+".
   */
  public final void setCommentCount(int paramCommentCount) {
    if (paramCommentCount != 0) {
      commentBadge.setText(
          paramCommentCount > 99 ? "99+" : "" + paramCommentCount);
      commentBadge.setVisibility(View.VISIBLE);
    } else {
      commentBadge.setVisibility(View.INVISIBLE);
    }
  }

  public final boolean isTitleLoaded() {
    return titleLoaded;
  }

  /**
   * Re-reads the stored uid and scans every other host without stopping at a match. A missing
   * extra or an empty host list leaves host unchanged.
   */
  public final void checkHost() {
    UserAccountPrefs.init();
    String id = UserAccountPrefs.getString("uid");
    if ((titleContent != null)
        && (titleContent.getExtra() != null)
        && (titleContent.getExtra().getO_hosts() != null)
        && (titleContent.getExtra().getO_hosts().size() != 0)) {
      Iterator it = titleContent.getExtra().getO_hosts().iterator();


      while (it.hasNext()) {
        if (((OhostsBean) it.next()).getId().equals(id)) {
          host = true;
        }
      }
    }
  }

  /**
   * The indicator animates only when the tab changes. The chosen tab's text turns black and the
   * other tab's turns grey. Any tab value, including one outside 0 and 1, is passed to the pager
   * and stored as currentTab.
   */
  public final void selectTab(int tab) {
    switch (tab) {
      case 0:
        if (tab != currentTab) {
          Animation animation = AnimationUtils.loadAnimation(
              getContext(),
              R.anim.indicator_translate_left);
          indicator.startAnimation(animation);
        }

        tabLeft.setSelected(true);
        tabLeft.setTextColor(0xFF000000);
        tabRight.setTextColor(0xFF727272);
        break;
      case 1:
        if (tab != currentTab) {
          Animation animation = AnimationUtils.loadAnimation(
              getContext(),
              R.anim.indicator_translate_right);
          indicator.startAnimation(animation);
          indicator.invalidate();
        }

        tabRight.setTextColor(0xFF000000);
        tabLeft.setTextColor(0xFF727272);
        break;
    }

    ((LiveAndChatViewPager) verticalTouchListener).setCurrentItem(tab);
    currentTab = tab;
  }

  @Override
  public int getZoomHeight() {
    // Measured height of the menu layer, which is 0 before the first measure pass.
    int height = findViewById(R.id.menu_layer).getMeasuredHeight();
    return height;
  }

  /**
   * A tap on the toggle view starts the head animation and returns before tab handling. Every
   * other click ends in selectTab, so a tap on the description launches the link and then selects
   * tab 0. The right tab reports mode 1 and the left tab mode 0 to the listener before the tab is
   * selected.
   */
  @Override
  public void onClick(View v) {
    int mode = 0;

    switch (v.getId()) {
      case R.id.toggle_view:

        ((LiveAndChatViewPager) verticalTouchListener).startHeadAnimation();

        return;

      case R.id.content_text:
        if (spreadExtension != null) {
          ExtensionIntentLauncher.startExtension(getContext(), spreadExtension);
        }
        break;
    }

    if (v == tabRight) {
      mode = 1;

      if (listener != null) {
        listener.onModeChanged(mode);
      }
    } else if (v == tabLeft) {

      if (listener != null) {
        listener.onModeChanged(mode);
      }
    }

    selectTab(mode);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Drops pending start and end messages so that none arrive after the view leaves the window.
    if (handler.hasMessages(1)) {
      handler.removeMessages(1);
    }
    if (handler.hasMessages(2)) {
      handler.removeMessages(2);
    }
    super.onDetachedFromWindow();
  }

  public void setChannelGroup(ChannelGroup channelGroup) {
    this.channelGroup = channelGroup;

    addLayoutListener();

  }

  public void setHeadLayerListener(ModeListener listener) {
    this.listener = listener;
  }

  public void setTitleLoaded(boolean titleLoaded) {
    this.titleLoaded = titleLoaded;
  }

  public static MarqueeTextView getStatusText(HeadLayer headLayer) {
    return headLayer.statusText;
  }

}
