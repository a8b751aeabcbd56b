/*
 * Drives a video detail screen: it looks up the player, anchor and layout views, builds a portrait
 * and a landscape controller, and chooses a stream URL to play. startPlayer, reached through
 * setPlayInfo, picks the high URL on a fast network when high definition is preferred, otherwise
 * the low URL, and records the choice in urlType. On a playback error handlePlayError uses urlType
 * to fall back: offline it plays locationUrl, online it asks RedirectResolver to resolve lowUrl
 * and onResult posts a runnable to the video view. Loading and error panels are separate windows
 * added through WindowManager, guarded by the overlayAdded and errorAdded flags. The host activity
 * forwards configuration changes, key presses and its lifecycle to onConfigurationChanged,
 * onKeyDown and the on*2 methods.
 */
package com.tortemex.news2.widget.videoview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortemex.news2.R;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;

import unnamed.ActivityCallback;
import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.AutoHideListener;
import unnamed.DetailClickListener;
import unnamed.DisplayUtils;
import unnamed.NetworkUtil;
import unnamed.NoOpCompletionListener;
import unnamed.NoOpPlayListener;
import unnamed.PlayToggleListener;
import unnamed.ActionCallback;
import unnamed.PlayerStateListener;
import unnamed.RedirectCallback;
import unnamed.RedirectResolver;
import unnamed.ScreenUtils;
import unnamed.ToastHelper;
import unnamed.VideoDetailRunnable;

public final class VideoDetailPlay implements View.OnClickListener, RedirectCallback {
	
	/**
	 * Which source is playing; handlePlayError branches on it to choose the next fallback.
	 */
	private enum VideoUrlType {
		high, low, location, none
	}

	/**
	 * Null until a URL is chosen; read through getUrlType, which maps null to none.
	 */
	private VideoUrlType urlType;
	/**
	 * Window holding the loading indicator; it is added to WindowManager as its own panel rather
	 * than to the view tree.
	 */
	private View overlayView;
	private View controlPanel;
	private View errorLayout;
	private LayoutInflater inflater;
	private Context context;
	private View parentView;
	private View anchorView;
	private ImageView thumbnail;
	private View containerView;
	private boolean useThumbnail = false;
	public IfengVideoView videoView;
	public RelativeLayout topLayout;
	private RelativeLayout anchorLayout;
	private boolean isOffline = false;
	private boolean showCover = false;
	/**
	 * Inflated without a parent and shown as a separate window by showOverlay; its top bar
	 * controlPanel starts visible only offline or with a cover.
	 */
	private View errorView;
	/**
	 * Set once a play statistic is written; resetStatistics clears it.
	 */
	private boolean statisticRecorded = false;
	/**
	 * Start offset passed to setVideoURI; setPlayInfo and startPlayer reset it to 0.
	 */
	public long playPosition;
	public String lowUrl;
	public String highUrl;
	public String title;
	private String locationUrl;
	/**
	 * -1 means unknown, in which case recordPlayEnd writes nothing.
	 */
	private long duration = -1;
	private TextView titleText;
	private TextView messageText;
	private ImageButton closeButton;
	public ActivityCallback playCallback;

	public PortraitController portraitController;
	private LandScapeMediaController landscapeController;

	private WindowManager windowManager;
	private WindowManager.LayoutParams overlayParams;
	private IfengVideoView.StateChangeListener stateListener;
	/**
	 * These flags pair each addView with one removeView, so the same view is not added twice or
	 * removed while absent, either of which makes WindowManager throw.
	 */
	private boolean overlayAdded = false;
	private boolean landscapeOverlayAdded = false;
	private boolean errorAdded = false;
	private RelativeLayout rootLayout;
	/**
	 * Set at the end of a startPlayer call that got past the URL check; onBackPressed stops
	 * playback only when it is true.
	 */
	private boolean wasStarted;
	private String videoId;
	private View loadingView;
	public boolean enabled;
	/**
	 * Notified by showError when non-null.
	 */
	public ActionCallback playListener;

	public VideoDetailPlay() {
	}

	/**
	 * Online constructor: isOffline is false, so the business views stay visible and playback
	 * errors fall back through redirect resolution. Fields are assigned before bindViews because
	 * it reads context, parentView, isOffline and showCover.
	 */
	public VideoDetailPlay(Context context, View rootView, View containerView,
			ImageView thumbnail, RelativeLayout rootLayout, String videoId,
			boolean showCover) {
		this.context = context;
		this.parentView = rootView;
		this.containerView = containerView;
		this.rootLayout = rootLayout;
		this.thumbnail = thumbnail;
		this.isOffline = false;
		this.videoId = videoId;
		this.showCover = showCover;
		
		bindViews(this.parentView, this.rootLayout);
		initControllers();
	}

	/**
	 * Offline constructor without cover views: thumbnail and containerView stay null, so the
	 * branches that resize them are skipped.
	 */
	private VideoDetailPlay(Context context, View parentView,
			RelativeLayout rootLayout) {
		this.context = context;
		this.parentView = parentView;
		this.rootLayout = rootLayout;
		this.isOffline = true;
		
		bindViews(this.parentView, this.rootLayout);
		initControllers();
	}

	public VideoDetailPlay(Context context, View rootView,
			RelativeLayout rootLayout, String videoId) {
		
		// Delegates to the offline constructor, then sets videoId, which the statistic records
		// need to be non-empty.
		this(context, rootView, rootLayout);
		this.videoId = videoId;
	}

	/**
	 * Offline constructor with a thumbnail and container; videoId stays null until setPlayInfo
	 * supplies one, so no statistics are written before that.
	 */
	public VideoDetailPlay(Context context, View rootView, View containerView,
			ImageView thumbnail, RelativeLayout rootLayout) {
		this.context = context;
		this.parentView = rootView;
		this.containerView = containerView;
		this.rootLayout = rootLayout;
		this.thumbnail = thumbnail;
		this.isOffline = true;
		
		bindViews(this.parentView, this.rootLayout);
		initControllers();
	}

	/**
	 * Finds the player views in rootView and anchorView in parentView; every constructor passes
	 * parentView for both, so they search the same tree.
	 */
	private void bindViews(View rootView, RelativeLayout rootLayout) {
		DisplayUtils.fitLayoutToScreen(rootLayout, context);
		topLayout = (RelativeLayout) rootView.findViewById(R.id.video_detail_top_layout);
		anchorLayout = (RelativeLayout) rootView.findViewById(R.id.video_detail_anchor_layout);
		videoView = (IfengVideoView) rootView.findViewById(R.id.video_detail_video_view);
		anchorView = parentView.findViewById(R.id.video_detail_video_layout);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent so it can later be handed to WindowManager as a window root.
		overlayView = inflater.inflate(R.layout.overlay_view, null);
		loadingView = overlayView.findViewById(R.id.loading_layout);
		errorView = inflater.inflate(R.layout.error_view, null);
		errorLayout = errorView.findViewById(R.id.error_error_layout);
		titleText = (TextView) errorView.findViewById(R.id.error_title);
		controlPanel = errorView.findViewById(R.id.error_top_layout);
		messageText = (TextView) errorView.findViewById(R.id.error_message);
		closeButton = (ImageButton) errorView.findViewById(R.id.error_back);

		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		overlayParams = new WindowManager.LayoutParams();
		// x and y are offsets from the top gravity; addOverlay and showOverlay later set y to the
		// status bar height so the window starts below it.
		overlayParams.gravity = Gravity.TOP;
		overlayParams.x = 0;
		overlayParams.y = 0;
		overlayParams.format = PixelFormat.TRANSLUCENT;
		// An application panel sits above its attached application window, and FLAG_NOT_FOCUSABLE
		// keeps key input focus, including back, with the activity.
		overlayParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		overlayParams.flags |= WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		overlayParams.token = null;
		overlayParams.windowAnimations = 0;
		// The error window's top bar is shown only offline or when a cover is used.
		if( isOffline || showCover ) {
			controlPanel.setVisibility(View.VISIBLE);
		} else {
			controlPanel.setVisibility(View.GONE);
		}
		stateListener = new PlayerStateListener(this);
	}

	/**
	 * Both controllers get isOffline as hideControls, so offline playback hides the business views
	 * in either orientation. This must run after bindViews because it uses closeButton.
	 */
	private void initControllers() {
		landscapeController = new LandScapeMediaController(context, isOffline);
		landscapeController.setOnShownListener(new NoOpCompletionListener(this, (byte) 0));
		landscapeController.setOnHiddenListener(new NoOpPlayListener(this, (byte) 0));
		portraitController = new PortraitController(context, isOffline);
		portraitController.setOnShownListener(new AutoHideListener(this, (byte) 0));
		portraitController.setOnHiddenListener(new PlayToggleListener(this, (byte) 0));
		closeButton.setOnClickListener(new DetailClickListener(this, (byte) 0));
	}

	private boolean isLandscape() {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
	}

	/**
	 * This object is the callback, so the resolved address comes back through onResult.
	 */
	private void requestMediaUrl() {
		RedirectResolver.getInstance().resolveRedirect(lowUrl, this);
	}

	private VideoUrlType getUrlType() {
		return urlType != null ? urlType : VideoUrlType.none;
	}

	/**
	 * Sizes the loading window from anchorView's current size, so before layout has run the window
	 * would be zero by zero pixels.
	 */
	private void addOverlay() {
		if (!overlayAdded) {
			overlayParams.width = anchorView.getWidth();
			overlayParams.height = anchorView.getHeight();
			if( context instanceof Activity ) {
				overlayParams.y = ScreenUtils.getStatusBarHeight((Activity) context);
			} 
			// Detaches overlayView from any parent before handing it to WindowManager as a root
			// view.
			ViewGroup parent = (ViewGroup) overlayView.getParent();
			if( parent != null ) {
				parent.removeView(overlayView);
			}
			windowManager.addView(overlayView, overlayParams);
			overlayAdded = true;
		}
	}

	/**
	 * A no-op when nothing was added, so showError and onDestroy2 can both call it safely in any
	 * state.
	 */
	private void removeOverlay() {
		if (overlayAdded) {
			windowManager.removeView(overlayView);
			overlayAdded = false;
		}
	}

	public void removeErrorView() {
		if (errorAdded) {
			windowManager.removeView(errorView);
			errorAdded = false;
		}
	}

	/**
	 * Same flag toggle as in LandScapeMediaController; context must be an Activity.
	 */
	private void setFullscreen(boolean on) {
		WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
		if (on) {
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		} else {
			params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		((Activity) context).getWindow().setAttributes(params);
	}

	public void hideCloseButton() {
		if (closeButton != null) {
			closeButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Landscape goes fullscreen, stretches rootLayout to MATCH_PARENT in both directions and swaps
	 * in the landscape controller. Portrait restores the cover container when useThumbnail is set,
	 * leaves fullscreen, lets fitLayoutToScreen resize rootLayout and swaps back to the portrait
	 * controller.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		if( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ) {
			setFullscreen(true);
			setTitle(title);
			ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			rootLayout.setLayoutParams(layoutParams);
			rootLayout.requestLayout();
			if (videoView != null) {
				videoView.setVideoLayout(1, 0.0F);
				videoView.setMediaController(landscapeController, anchorLayout);
			}
		} else {
			if (useThumbnail && thumbnail != null && containerView != null ) {
				containerView.setVisibility(View.VISIBLE);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
				lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
				// The thumbnail returns to the fixed anchor height, undoing the MATCH_PARENT
				// height that showError sets in landscape.
				lp.height = context.getResources().getDimensionPixelSize(R.dimen.video_detail_anchor_height);
				thumbnail.setLayoutParams(lp);
				containerView.requestLayout();
			}
			
			setTitle(title);
			setFullscreen(false);
			DisplayUtils.fitLayoutToScreen(rootLayout, context);
			if (videoView != null) {
				videoView.setVideoLayout(1, 0.0F);
				videoView.setMediaController(portraitController, anchorLayout);				
			}
		}
	}
	
	/**
	 * Last fallback: plays locationUrl from the saved position and marks urlType as location, so a
	 * further error ends in showError instead of another retry. An empty locationUrl goes straight
	 * to the error screen.
	 */
	private void playLocationUrl() {
		if( TextUtils.isEmpty(locationUrl) ) {
			Toast.makeText(context, R.string.play_url_null, Toast.LENGTH_SHORT).show();
			showError();
		} else {
			videoView.setVideoURI(locationUrl, isOffline, this.playPosition);
			urlType = VideoUrlType.location;
		}
	}

	@Override
	public void onResult(String mediaUrl) {
		this.locationUrl = mediaUrl;

		if( videoView != null ) {
			videoView.post(new VideoDetailRunnable(this));
		}
	}

	/**
	 * url is the high-definition address and lowUrl the low one; all fields are replaced and
	 * playback starts again from position 0.
	 */
	public void setPlayInfo(final String url, final String lowUrl,
			final String locationUrl, final String title, final long duration,
			String videoId) {
		this.playPosition = 0;
		this.title = title;
		this.highUrl = url;
		this.lowUrl = lowUrl;
		this.duration = duration;
		this.videoId = videoId;
		this.locationUrl = locationUrl;
		startPlayer();
	}

	/**
	 * Back is reported as consumed after onBackPressed runs; any other key returns the caller's
	 * value unchanged.
	 */
	public boolean onKeyDown(int keyCode, boolean consumed) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			consumed = true;
		}
		return consumed;
	}

	/**
	 * Swallows back only in landscape while the landscape controller is hidden and the video is in
	 * a playback state; otherwise the caller's value is returned as given.
	 */
	public boolean shouldInterceptBack(boolean consumed) {
		if (isLandscape() && !landscapeController.isShowing()) {
			if( videoView.isInPlaybackState() ) {
				consumed = true;
			}
		}
		return consumed;
	}

	public void startPlayer() {
		AppLogger.logInfo("VideoDetailPlay", "开始初始化播放器了~~");
		videoView.setStateChangeListener(stateListener);
		// Both URLs must be non-empty; if either is missing the state listener is told error and
		// nothing plays.
		if( !TextUtils.isEmpty(highUrl) && !TextUtils.isEmpty(lowUrl) ) {
			
		} else {
			stateListener.onStateChanged(IfengVideoView.StateChangeListener.State.error);
			return;
		}
		playPosition = 0;
		
		// Example: with preferHighDefinition on and a fast network, highUrl plays and urlType
		// becomes high; on a slow network or with the preference off, lowUrl plays and urlType
		// becomes low.
		if( AppConfig.preferHighDefinition && NetworkUtil.isFastNetwork() ) {
			if( !TextUtils.isEmpty(highUrl) ) {
				videoView.setVideoURI(highUrl, isOffline, this.playPosition);	
				urlType = VideoUrlType.high;
			} else if( !TextUtils.isEmpty(lowUrl) ){
				videoView.setVideoURI(lowUrl, isOffline, this.playPosition);
				urlType = VideoUrlType.low;
			} else {
				urlType = VideoUrlType.none;
				Toast.makeText(context, R.string.play_url_null, Toast.LENGTH_SHORT).show();
			}
		} else {
			if( !TextUtils.isEmpty(lowUrl) ) {
				videoView.setVideoURI(lowUrl, isOffline, this.playPosition);
				urlType = VideoUrlType.low;
			} else {
				urlType = VideoUrlType.none;
				Toast.makeText(context, R.string.play_url_null, Toast.LENGTH_SHORT).show();
			}
		}
		

		// The controller matching the current orientation is attached here; onConfigurationChanged
		// swaps it when the orientation changes later.
		if (videoView != null) {
			if( isLandscape() ) {
				videoView.setMediaController(landscapeController, anchorLayout);
			} else {
				videoView.setMediaController(portraitController, anchorLayout);
			}
		} else {
			AppLogger.logError("VideoDetailPlay","绑定服务的过程中ifengVideoView销毁了！！！");
		}
		setTitle(title);
		wasStarted = true;
	}

	/**
	 * Writes the title into both text views of the error window.
	 */
	private void setTitle(String title) {
		titleText.setText(title);
		messageText.setText(title);
	}

	/**
	 * setPlayerEnabled is static on IfengVideoView, so the flag applies to the class rather than
	 * to this videoView; nothing happens when videoView is null.
	 */
	public void setVideoMute(boolean isMute) {
		if( videoView != null  ) {
			IfengVideoView.setPlayerEnabled(isMute);
		}
	}

	/**
	 * Pauses a playing video or stops one still preparing, then hides the portrait controller.
	 */
	public void pausePlayer() {
		if( videoView.isPlaying() ) {
			videoView.pause();
		}
		if( videoView.isPreparing() ) {
			videoView.stopPreparing();
		}
		
		if (portraitController != null) {
			portraitController.hide();
		}
	}

	/**
	 * Falls back to the cover: in landscape the thumbnail is stretched to fill, playListener is
	 * notified, the container is shown, the player layout is hidden and the loading window
	 * removed.
	 */
	public void showError() {
		if (isLandscape() && thumbnail != null && containerView != null ) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) thumbnail.getLayoutParams();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			thumbnail.setLayoutParams(lp);
			containerView.requestLayout();
		}
		if( this.playListener != null ) {
			this.playListener.onAction();
		}
		if( containerView != null ) {
			containerView.setVisibility(View.VISIBLE);	
		}
				
		rootLayout.setVisibility(View.GONE);
		removeOverlay();
	}

	public void showLoadingOverlay() {
		loadingView.setVisibility(View.VISIBLE);
		addOverlay();
	}
	
	/**
	 * Makes only the spinner invisible; the overlay window is still added and stays until
	 * removeOverlay.
	 */
	public void hideLoading() {
		loadingView.setVisibility(View.INVISIBLE);
		addOverlay();
	}

	@Override
	public void onClick(View v) {}

	/**
	 * In landscape, back returns to portrait instead of leaving; in portrait it stops playback if
	 * startPlayer ran, finishes the activity and plays the exit animation.
	 */
	@SuppressLint("InlinedApi")
	public void onBackPressed() {
		if (isLandscape()) {
			landscapeController.hide();
			setFullscreen(false);
			((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			if( Build.VERSION.SDK_INT >= 9 ) {
				((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			} else {
				((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			if(wasStarted) {
				videoView.stopPlayback3(true);
			}
			((Activity) context).finish();
			((Activity) context).overridePendingTransition(R.anim.hold, R.anim.floor_down);
		}
	}
	
	public void onRestart2() {
		AppLogger.logInfo("VideoDetailPlay", "---------------------onRestart()-----------------");
		if( videoView != null ) {
			videoView.unsuspend();
		}
	}

	public void onPause2() {
		AppLogger.logInfo("VideoDetailPlay", "-----------onPause()---------------");	
		if( videoView != null ) {
			videoView.pauseAndDefer();
		}
	}
	
	/**
	 * Without network it only shows a toast and calls hideLoading, which still adds the overlay
	 * window; with network it restarts the video view, so videoView must be non-null then.
	 */
	public void onResume2() {
		AppLogger.logInfo("VideoDetailPlay", "----------------onResume()------------------- ");
		if( !NetworkUtil.isConnected() ) {
			Toast.makeText(context, R.string.no_net, Toast.LENGTH_SHORT).show();
			hideLoading();
		} else {
			videoView.restart();
		}
	}
	
	public void onStop2() {
		AppLogger.logInfo("VideoDetailPlay", "-----------onStop()---------------");
		if( videoView != null ) {
			videoView.suspend();
		}
	}
	
	public void onDestroy2() {
		AppLogger.logInfo("VideoDetailPlay", "-----------onDestroy()---------------");
		// Windows added through WindowManager have to be removed before the activity is destroyed,
		// or the system reports a leaked window.
		removeOverlay();
		
		// In landscape the error view is removed when landscapeOverlayAdded is set, or else through
		// the errorAdded flag. In portrait it goes through the errorAdded flag.
		if( isLandscape() ) {
			if( landscapeOverlayAdded ) {
				windowManager.removeView(errorView);
				landscapeOverlayAdded = false;
			} else {
				removeErrorView();
			}
		} else {
			removeErrorView();
		}
		RedirectResolver.getInstance().disconnect();
		System.gc();
	}

	public static boolean isOffline(VideoDetailPlay videoDetailPlay) {
		return videoDetailPlay.isOffline;
	}

	/**
	 * Returns the value just assigned; onConfigurationChanged reads useThumbnail to decide whether
	 * to restore the cover.
	 */
	public static boolean setUseThumbnail(VideoDetailPlay videoDetailPlay,
			boolean b) {
		return videoDetailPlay.useThumbnail = b;
	}

	public static Context getContext(VideoDetailPlay videoDetailPlay) {
		return videoDetailPlay.context;
	}

	public static void showLoading(VideoDetailPlay videoDetailPlay) {
		videoDetailPlay.loadingView.setVisibility(View.VISIBLE);
		videoDetailPlay.addOverlay();
	}

	/**
	 * Always returns false, the value just assigned.
	 */
	public static boolean resetStatistics(VideoDetailPlay videoDetailPlay) {
		return videoDetailPlay.statisticRecorded = false;
	}

	public static void playFromLocation(VideoDetailPlay videoDetailPlay) {
		videoDetailPlay.playLocationUrl();
	}

	/**
	 * Without a connection the video is paused and a warning toast is shown.
	 */
	public static void handleNoNetwork(VideoDetailPlay videoDetailPlay) {
		if (!NetworkUtil.isConnected()) {
			videoDetailPlay.videoView.pause();
			ToastHelper.getInstance().showIconWithTitleAndSubtitleRes(R.drawable.toast_wrong, R.string.no_network_will_exit, R.string.check_network_settings);
		} else if (NetworkUtil.isConnected()) {
			NetworkUtil.isWifi();
		}
	}

	/**
	 * Without network it shows a toast and the error screen. Otherwise a high or low failure tries
	 * locationUrl when offline or resolves a new URL online; a location failure shows the error
	 * screen; with no type it shows errorMsg and the error screen only when errorMsg is non-null.
	 * Example: an offline high failure plays locationUrl with urlType location, and a second
	 * failure then shows the error screen.
	 */
	public static void handlePlayError(VideoDetailPlay videoDetailPlay, String errorMsg) {
		Log.w("VideoDetailPlay","handlePlayError\t...");
		if (!NetworkUtil.isConnected()) {
			Log.w("VideoDetailPlay","当前网络不可用！！！！！！");
			Toast.makeText(videoDetailPlay.context, R.string.no_net, Toast.LENGTH_SHORT).show();
			videoDetailPlay.showError();
		} else {
			if (VideoUrlType.high.equals(videoDetailPlay.getUrlType())) {
				if (videoDetailPlay.isOffline) {
					playFromLocation(videoDetailPlay);
				} else {
					videoDetailPlay.requestMediaUrl();
				}
			} else if (VideoUrlType.low.equals(videoDetailPlay.getUrlType())) {
				if (videoDetailPlay.isOffline) {
					playFromLocation(videoDetailPlay);
				} else {
					videoDetailPlay.requestMediaUrl();
				}
			} else if (VideoUrlType.location.equals(videoDetailPlay.getUrlType())) {
				Toast.makeText(videoDetailPlay.context, R.string.play_url_null, Toast.LENGTH_SHORT).show();
				videoDetailPlay.showError();
			} else {
				if ( errorMsg != null) {
					Toast.makeText(videoDetailPlay.context, errorMsg, Toast.LENGTH_SHORT).show();
					videoDetailPlay.showError();
				}
			}
		}
	}

	public static void hideOverlay(VideoDetailPlay videoDetailPlay) {
		videoDetailPlay.removeOverlay();
	}

	public static ActivityCallback getPlayCallback(
			VideoDetailPlay videoDetailPlay) {
		return videoDetailPlay.playCallback;
	}

	public static boolean isStatisticRecorded(VideoDetailPlay videoDetailPlay) {
		return videoDetailPlay.statisticRecorded;
	}

	/**
	 * Writes a record only when videoId is non-empty and playDuration is not -1; fields are joined
	 * with '$', for example vid=abc$pdur=<formatted duration>$yn=yes.
	 */
	public static void recordPlayStatistic(VideoDetailPlay videoDetailPlay,long playDuration) {
		if (!TextUtils.isEmpty(videoDetailPlay.videoId)) {
			if(playDuration != -1) {
				String pdur = StatisticUtil.formatDuration(playDuration);
				String vid = videoDetailPlay.videoId;
				StatisticUtil.addRecord(StatisticRecordAction.v, "vid=" + vid + "$pdur=" + pdur + "$yn=yes");
				videoDetailPlay.statisticRecorded = true;
			}
		}
	}

	/**
	 * Shows the error window as a full-width, content-height bar below the status bar with only
	 * the top panel visible; errorAdded keeps it from being added twice. It shares overlayParams
	 * with the loading window, and addOverlay sets width and height again before its own addView.
	 */
	public static void showOverlay(VideoDetailPlay videoDetailPlay) {
		if (!videoDetailPlay.errorAdded) {
			videoDetailPlay.controlPanel.setVisibility(View.VISIBLE);
			videoDetailPlay.errorLayout.setVisibility(View.GONE);
			videoDetailPlay.overlayParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			videoDetailPlay.overlayParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			if( videoDetailPlay.context instanceof Activity ) {
				videoDetailPlay.overlayParams.y = ScreenUtils.getStatusBarHeight((Activity) videoDetailPlay.context);
			} 
			ViewGroup parent = (ViewGroup) videoDetailPlay.errorView.getParent();
			if( parent != null ) {
				parent.removeView(videoDetailPlay.errorView);
			}
			videoDetailPlay.windowManager.addView(videoDetailPlay.errorView, videoDetailPlay.overlayParams);
			videoDetailPlay.errorAdded = true;
		}
	}

	public static boolean isShowCover(VideoDetailPlay videoDetailPlay) {
		return videoDetailPlay.showCover;
	}

	/**
	 * Like recordPlayStatistic, but it uses the duration stored by setPlayInfo and takes the yn
	 * value from str.
	 */
	public static void recordPlayEnd(VideoDetailPlay videoDetailPlay, String str) {
		if (!TextUtils.isEmpty(videoDetailPlay.videoId)) {
			if(videoDetailPlay.duration != -1) {
				String pdur = StatisticUtil.formatDuration(videoDetailPlay.duration);
				String vid = videoDetailPlay.videoId;
				StatisticUtil.addRecord(StatisticRecordAction.v, "vid=" + vid + "$pdur=" + pdur + "$yn=" + str);
				videoDetailPlay.statisticRecorded = true;
			}
		}
	}

}
