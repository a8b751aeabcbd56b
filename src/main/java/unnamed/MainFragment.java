/*
 * Builds the slide-out menu. It has a user header with avatar, nickname, level and coin, plus rows
 * for messages, subscriptions, comments, shopping, collection, night mode, offline download,
 * feedback and settings. onCreateView finds every view, wires the rows to onClick, fills the
 * header through refreshLoginState and registers with UserMessageManager and UserInfoManager,
 * whose updates reach onMessage; onDestroyView unregisters both. Avatar results come back through
 * AvatarLoadCallback2 and AvatarHandler, which write into package-private views. Offline download
 * runs from onClick through handleOfflineAction, the flip-animation callbacks, startOffline or
 * stopOffline, and OfflineManager. The offline callbacks then reset the row and post status codes
 * to offlineHandler.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.activity.AccountLoginActivity;
import com.tortemex.news2.activity.CollectionActivity;
import com.tortemex.news2.activity.FeedbackActivity;
import com.tortemex.news2.activity.MySubscriptionNewActivity;
import com.tortemex.news2.activity.SettingActivity;
import com.tortemex.news2.activity.UserHomePageActivity;
import com.tortemex.news2.activity.UserMsgActivity;
import com.tortemex.news2.advertise.AdDetailActivity;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.usercenter.bean.ShoppingMessageBean;
import com.tortemex.news2.usercenter.bean.UserMessageBean;
import com.tortemex.news2.usercenter.bean.UserRealTimeInfo;
import com.tortemex.news2.usercenter.view.UserCenterViewPager;
import com.tortemex.news2.usercenter.view.UserHeadView;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.widget.IfengRoundProgressBar;
import com.tortemex.news2.widget.ScrollerViewWithFlingDetector;

/**
 * 侧滑菜单：用户信息、消息、离线下载及设置入口
 */
public class MainFragment extends BaseFragment implements View.OnClickListener,
		MessageListener, OfflineListener, TabListener, FlingListener, BitmapCutCallback {
	private UserCenterViewPager userCenterPager;
	private PopupHolder loadingHolder;
	String pageName = "";
	/**
	 * Empty while logged out. refreshLoginState copies them from UserAccountPrefs after login, and
	 * the comments row passes them on.
	 */
	private String userId = "";
	private String token = "";
	private String nickname;
	public UserHeadView headView;
	private String thumbnailUrl;
	private String userLevel;
	private String userTitle;
	private String realTimeCoin;
	private RelativeLayout rootLayout;
	private FrameLayout headerLayout;
	private TextView modeText;

	/**
	 * Package-private because AvatarHandler sets the cut background bitmap on it. Logging out
	 * clears it only when avatarCacheEnabled is set.
	 */
	ImageView avatarImage;
	private ImageView menuButton;
	private ImageView avatarView;
	private TextView nicknameText;
	private TextView levelText;
	private ImageView vipIcon;
	private TextView coinText;
	private TextView loginHintText;
	private ScrollerViewWithFlingDetector scrollView;
	
	// 顶部消息
	private View messageRow, subscriptionRow;
	private TextView messageBadge;
	// 用户评论
	private View commentsRow;
	// 购物消息
	private View shopRow;
	private TextView shopMessageText;
	private ImageView shopBadge;
	// 我的收藏
	private View collectionRow;
	// 夜间模式
	private View nightModeRow;
	/**
	 * Package-private together with nightModeLabel so that NightModeToggleAction can swap the
	 * label text and icon.
	 */
	ImageView nightModeIcon;
	TextView nightModeLabel;
	// 离线下载
	private RelativeLayout offlineContainer;
	/**
	 * These offline row views are package-private because OfflineStartCallback and
	 * OfflineStopCallback switch them between the idle icon and the progress ring.
	 */
	ImageView offlineIcon;
	IfengRoundProgressBar offlineProgress;
	TextView offlineLabel;
	private View offlineRow;
	// 意见反馈
	private View feedbackRow;
	// 设置
	private View settingsRow;
	// toast
	private Toast toast;
	private LinearLayout listContainer;
	private String refPage;
	private int pageIndex;
	private boolean refreshRequested = false;
	/**
	 * True from onCreateView until the first onResume. That resume then skips a second
	 * refreshLoginState, because onCreateView has just run one.
	 */
	private boolean justCreated = false;
	/**
	 * Login snapshot taken in onCreateView and refreshed on every later onResume. The message,
	 * comments and collection rows and refreshLoginState check this snapshot, not the prefs.
	 */
	private boolean loggedIn = false;
	/**
	 * Read from DeviceIdProvider in onCreateView. When true, the raw avatar bitmap is sent on for
	 * background cutting. When false, the header instead shows avatarImage, hides modeText and
	 * gets a solid color.
	 */
	boolean avatarCacheEnabled = true;
	/**
	 * Created lazily by showNotification and reused by every notification type.
	 */
	NotificationBuilder notificationBuilder;
	Notification notification;
	/**
	 * Set only in startOffline. The offline callbacks post codes to offlineHandler only when it is
	 * non-null, that is, once a download has been started from this fragment.
	 */
	NotificationManager notificationManager;
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
		// Taken before refreshLoginState runs at the end of this method, which branches on it.
		this.loggedIn = UserAccountPrefs.getInstance().isLoggedIn();
		this.refPage = StatisticUtil.StatisticPageType.yz.toString();
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		this.rootLayout = (RelativeLayout) inflater.inflate(
				2130903111, container, false);
		this.justCreated = true;
		this.avatarCacheEnabled = DeviceIdProvider.isEnabled();
		this.headerLayout = (FrameLayout) this.rootLayout
				.findViewById(R.id.main_menu_header);
		this.avatarImage = (ImageView) this.rootLayout
				.findViewById(R.id.main_menu_header_avatar_bg);
		this.modeText = (TextView) this.rootLayout
				.findViewById(R.id.main_menu_header_mode);
		// Without the avatar cache, no cut background will arrive. The header shows avatarImage,
		// hides the mode text and uses a plain background color.
		if (!this.avatarCacheEnabled) {
			this.avatarImage.setVisibility(View.VISIBLE);
			this.modeText.setVisibility(View.GONE);
			this.headerLayout.setBackgroundColor(getResources().getColor(
					2131362008));
		}
		this.menuButton = (ImageView) this.rootLayout
				.findViewById(R.id.main_menu_back);
		this.menuButton.setOnClickListener(this);
		this.avatarView = (ImageView) this.rootLayout
				.findViewById(R.id.main_menu_avatar);
		this.avatarView.setOnClickListener(this);
		this.nicknameText = (TextView) this.rootLayout
				.findViewById(R.id.main_menu_nickname);
		this.levelText = (TextView) this.rootLayout
				.findViewById(R.id.main_menu_user_level);
		this.vipIcon = (ImageView) this.rootLayout
				.findViewById(R.id.main_menu_vip_icon);
		this.coinText = (TextView) this.rootLayout
				.findViewById(R.id.main_menu_coin);
		this.loginHintText = (TextView) this.rootLayout
				.findViewById(R.id.main_menu_clicktologin);
		this.scrollView = (ScrollerViewWithFlingDetector) this.rootLayout
				.findViewById(R.id.main_menu_scrollView);
		this.scrollView.setOnFlingListener(this);
		this.messageRow = this.rootLayout
				.findViewById(R.id.main_menu_message_row);
		this.messageBadge = (TextView) this.rootLayout
				.findViewById(R.id.main_menu_message_badge);
		this.messageRow.setOnClickListener(this);
		this.commentsRow = this.rootLayout
				.findViewById(R.id.main_menu_comments_row);
		this.commentsRow.setOnClickListener(this);
		this.subscriptionRow = this.rootLayout
				.findViewById(R.id.main_menu_subscription_row);
		this.subscriptionRow.setOnClickListener(this);
		this.shopRow = this.rootLayout.findViewById(R.id.main_menu_shop_row);
		this.shopBadge = (ImageView) this.rootLayout
				.findViewById(R.id.main_menu_shop_image);
		this.shopMessageText = (TextView) this.rootLayout
				.findViewById(R.id.main_menu_shop_message);
		this.shopRow.setOnClickListener(this);
		this.collectionRow = this.rootLayout
				.findViewById(R.id.main_menu_collection_row);
		this.collectionRow.setOnClickListener(this);
		this.nightModeRow = this.rootLayout
				.findViewById(R.id.main_menu_night_mode);
		this.nightModeRow.setOnClickListener(this);
		this.nightModeLabel = (TextView) this.rootLayout
				.findViewById(R.id.main_menu_night_mode_text);
		this.nightModeIcon = (ImageView) this.rootLayout
				.findViewById(R.id.main_menu_night_mode_image);
		// The night-mode row starts out matching the global flag. NightModeToggleAction later
		// writes the same label and icon pairs when it flips the flag.
		if (AppConfig.nightMode) {
			this.nightModeLabel.setText(2131165517);
			this.nightModeIcon.setImageResource(2130837746);
		} else {
			this.nightModeLabel.setText(2131165516);
			this.nightModeIcon
					.setImageResource(2130838068);
		}
		this.offlineRow = this.rootLayout
				.findViewById(R.id.main_menu_loadmore);
		this.offlineRow.setOnClickListener(this);
		this.offlineContainer = (RelativeLayout) this.rootLayout
				.findViewById(R.id.main_menu_loadmore_container);
		this.offlineLabel = (TextView) this.rootLayout
				.findViewById(R.id.main_menu_loadmore_text);
		this.offlineIcon = (ImageView) this.rootLayout
				.findViewById(R.id.main_menu_loadmore_image);
		this.offlineProgress = (IfengRoundProgressBar) this.rootLayout
				.findViewById(R.id.main_menu_loadmore_progress);
		this.feedbackRow = this.rootLayout
				.findViewById(R.id.main_menu_feedback_row);
		this.feedbackRow.setOnClickListener(this);
		this.settingsRow = this.rootLayout
				.findViewById(R.id.main_menu_setting_row);
		this.settingsRow.setOnClickListener(this);
		this.listContainer = (LinearLayout) this.rootLayout
				.findViewById(R.id.main_menu_container);
		// 没有实体返回键时调整列表内边距
		if (!KeyCharacterMap.deviceHasKey(4)) {
			// The top padding of 5 dp and bottom padding of 10 dp are converted to pixels for the
			// activity's display.
			int padding = DensityUtil.dip2px(this.activity, 5.0f);
			int offset = DensityUtil.dip2px(this.activity, 10.0f);
			this.listContainer.setPadding(0, padding, 0, offset);
		}
		// This must come after every view lookup above, because both branches write to those
		// views.
		refreshLoginState();
		// The fragment removes itself from both managers in onDestroyView. Their updates are
		// delivered to onMessage.
		UserMessageManager.getInstance().addListener(this);
		UserInfoManager.getInstance().addListener(this);
		return this.rootLayout;
	}

	/**
	 * Created in the field initializer, so the no-argument Handler constructor binds it to the
	 * looper of the thread that constructs the fragment.
	 */
	private Handler avatarHandler = new AvatarHandler(this);

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Reloads the cached profile strings from prefs. userId and token are left to
		// refreshLoginState.
		if (UserAccountPrefs.getInstance().isLoggedIn()) {
			this.nickname = UserAccountPrefs.getInstance().getString("nickname");
			this.thumbnailUrl = UserAccountPrefs.getInstance().getString(
					"thumbnails");
			this.userLevel = UserAccountPrefs.getInstance().getString(
					"userlevel");
			this.userTitle = UserAccountPrefs.getInstance().getString(
					"usertitle");
		}
	}
	/** 刷新登录状态 */
	private void refreshLoginState() {
		// Branches on the loggedIn snapshot, not on the prefs, so the caller must refresh loggedIn
		// first, as onResume does.
		if (!this.loggedIn) {
			// 未登录状态
			this.avatarView.setImageResource(2130838541);
			this.nicknameText
					.setText(getString(2131165773));
			this.levelText.setVisibility(View.GONE);
			this.coinText.setVisibility(View.GONE);
			this.vipIcon.setVisibility(View.GONE);
			this.loginHintText.setVisibility(View.VISIBLE);
			this.messageBadge.setVisibility(View.GONE);
			if (avatarCacheEnabled) {
				// avatarImage holds a cut bitmap only on the cache-enabled path, so only that path
				// clears it.
				this.avatarImage.setImageDrawable(null);
			}
			// Cleared so the comments row cannot pass a previous user's id and token.
			this.userId = "";
			this.token = "";
		} else {
			// 登录状态
			UserInfoManager.getInstance().refresh();
			this.loginHintText.setVisibility(View.GONE);
			this.userId = UserAccountPrefs.getInstance().getString("uid");
			this.token = UserAccountPrefs.getInstance().getString("token");
			this.nickname = UserAccountPrefs.getInstance().getString("nickname");
			this.thumbnailUrl = UserAccountPrefs.getInstance().getString(
					"thumbnails");
			this.userLevel = UserAccountPrefs.getInstance().getString(
					"userlevel");
			this.userTitle = UserAccountPrefs.getInstance().getString(
					"usertitle");
			// Runs after level and title are reloaded from prefs. realTimeCoin keeps whatever
			// onMessage last stored.
			bindUserInfo();
			// The avatar load is skipped for an empty URL or a detached fragment.
			// AvatarLoadCallback2 then handles the placeholder, the circular crop and the optional
			// background cut.
			if (!TextUtils.isEmpty(this.thumbnailUrl) && isAdded()) {
				IfengNewsApp
						.getFileCache()
						.loadImage(new DataRequest<>(this.thumbnailUrl,
								this.avatarView, Bitmap.class, this.activity),
								new AvatarLoadCallback2(this));
			}
		}
	}
/**
 * One Toast instance is reused, so a new message replaces the text of the current one instead of
 * queuing another toast. Does nothing while detached.
 */
private void showToast(String hint) {
		if (this.activity != null) {
			if (this.toast == null) {
				this.toast = Toast.makeText(this.activity, hint, Toast.LENGTH_SHORT);
			} else {
				toast.setText(hint);
				toast.setDuration(Toast.LENGTH_SHORT);
			}
			toast.show();
		}
	}

	@SuppressWarnings("deprecation")
	void showNotification(Context context, int type) {
		// Relaunches NewsMasterFragmentActivity as the launcher entry with CLEAR_TOP. Request code
		// 0 with FLAG_UPDATE_CURRENT makes every call update the same PendingIntent.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.setComponent(new ComponentName(context.getPackageName(),
				NewsMasterFragmentActivity.class.getName()));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// Types 100 and 200 only configure the shared builder's title, ticker, text and
		// auto-cancel. Type 300 also builds this.notification. Any other type changes nothing.
		switch (type) {
		case 100: {
			if (this.notificationBuilder == null) {
				this.notificationBuilder = new NotificationBuilder(context);
			}
			NotificationBuilder builder = this.notificationBuilder
					.setSmallIcon();
			builder.contentTitle = context.getResources().getString(2131165723);
			NotificationBuilder contentBuilder = builder
					.setTicker(context.getResources().getString(2131165723))
					.setDefaults()
					.setAutoCancel(true);
			contentBuilder.contentText = context.getResources().getString(2131165252);
			contentBuilder.setShowWhen().contentIntent = pendingIntent;
			break;
		}
		case 200: {
			if (this.notificationBuilder == null) {
				this.notificationBuilder = new NotificationBuilder(context);
			}
			NotificationBuilder builder = this.notificationBuilder
					.setSmallIcon();
			builder.contentTitle = context.getResources().getString(2131165722);
			NotificationBuilder contentBuilder = builder
					.setTicker(context.getResources().getString(2131165722))
					.setDefaults()
					.setAutoCancel(true);
			contentBuilder.contentText = context.getResources().getString(2131165721);
			contentBuilder.setShowWhen().contentIntent = pendingIntent;
			break;
		}
		// Used by startOffline. Auto-cancel is off and FLAG_NO_CLEAR is added, so the notification
		// stays while the download runs.
		case 300: {
			if (this.notificationBuilder == null) {
				this.notificationBuilder = new NotificationBuilder(context);
			}
			NotificationBuilder builder = this.notificationBuilder
					.setSmallIcon()
					.setAutoCancel(false);
			builder.contentIntent = pendingIntent;
			builder.setTicker(context.getResources().getString(2131165724));
			RemoteViews rv = new RemoteViews(context.getPackageName(),
					2130903190);
			// The notification is built first and then its contentView is replaced, so the custom
			// layout overrides whatever content the builder produced.
			this.notification = this.notificationBuilder.build();
			this.notification.contentView = rv;
			// The OR keeps any flags the builder already set.
			this.notification.flags |= Notification.FLAG_NO_CLEAR;
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 绑定用户信息
	 */
	private void bindUserInfo() {
		// Nickname always comes from UserAccountPrefs. Level and coin come from fields that onMessage
		// may have updated.
		this.nickname = UserAccountPrefs.getInstance().getString("nickname");
		// An empty or null nickname falls back to a fixed string resource.
		if (!TextUtils.isEmpty(this.nickname)) {
			this.nicknameText.setText(CreditTextUtil.toSafeString(this.nickname));
		} else {
			this.nicknameText.setText(2131165696);
		}
		// Level and coin views are only ever made visible here, never hidden. Once shown, they
		// stay until the logged-out branch of refreshLoginState hides them.
		if (!TextUtils.isEmpty(this.userLevel)) {
			this.levelText.setVisibility(View.VISIBLE);
			this.levelText.setText(CreditTextUtil.formatLevelText(this.userLevel,
					this.userTitle));
		}
		if (!TextUtils.isEmpty(this.realTimeCoin)) {
			this.coinText.setVisibility(View.VISIBLE);
			this.coinText.setText(CreditTextUtil.appendUnit(this.realTimeCoin));
		}
		// The VIP icon follows the current visibility of the views. For example, a coin shown by
		// an earlier update keeps the icon visible even when the level is now empty.
		if (this.levelText.getVisibility() == View.VISIBLE
				|| this.coinText.getVisibility() == View.VISIBLE) {
			this.vipIcon.setVisibility(View.VISIBLE);
		}
	}

	public final void dismissLoadingDialog() {
		if (this.loadingHolder != null && this.activity != null) {
			this.loadingHolder.popupWindow.dismiss();
		}
	}
	/** 处理消息条数、购物活动及用户实时信息 */
	@Override
	public final synchronized void onMessage(Object data) {
		if (data != null) {
			if (data instanceof UserMessageBean) {
				// Only a positive count updates the badge. A zero count leaves it unchanged, and
				// it is cleared when the message row is clicked.
				int countMsg = ((UserMessageBean) data).getData().getCount();
				if (countMsg > 0) {
					setBadgeCount(this.messageBadge, countMsg);
				}
			} else if (data instanceof ShoppingMessageBean) {
				String id = ((ShoppingMessageBean) data).getEventId();
				String text = ((ShoppingMessageBean) data).getEventText();
				// Because shopBadge is made visible just before the next check, that check always
				// passes. The host activity's unread marker is shown whenever the host is a
				// NewsMasterFragmentActivity.
				if (CreditTextUtil.isNotCurrentUser(id)) {
					this.shopBadge.setVisibility(View.VISIBLE);
					if (this.messageBadge.getVisibility() == View.VISIBLE
							|| this.shopBadge.getVisibility() == View.VISIBLE) {
						if (this.activity != null
								&& (this.activity instanceof NewsMasterFragmentActivity)) {
							((NewsMasterFragmentActivity) this.activity)
									.showUnreadBadge();
						}
					}
					// Stores the event id and text in the application object.
					IfengNewsApp.getInstance().setShoppingActivity(id, text);
				}
				// The text is shown whenever it is non-empty, even when the id check above failed.
				if (!TextUtils.isEmpty(text)) {
					this.shopMessageText.setText(text);
					this.shopMessageText.setVisibility(View.VISIBLE);
				}
			} else if (data instanceof UserRealTimeInfo) {
				// All three values are stored even if empty. bindUserInfo then shows only the
				// non-empty ones.
				this.realTimeCoin = ((UserRealTimeInfo) data).getRealTimeCoin();
				this.userLevel = ((UserRealTimeInfo) data).getRealTimeLevel();
				this.userTitle = ((UserRealTimeInfo) data).getRealTimeTitle();
				bindUserInfo();
			}
		}
	}
	/** 设置消息条数，超过99显示99+，0代表不显示 */
	private static void setBadgeCount(TextView badge, int count) {
		// A null badge is ignored. For example, -1 and 0 give "0" and hide the badge, 42 shows
		// "42", and 150 shows "99+".
		if (badge != null) {
			String text;
			if (count <= 0) {
				count = 0;
			}
			if (count > 99) {
				text = "99+";
			} else {
				text = String.valueOf(count);
			}
			badge.setText(text);
			badge.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public final void onOfflineProgress(int action) {
		if (this.activity == null) {
			this.notificationManager.cancelAll();
		}
		// The progress value is kept only after startOffline has set notificationManager.
		if (this.notificationManager != null) {
			this.offlineStatus = action;
		}
	}

	/**
	 * Package-private. startOffline resets it to 0 before posting the first delayed 301 message.
	 */
	int offlineStatus = 0;
	public void onClick(View v) {
		Intent intent;
		// Every id here belongs to a row or button that onCreateView registered with this
		// listener.
		switch (v.getId()) {
		case R.id.main_menu_back:
			toggleSlidingMenu();
			break;
		case R.id.main_menu_avatar:
			UserAccountPrefs.getInstance();
			// The avatar reads the login state from UserAccountPrefs at click time, unlike the
			// rows that use the loggedIn snapshot.
			if (UserAccountPrefs.isLoggedIn()) {
				intent = new Intent(this.activity, UserHomePageActivity.class);
				intent.putExtra("ifeng.page.attribute.ref", this.refPage);
				startActivity(intent);
				// Every screen opened from this menu uses the same enter and exit animation pair.
				this.activity.overridePendingTransition(2130968584, 2130968587);
			} else {
				openLogin();
			}
			break;
		case R.id.main_menu_message_row:
			if (loggedIn) {
				intent = new Intent(this.activity, UserMsgActivity.class);
				intent.putExtra("ifeng.page.attribute.ref", this.refPage);
				startActivity(intent);
				
				this.activity.overridePendingTransition(2130968584, 2130968587);
			} else {
				openLogin();
			}
			// The badge is cleared with -1 whether or not the user was logged in. updateBadge then
			// drops the host's unread marker if the shop badge is hidden too.
			setBadgeCount(this.messageBadge, -1);
			updateBadge();
			break;
			
		case R.id.main_menu_subscription_row:
			intent = new Intent(this.activity, MySubscriptionNewActivity.class);
			intent.setAction("action.com.ifeng.news2.from_user_center");
			intent.putExtra("ifeng.page.attribute.ref", this.refPage);
			startActivity(intent);
			this.activity.overridePendingTransition(2130968584, 2130968587);
			break;
		case R.id.main_menu_comments_row:
			if(loggedIn){
				// Hands the user's id, token, nickname and avatar URL to the comments screen.
				// These were filled by refreshLoginState.
				ExtensionIntentLauncher.openUserComments(this.activity, this.userId, this.token,
						this.nickname, this.thumbnailUrl,this.refPage);
			}else{
				openLogin();
			}
			break;
		case R.id.main_menu_collection_row:
			if(loggedIn){
				intent = new Intent(this.activity, CollectionActivity.class);
				intent.putExtra("ifeng.page.attribute.ref", this.refPage);
				startActivity(intent);
				this.activity.overridePendingTransition(2130968584, 2130968587);
			}else{
				openLogin();
			}
			break;
		case R.id.main_menu_night_mode:
			// The brightness mask controller comes from the host activity, so night mode can only
			// be toggled when hosted by NewsMasterFragmentActivity. The flip animation runs
			// NightModeToggleAction.
			if (this.activity != null && (this.activity instanceof NewsMasterFragmentActivity)) {
				ScreenBrightnessMask controller = ((NewsMasterFragmentActivity) this.activity)
						.getChannelHelper();
				AnimationUtil.startFlipAnimation(
						new NightModeToggleAction(this, controller),
						this.nightModeIcon);
			}
			break;
		case R.id.main_menu_loadmore:
			// The checks run in order: a running download is stopped (2); no connection shows a
			// toast (3); mobile data asks for confirmation first; Wi-Fi starts at once (1). A
			// connection that is neither mobile nor Wi-Fi does nothing.
			if (!OfflineManager.isIdle()) {
				handleOfflineAction(2);
			} else if (!NetworkUtil.isConnected()) {
				handleOfflineAction(3);
			} else if (NetworkUtil.isMobileConnected()) {
				// Only the confirm button gets a listener. OfflineConfirmListener calls
				// handleOfflineAction(1), and cancelling leaves everything unchanged.
				DialogHelper.createDialog(
						this.activity,
						"离线下载",
						"检测到当前为移动网络,是否确认离线?",
						"确定",
						"取消",
						new OfflineConfirmListener(this),
						null);
			} else if (NetworkUtil.isWifi()) {
				handleOfflineAction(1);
			}
			break;
		case R.id.main_menu_feedback_row:
			IfengNewsApp.sAutoLoad = false;
			intent = new Intent();
			String uid = UserAccountPrefs.getInstance().getString("uid");
			intent.setClass(this.activity, FeedbackActivity.class);
			intent.setAction("action.com.ifeng.news2.from_app");
			intent.putExtra("ifeng.page.attribute.ref", this.refPage);
			// The uid is formatted into the feedback URL, and the common parameters are joined
			// with "&", so the format must already contain a query string.
			intent.putExtra(
					"URL",
					String.format(AppConfig.feedbackUrlFormat, uid) + "&"
							+ UrlUtil.getCommonParams());
			intent.putExtra("extra.com.ifeng.news2.redirect_home", false);
			intent.putExtra("title", "意见反馈");
			intent.putExtra("subjectType", "feed_back");
			startActivity(intent);
			this.activity.overridePendingTransition(2130968584, 2130968587);
			break;
		case R.id.main_menu_setting_row:
			intent = new Intent(this.activity, SettingActivity.class);
			intent.putExtra("ifeng.page.attribute.ref", this.refPage);
			startActivity(intent);
			this.activity.overridePendingTransition(2130968584, 2130968587);
			break;
		case R.id.main_menu_shop_row:
			intent = new Intent(this.activity, AdDetailActivity.class);
			intent.setAction("action.com.ifeng.news2.from_user_center");
			intent.putExtra("ifeng.page.attribute.ref", this.refPage);
			intent.putExtra("URL",
					UrlUtil.appendCommonParams(AppConfig.shopUrl));
			intent.putExtra("top_title", "商城");
			startActivity(intent);
			this.activity.overridePendingTransition(2130968584, 2130968587);
			// Opening the shop hides the shop badge. updateBadge then clears the host's unread
			// marker if the message badge is also hidden.
			IfengNewsApp.getInstance().markShoppingDirty();
			this.shopBadge.setVisibility(View.GONE);
			updateBadge();
			break;
		}
	}
	/**
	 * The host's unread marker is hidden only when neither the message badge nor the shop badge is
	 * visible; either one being visible keeps it.
	 */
	private void updateBadge() {
		if (this.messageBadge.getVisibility() != View.VISIBLE
				&& this.shopBadge.getVisibility() != View.VISIBLE
				&& this.activity != null
				&& (this.activity instanceof NewsMasterFragmentActivity)) {
			((NewsMasterFragmentActivity) this.activity).hideUnreadBadge();
		}
	}

	@Override
	public final void onResume() {
		// The statistics page id and type are set before super.onResume.
		StatisticUtil.currentPageId = this.refPage;
		StatisticUtil.currentPageType = StatisticUtil.StatisticPageType.set.toString();
		// When a return to this page is pending, one "back" record is logged in the form
		// id=<page>$ref=back$type=<type>, and the flag is cleared so it is logged only once.
		if (StatisticUtil.needBackRecord) {
			StatisticUtil.addRecord(
					StatisticUtil.StatisticRecordAction.page, "id="
							+ StatisticUtil.currentPageId + "$ref=back$type="
							+ StatisticUtil.currentPageType);
			StatisticUtil.needBackRecord = false;
		}
		super.onResume();
		// Later resumes re-read the login flag, so a login or logout done in another screen is
		// reflected. The first resume skips this, because onCreateView has just done it.
		if (!this.justCreated) {
			if (UserAccountPrefs.getInstance().isLoggedIn()) {
				this.loggedIn = true;
			} else {
				this.loggedIn = false;
			}
			refreshLoginState();
		} else {
			this.justCreated = false;
		}
	}

	@Override
	public final void onOfflineComplete() {
		// Unlike the failed and stopped callbacks, this whole update is skipped when the fragment
		// has no activity. The icon is also hidden here, not restored.
		if (this.activity != null) {
			showToast("离线新闻已完成");
			this.offlineProgress.setVisibility(View.GONE);
			this.offlineIcon.setVisibility(View.GONE);
			this.offlineLabel.setText(2131165518);
			// Codes are posted to offlineHandler only after startOffline has set
			// notificationManager: 101 on completion, 201 on failure, 401 on stop.
			if (this.notificationManager != null) {
				this.offlineHandler.sendEmptyMessage(101);
			}
		}
	}
	@Override
	public final void onOfflineFailed() {
		showToast("离线新闻失败");
		this.offlineProgress.setVisibility(View.GONE);
		this.offlineIcon.setVisibility(View.VISIBLE);
		this.offlineLabel.setText(2131165518);
		if (this.notificationManager != null) {
			this.offlineHandler.sendEmptyMessage(201);
		}
	}

	@Override
	public final void onOfflineStopped() {
		this.offlineProgress.setVisibility(View.GONE);
		this.offlineIcon.setVisibility(View.VISIBLE);
		this.offlineLabel.setText(2131165518);
		if (this.notificationManager != null) {
			this.offlineHandler.sendEmptyMessage(401);
		}
	}
	/**
	 * Needs a non-null activity for the transition call.
	 */
	private void openLogin() {
		Intent intent = new Intent(this.activity, AccountLoginActivity.class);
		intent.putExtra("ifeng.page.attribute.ref", this.refPage);
		intent.setClass(this.activity, AccountLoginActivity.class);
		startActivity(intent);
		this.activity.overridePendingTransition(2130968584, 2130968587);
	}
	/**
	 * Does nothing unless the host is a NewsMasterFragmentActivity, which owns the sliding menu.
	 */
	private void toggleSlidingMenu() {
		if (this.activity != null && (this.activity instanceof NewsMasterFragmentActivity)) {
			((NewsMasterFragmentActivity) this.activity).slidingMenu.toggle();
		}
	}
	@Override
	public final void setPageName(String pageName) {
		this.pageName = pageName;
	}

	@Override
	public final void onResult(int state) {
		// State 1 toggles the sliding menu; any other state is ignored.
		if (1 == state) {
			toggleSlidingMenu();
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		UserMessageManager.getInstance().removeListener(this);
		UserInfoManager.getInstance().removeListener(this);
		// Clears the drawable callbacks that point back at the views. avatarView is dropped only
		// when it held a drawable.
		if (this.avatarView != null && this.avatarView.getDrawable() != null) {
			this.avatarView.getDrawable().setCallback(null);
			this.avatarView = null;
		}
		if ((this.avatarImage != null)
				&& (this.avatarImage.getDrawable() != null)) {
			this.avatarImage.getDrawable().setCallback(null);
		}
	}

	/**
	 * Receives 301 shortly after a download starts, and 101, 201 or 401 from the offline
	 * callbacks.
	 */
	Handler offlineHandler = new ProgressHandler(this);

	@Override
	public final void onBitmapReady(Bitmap m) {
		// Null or recycled bitmaps are dropped. Others are handed to avatarHandler, which applies
		// them on its looper's thread.
		if (m != null && !m.isRecycled()) {
			Message message = Message.obtain();
			message.obj = m;
			this.avatarHandler.sendMessage(message);
		}
	}

	public final UserCenterViewPager getUserCenterPager() {
		return this.userCenterPager;
	}
	/**
	 * Actions 1 and 2 run a flip animation on the offline row, whose callback updates the row and
	 * then calls startOffline or stopOffline. Action 3 shows a toast. Nothing happens while
	 * detached.
	 */
	public final void handleOfflineAction(int action) {
		if (this.activity != null) {
			switch (action) {
			case 1:
				// 开始
				AnimationUtil.startFlipAnimation(new OfflineStartCallback(this),
						this.offlineContainer);
				break;
			case 2:
				// 停止
				AnimationUtil.startFlipAnimation(new OfflineStopCallback(this),
						this.offlineContainer);
				break;
			case 3:
				showToast("网络连接失败");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The order matters here. notificationManager is set before the persistent type 300
	 * notification is built and OfflineManager is started. Progress is then reset to 0, and 301 is
	 * posted 300 ms later.
	 */
	public final void startOffline() {
		if (this.activity != null) {
			StatisticUtil.addRecord(StatisticUtil.StatisticRecordAction.od,
					null);
			this.notificationManager = (NotificationManager) this.activity
					.getSystemService(Context.NOTIFICATION_SERVICE);
			showNotification(this.activity, 300);
			OfflineManager.getInstance(this).start();
			this.offlineStatus = 0;
			this.offlineHandler.sendEmptyMessageDelayed(301, 300L);
		}
	}
	public final void stopOffline() {
		if (this.activity != null) {
			OfflineManager.getInstance(this).stop();
		}
	}

	public final int getPageIndex() {
		return this.pageIndex;
	}

	public final void requestRefresh() {
		this.refreshRequested = true;
	}
}
