/*
 * Shows the launch splash image, then decides when and where to leave. A delayed message 1 to the
 * handler (2000 ms, or the cover's duration once a cover is shown) drives the timed exit; the user
 * can also tap the cover to open its link or swipe left to skip. goToMain and finish are guarded
 * by the finishing flag so the exit runs once, and only cover tag 0 starts the main screen; other
 * tags just finish and return to the caller. onCreate also records launch statistics, starts the
 * ad service and cache setup, installs a shortcut once, and requests the ad list and the first
 * channel page.
 */
package com.tortemex.news2.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.SplashAdList;
import com.tortemex.news2.bean.SplashCoverUnit;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.channel.entity.ChannelListUnits;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.service.SplashService;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ActivityTracker;
import unnamed.ApiUrls;
import unnamed.BadgeUtils;
import unnamed.CacheInitThread;
import unnamed.ChannelListCallback;
import unnamed.DataRequest;
import unnamed.DocPrefetcher;
import unnamed.ExtensionIntentLauncher;
import unnamed.LogUtil;
import unnamed.PreferenceUtil;
import unnamed.ResponseParsers;
import unnamed.SplashAdListener;
import unnamed.SplashAdCallback;
import unnamed.SplashAdHandler;
import unnamed.SplashAdListCallback;
import unnamed.SplashHandler;
import unnamed.UrlBuilder;

/**
 * 开屏页
 */
public class SplashActivity extends AppBaseActivity implements View.OnClickListener, View.OnTouchListener {

	private GifImageView splashImage;
	/**
	 * 判断进入过APP
	 */
	public static boolean launched = false;
	/**
	 * Set by the first back press; a second press while it is still true falls through to the
	 * default back handling.
	 */
	private boolean exitPrompted; //退出提示

	private Handler handler = new SplashHandler(this);
	private long startTime;// activity 启动的时间
	/**
	 * Set when the timer check had to wait (for example, an ad was still pending); cleared by
	 * finish() and by a cover-link tap.
	 */
	private boolean timerPending = true;// 是否等待计时结束后跳转
	private boolean finishing; //用于标识该Activity的onFinsh 只会执行一次
	private float touchDownX = 0; //手触屏的X坐标
	private float touchX = 0; //手指左划时手触屏的X坐标
	private boolean clickable = true;
	/** 广告图片对应的超链接 */
	private Extension coverLink; 
	/**
	 * Cover data given by setCoverUnit; showCover does nothing while it is null.
	 */
	private SplashCoverUnit coverUnit;
	/** 引导页标识参数 */
	private int coverStoryTag;
	
	/**
	 * Stores the cover on the activity and returns the same object.
	 */
	public static SplashCoverUnit setCoverUnit(SplashActivity splashActivity, SplashCoverUnit coverUnit) {
		splashActivity.coverUnit = coverUnit;
		return coverUnit;
	}

	/** 设置开屏控件的高度比率（占屏幕的比例） */
	private void setSplashHeightRatio(float ratio) {
		int sreenHeight = getResources().getDisplayMetrics().heightPixels;
		ViewGroup.LayoutParams layoutParams = splashImage.getLayoutParams();
		// The height is a fraction of the full screen height, truncated; e.g. 1920 px at 0.765
		// gives 1468.8, so 1468 px.
		layoutParams.height = (int) (sreenHeight * ratio);
		splashImage.setLayoutParams(layoutParams);
	}
	private Intent nextIntent = null;
	private SplashAdHandler adsLayout = null;

	public static boolean isTimerPending(SplashActivity splashActivity) {
		return splashActivity.timerPending;
	}

	/**
	 * 直接导航转入主界面
	 */
	public static void proceedToMain(final SplashActivity splashActivity){
		splashActivity.goToMain();
	}

	/**
	 * 重置退出提示标志
	 */
	public static boolean resetExitPrompt(final SplashActivity splashActivity) {
		splashActivity.exitPrompted = false;
		return false;
	}

	/**
	 * Clears the pending flag; the return value is always false.
	 */
	public static boolean clearTimerPending(final SplashActivity splashActivity) {
		splashActivity.timerPending = false;
		return false;
	}

	/** 每隔启动图显示的最小时间 */
	private long minDisplayTime = 0;// 默认为0

	/**
	 * The limit is 2000 ms when minDisplayTime is 0, otherwise minDisplayTime; e.g. with 0 and
	 * 2500 ms elapsed and no ad ready it goes to main, while at 1500 ms, or with an ad ready, it
	 * only marks the exit as pending.
	 */
	public static void checkMinDisplayTime(final SplashActivity splashActivity) {
		final long timeExpanded = System.currentTimeMillis() - splashActivity.startTime;
		// Elapsed time is measured before this check, but nothing happens once finishing has
		// begun.
		if (splashActivity.finishing) {
			return;
		}
		if (splashActivity.minDisplayTime==0) {
			if (timeExpanded >= 2000 && !ApiUrls.splashAdReady) {
				splashActivity.goToMain();
			} else {
				splashActivity.timerPending = true;
			}
		} else {
			if (timeExpanded >= splashActivity.minDisplayTime && !ApiUrls.splashAdReady) {
				splashActivity.goToMain();
			} else {
				splashActivity.timerPending = true;
			}
		}
	}

	public static void showCover(final SplashActivity splashActivity) {
		int delayTime = 2000;
		if (splashActivity.isFinishing() || splashActivity.coverUnit == null) {
			return;
		}
		// A duration of 0 or less falls back to 2000 ms, and tag 4 always uses 2000; e.g. 3500
		// stays 3500 unless the tag is 4.
		delayTime = splashActivity.coverUnit.getDuration();
		delayTime = delayTime > 0? delayTime : 2000;
		delayTime = splashActivity.coverStoryTag == 4? 2000 : delayTime;
		final Drawable drawable = SplashAdHandler.loadDetailImage(splashActivity, splashActivity.coverUnit.getDetailImage(), 0, 0);

		if (drawable != null && splashActivity.splashImage != null && !splashActivity.isFinishing()) {
			// Removes the 2000 ms exit message from onCreate so the cover's own delay replaces it.
			splashActivity.handler.removeMessages(1);

			splashActivity.splashImage.setImageDrawable(drawable);
			splashActivity.coverLink = splashActivity.coverUnit.getLink();
			if (splashActivity.coverLink != null && !TextUtils.isEmpty(splashActivity.coverLink.getUrl())) {
				// Derives the document id from the link URL so the link carries it when it is
				// launched on tap.
				splashActivity.coverLink.setDocumentId(UrlBuilder.getDocumentId(splashActivity.coverLink.getUrl()));
			}

			splashActivity.splashImage.setOnTouchListener(splashActivity);
			splashActivity.splashImage.setOnClickListener(splashActivity);
			
			splashActivity.touchOverlay = splashActivity.findViewById(R.id.splash_ad_touch_layout);
			splashActivity.touchOverlay.setOnTouchListener(splashActivity);
			// Tag 5 (opened from the settings about row) posts no exit message, so the cover stays
			// until the user acts.
			if (splashActivity.coverStoryTag != 5) {
				splashActivity.handler.sendEmptyMessageDelayed(1, delayTime);
			}

			ImageView imageView = splashActivity.splashImage;
			View rlj = splashActivity.findViewById(R.id.layout_quit); 
              
			RelativeLayout.LayoutParams rl_Layout =  (RelativeLayout.LayoutParams) rlj.getLayoutParams();  
			// Puts the quit layout below the splash image so it is not covered by the cover image.
			rl_Layout.addRule(RelativeLayout.BELOW,R.id.splash_image);  
			rlj.setLayoutParams(rl_Layout);  

			Animation animation = AnimationUtils.loadAnimation(splashActivity, R.anim.splash_out_anim);
			imageView.startAnimation(animation);
		}
	}

	private View touchOverlay;
	private SplashAdListener actionListener = new SplashAdCallback(this);

	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A URL still ending in the "%s" placeholder is filled with the app id and then built.
		if (ApiUrls.splashAdUrl.endsWith("%s")) {
			ApiUrls.splashAdUrl = UrlBuilder.buildUrl(this, String.format(ApiUrls.splashAdUrl, ApiUrls.appId));
		}

		final Intent intent = getIntent();
		String ref = null;
		if (intent != null) {
			coverStoryTag = intent.getIntExtra("COVER_STORY_TAG", 0);
			ref = intent.getStringExtra("ifeng.page.attribute.ref");
		} else {
			coverStoryTag = 0;
		}

		launched = true;

		// Cleared on every launch so a value left from an earlier visit does not block
		// checkMinDisplayTime.
		ApiUrls.splashAdReady = false;

		// Tag 5 records a page view with the caller's ref; tag 4 records start type 2; any other
		// tag records start type 10 or 1 depending on whether push installed the app.
		if (coverStoryTag == 5) {
			final PageStatistic.Builder builder = new PageStatistic.Builder()
					.addID(StatisticPageType.cst.toString())
					.addRef(ref)
					.addType(StatisticUtil.StatisticPageType.set);
			builder.builder().runStatistics();
		} else if (coverStoryTag == 4) {
			StatisticUtil.recordStart(2);
		} else {
			Boolean installedByPush = PreferenceUtil.getBoolean(this, "com.tortemex.news2.installed_by_push", false); //应用安装是否被推送服务安装

			if (installedByPush) {
				// 应用安装为被推送服务安装后的冷启动
				StatisticUtil.recordStart(10);
			} else {
				// 应用非推送服务安装的冷启动
				StatisticUtil.recordStart(1);
			}
		}

		DisplayMetrics dm = getResources().getDisplayMetrics();
		LogUtil.d(dm.density + "---" + dm.widthPixels + "---" + dm.heightPixels);

		//启动广告页Service
		Intent service = new Intent();
		service.setClass(this, SplashService.class);
		service.putExtra("showAdAction", true);
		startService(service);

		new CacheInitThread(this).start();

		// 在首页显示桌面快捷方式
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The saved flag limits the install-shortcut broadcast to the first launch, and
		// "duplicate" false asks the launcher not to add a second copy.
		if (!preferences.getBoolean("isShortCutInstalled", false)) {
			Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
			shortcutIntent.setClassName(this, this.getClass().getName());
			shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			Intent intent1 = new Intent(
					"com.android.launcher.action.INSTALL_SHORTCUT");
			intent1.putExtra("duplicate", false);
			intent1.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			intent1.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
			intent1.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(this, R.drawable.app_icon));
			sendBroadcast(intent1);
			preferences.edit().putBoolean("isShortCutInstalled", true).apply();
		}

		nextIntent = new Intent();
		nextIntent.setClass(this, NewsMasterFragmentActivity.class);
		adsLayout = new SplashAdHandler();
		startTime = System.currentTimeMillis();
		setContentView(R.layout.splash);
		splashImage = (GifImageView) findViewById(R.id.splash_image);
		// Every device model except "M040" gets 0.765 of the screen height; that model gets 0.735.
		if (!"M040".equalsIgnoreCase(Build.MODEL)) {
			setSplashHeightRatio(0.765F);
		} else {
			setSplashHeightRatio(0.735f);
		}
		// Fallback exit message; showCover removes it and reposts with the cover's own delay.
		handler.sendEmptyMessageDelayed(1, 2000);

		DataRequest request = new DataRequest(
				ApiUrls.splashAdUrl, new SplashAdListCallback(this),
				SplashAdList.class, ResponseParsers.splashAdListParser(), 256);
		IfengNewsApp.getRequestQueue().add(request);
		ActivityTracker.track(this);

		// ApiUrls.orderChannels must hold at least one entry, or get(0) throws.
		String channelUrl = ApiUrls.orderChannels.get(0).getChannelUrl()
				+ "&page=1";
		channelUrl = UrlBuilder.buildUrl(this, channelUrl);
		DataRequest channelRequest = new DataRequest(
				channelUrl, new ChannelListCallback(SplashActivity.this),
				ChannelListUnits.class, ResponseParsers.channelListUnitsParser(),
				false, 257);
		// Queues the first channel page for prefetch with this activity as its context.
		DocPrefetcher.getInstance().enqueue(channelRequest.setOption(DataRequest.DEFAULT_OPTION).setContext(this));
	}

	protected void onDestroy() {
		super.onDestroy();
		// Drops the pending exit message so the handler cannot act on the destroyed activity; then
		// cancels this activity's HTTP work and recycles the splash bitmap.
		handler.removeMessages(1);
		IfengNewsApp.getInstance().getHttpManager().cancel(this);
		if (splashImage != null) {
			final Drawable drawable = splashImage.getDrawable();
			if (drawable != null && drawable instanceof BitmapDrawable) {
				final BitmapDrawable bmDraw = (BitmapDrawable) drawable;
				if (bmDraw.getBitmap() != null && !bmDraw.getBitmap().isRecycled()) {
					bmDraw.getBitmap().recycle();
				}
			}
			splashImage = null;
		}
	}

	/**
	 * 监听返回键，改为连按两次就退出应用
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reacts on key-down (any action but ACTION_UP), so each physical press is handled once.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
			// When opened with a cover tag, back leaves at once; goToMain only finishes, returning
			// to the caller.
			if(coverStoryTag != 0) {
				goToMain();
				return true;
			}
			if (!exitPrompted) {
				exitPrompted = true;
				showToast("再按一次退出晨光资讯");
				// Posts message 0 two seconds after the toast, timed to the prompt window.
				handler.sendEmptyMessageDelayed(0, 2000);
				return true;
			}
		}
		return (super.onKeyDown(keyCode, event));
	}

	protected void onResume() {
		super.onResume();
		// 将进入时间记录下来
		PreferenceManager.getDefaultSharedPreferences(this)
				.edit().putLong("entryTime", System.currentTimeMillis()).commit();

		// 重置网络状态标志
		IfengNewsApp.sNetworkReady = false;

		// 清除Badge角标
		BadgeUtils.clearBadge(getApplicationContext());
	}


	/**
	 * 跳转主界面
	 */
	private synchronized void goToMain() {
		//finishing表示Activity已经在调用finish()方法，因此该Activity不会执行下面的操作
		if(finishing) {
			return;
		}
		// Only a normal launch (tag 0) goes on to the main screen; other tags just close the
		// splash.
		if(coverStoryTag == 0) {
			startActivity(nextIntent);
		}
		finish();
		overridePendingTransition(R.anim.splash_in, R.anim.splash_out);
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean didConsume = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN://手点击开屏
			touchDownX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE://手指移动
			touchX = event.getX();
			// A left swipe of more than 50 px skips the splash; e.g. down at 400 and moved to 340
			// is 60 px. clickable then turns false, so later moves and clicks are ignored.
			if (touchDownX - touchX > 50) {//手指移动超过50
				if(clickable){
					goToMain();
				}
				clickable = false;
				didConsume = true;
			}
			break;
		default:
			break;
		}
		// The event counts as consumed only on the move that triggered the skip.
		return didConsume;
	}

	public void finish() {
		// Runs once: it cancels any pending timer exit and marks finishing before the real finish.
		if(!finishing) {
			timerPending = false;
			finishing = true;
			// Tag 5 sets the flag telling the code that reads it that the user is back from the
			// cover story.
			if (5 == coverStoryTag) {
				StatisticUtil.backFromCoverStory = true;
			}
			
			super.finish();
		}
	}

	public void onClick(final View v) {
		if(clickable){
			// Without a usable link the tap acts as a skip; with one, the link is launched with
			// type 512.
			if (coverLink == null || TextUtils.isEmpty(coverLink.getUrl())) {
				goToMain();
			} else {
				timerPending = false;
				// If the launcher reports success, the splash just finishes without starting the
				// main screen; if it fails, the normal path to main is taken.
				if (!ExtensionIntentLauncher.launchExtensionWithType(activity, coverLink, 512)) {
					goToMain();
				} else {
					finish();
				}
			}
		}
	}

	public static int fallbackDuration = 18;
}
