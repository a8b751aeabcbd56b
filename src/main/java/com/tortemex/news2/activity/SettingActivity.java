/*
 * Runs the settings screen, where each tapped row saves a preference or flips a static flag, opens
 * another screen, or starts background cache work. onCreate binds the views, routes every tappable
 * row to onClick, and restores checkbox states; onResume starts a cache-size thread unless a clear
 * is running. The static accessors let helper objects holding the activity reach its private cache
 * views and flags. The clearingCache flag ties the cache row, onResume and resetClearingFlag
 * together, and devTapCount counts taps on the version text to reveal the developer-mode row.
 */
package com.tortemex.news2.activity;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.tortemex.android.games.activity.TabMainActivity;
import com.tortemex.news2.R;
import com.tortemex.news2.bean.statistics.ActionStatistic;
import com.tortemex.news2.bean.statistics.PageStatistic;
import com.tortemex.news2.commons.upgrade.download.GroundReceiver;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.PhotoModeUtil.PhotoMode;
import com.tortemex.news2.util.StatisticUtil;
import com.tortemex.news2.util.StatisticUtil.StatisticPageType;
import com.tortemex.news2.util.StatisticUtil.StatisticRecordAction;
import com.tortemex.news2.widget.GifView;
import com.tortemex.news2.widget.IfengTop;
import com.tortemex.news2.widget.ScrollerViewWithFlingDetector;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Timer;

import unnamed.ApiUrls;
import unnamed.AppLogger;
import unnamed.CacheClearCallback;
import unnamed.CacheClearTask;
import unnamed.CacheCleaner;
import unnamed.CacheSizeTask;
import unnamed.DeviceUtil2;
import unnamed.IntCallback;
import unnamed.NetDiagnosisThread;
import unnamed.NotificationBuilder2;
import unnamed.PreferenceUtil;
import unnamed.PushUtil;
import unnamed.ResetLogUploadTask;
import unnamed.SettingFinishCallback;
import unnamed.SettingHandler;
import unnamed.StringUtil2;
import unnamed.ToastHelper;

/**
 * 设置页面
 */
public class SettingActivity extends AppBaseActivity implements View.OnClickListener, IntCallback {

	private IfengTop iftop;
	/**
	 * Public flag that starts true; nothing in this class reads or changes it.
	 */
	public boolean active = true;
	private CheckBox pushCheck, wifiDownloadCheck, nonDisturbCheck,
			photoModeCheck;		// 是否开启推送、wf下载新闻列表、免打扰模式、无图模式
	private TextView pushLabel;
	private ImageView pushIcon;

	private RelativeLayout devModePanel;
	private CheckBox devModeCheck;

	private ProgressBar progressBar;// 清理缓存时进度条
	private ToastHelper configManager;
	private SettingHandler cacheCalculator;
	/**
	 * True from when a cache clear starts until resetClearingFlag runs; it blocks a second clear
	 * and stops onResume from overwriting the size text mid-clear.
	 */
	private boolean clearingCache = false;

	private ScrollerViewWithFlingDetector scrollView;


	/**
	 * 点击完所有点击事件后，隐藏开发者模式入口
	 * 默认值为零, >=7 点击开发者模式入口
	 */
	private int devTapCount;
	private View clearCacheItem;
	private TextView versionText;
	private ImageView cacheIcon;
	private GifView loadingGif;
	private TextView cacheLabel, cacheSizeText;
	private View cacheItem;

	public static ProgressBar getProgressBar(SettingActivity settingActivity) {
		return settingActivity.progressBar;
	}

	/**
	 * Clears the in-progress flag so the cache row can start another clear; the return value is
	 * always false.
	 */
	public static boolean resetClearingFlag(SettingActivity settingActivity) {
		settingActivity.clearingCache = false;
		return false;
	}

	public static TextView getCacheSizeText(SettingActivity settingActivity) {
		return settingActivity.cacheSizeText;
	}

	/**
	 * Any navigation resets the hidden developer tap counter, so taps spread across visits to
	 * other screens never add up.
	 */
	private void launchActivity(final Class<? extends Activity> clazz, Bundle data) {
		devTapCount = 0;

		final Intent intent = new Intent(this, clazz);
		if (data != null) {
			intent.putExtras(data);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.push_right_to_left_in, R.anim.push_right_to_left_out);
	}

	/**
	 * 保存SharedPreference状态
	 */
	private void saveBooleanPref(final String preferenceKey, final boolean boolValue) {
		PreferenceUtil.putValue(activity, preferenceKey, boolValue);
	}

	public static SettingHandler getCacheCalculator(SettingActivity settingActivity) {
		return settingActivity.cacheCalculator;
	}

	/**
	 * 设置开发者模式
	 *
	 * @param enabled true or false
	 */
	private void setDevMode(final boolean enabled) {
		// Sets the static logger flag and the saved "dev_mode" preference together, so the
		// in-memory state and the value restored by onCreate agree.
		AppLogger.devMode = enabled;
		PreferenceUtil.putValue(activity, "dev_mode", enabled);
		devModeCheck.setChecked(enabled);
		devModePanel.setVisibility(enabled ? View.VISIBLE : View.GONE);

		// Resets the counter after both enabling and disabling, so revealing the row again takes
		// seven fresh taps.
		devTapCount = 0;
		// 确保诊断线程实例已创建
		NetDiagnosisThread.getInstance(this);
		if (enabled) {
			// Starts the diagnosis thread only if it has neither finished nor is running, so a
			// finished or live thread is never started a second time.
			if(!NetDiagnosisThread.isFinished() && !NetDiagnosisThread.isRunning()) {
				NetDiagnosisThread.getInstance(this).start();
			}
		} else {
			// Stops it only while it is running and not yet finished.
			if(!NetDiagnosisThread.isFinished() && NetDiagnosisThread.isRunning()) {
				NetDiagnosisThread.stopRunning();
			}
		}
	}

	public static GifView getLoadingGif(final SettingActivity settingActivity) {
		return settingActivity.loadingGif;
	}

	public static ImageView getCacheIcon(final SettingActivity settingActivity) {
		return settingActivity.cacheIcon;
	}

	public static TextView getCacheLabel(final SettingActivity settingActivity) {
		return settingActivity.cacheLabel;
	}

	public static ToastHelper getConfigManager(final SettingActivity settingActivity) {
		return settingActivity.configManager;
	}

	/**
	 * Greys out the no-disturb row while push is off: the checkbox stops taking taps and the icon
	 * drops to alpha 60 of 255.
	 */
	private void disableNonDisturbRow() {
		nonDisturbCheck.setBackgroundResource(R.drawable.push_check_off_grey);
		nonDisturbCheck.setClickable(false);
		pushLabel.setTextColor(getResources().getColor(R.color.grey));
		pushIcon.setAlpha(60);
	}

	/**
	 * Posts a notification whose tap reopens this activity through a launcher-style intent with
	 * FLAG_ACTIVITY_CLEAR_TOP.
	 */
	public static void showCacheDoneNotification(final SettingActivity settingActivity) {
		final NotificationManager notificationManager = (NotificationManager)settingActivity.getSystemService(NOTIFICATION_SERVICE);

		final Intent intent = new Intent();
		intent.setAction("android.intent.action.MAIN");
		intent.setComponent(new ComponentName(settingActivity.getPackageName(), settingActivity.getClass().getName()));
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
		// extras on each call instead of making new ones.
		final PendingIntent pendingIntent = PendingIntent.getActivity(settingActivity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		final RemoteViews views = new RemoteViews(settingActivity.getPackageName(), R.layout.setting_cache_done_notification);
		views.setOnClickPendingIntent(R.id.notification, pendingIntent);

		final Notification notification = new NotificationBuilder2(settingActivity)
				.setContentTitle("晨光资讯").setSmallIcon(R.drawable.notification_small_icon)
				.setContent(views).setTicker("晨光资讯离线完成")
				.setContentIntent(pendingIntent).build();
		// Auto-cancel removes the notification once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// The fixed id 100 makes each later call replace the earlier notification rather than
		// stack another.
		notificationManager.notify(100, notification);
	}

	private void enableNonDisturbRow() {
		nonDisturbCheck.setBackgroundResource(R.drawable.push_check_selector);
		nonDisturbCheck.setClickable(true);
		pushLabel.setTextColor(0xff4d4d4d);
		pushIcon.setAlpha(255);
	}

	@Override
	public final void onResult(final int itemId) {
		// Only result id 2 closes the screen; any other id is ignored.
		if (itemId == 2) {
			finish();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The fling detector sees every touch first; when it consumes one, normal dispatch to
		// child views is skipped.
		return scrollView.handleFlingTouch(event) || super.dispatchTouchEvent(event);
	}

	@Override
	public void finish() {
		// The flag is set before super.finish() so whatever reads it next already sees the return
		// from settings.
		StatisticUtil.backFromSetting = true;
		super.finish();
		// Called after finish() so the exit slides left to right, the mirror of the entry
		// animation.
		overridePendingTransition(R.anim.push_left_to_right_in, R.anim.push_left_to_right_out);
	}

	@Override
	public void onClick(View view) {
		final int id = view.getId();
		switch (id) {
			case R.id.iv_about:
				final Bundle bundle = new Bundle();
				// Opens the splash screen with cover tag 5; the splash screen then shows the cover
				// without auto-advancing and finishes back here instead of starting the main
				// screen.
				bundle.putString("ifeng.page.attribute.ref", StatisticPageType.ys.toString());
				bundle.putInt("COVER_STORY_TAG", 5);
				launchActivity(SplashActivity.class, bundle);
				break;
			case R.id.font_input:
				launchActivity(FontSizeActivity.class, null);
				break;
			case R.id.addon_switch:
				launchActivity(TabMainActivity.class, null);
				break;
			case R.id.setting_account_binding:
				launchActivity(AccountBindActivity.class, null);
				break;
			case R.id.notice_check:
				// The checkbox has already toggled when onClick runs, so isChecked() gives the new
				// state; turning push on also enables the dependent no-disturb row.
				if (pushCheck.isChecked()) {
					enableNonDisturbRow();
					PushUtil.setPushActivated(SettingActivity.this, true);
					if (StringUtil2.shouldUseMiuiPush(SettingActivity.this)) {
						PushUtil.registerMiPush(SettingActivity.this);
					}
					StatisticUtil.addRecord(StatisticRecordAction.pushon, null);
				} else {
					disableNonDisturbRow();
					PushUtil.setPushActivated(SettingActivity.this, false);
					if (StringUtil2.shouldUseMiuiPush(SettingActivity.this)) {
						if (SettingActivity.this != null) {
							MiPushClient.unregisterPush(SettingActivity.this);
						}
					}
					StatisticUtil.addRecord(StatisticRecordAction.pushoff, null);
				}
				break;
			case R.id.non_disturb_check:
				if (nonDisturbCheck.isChecked()) {
					saveBooleanPref("non_disturbance", true);
					StatisticUtil.addRecord(StatisticRecordAction.action,
							"type=" + StatisticPageType.ngr);
				} else {
					saveBooleanPref("non_disturbance", false);
				}
				break;
			case R.id.cache_check:
				final String cacheSize = cacheSizeText.getText().toString();
				// "计算中" is the placeholder onResume puts in the size text while a size thread
				// runs; tapping before it finishes only shows a toast.
				if (cacheSize.equals("计算中")) {
					showToast("计算中，请稍候");
					break;
				}
				// A clear starts only when none is running and the shown size is not "0KB".
				if (!clearingCache && !cacheSize.equals("0KB")) {
					clearingCache = true;
					progressBar.setVisibility(View.VISIBLE);
					new Thread(new CacheClearTask(this)).start();
				}
				break;
			case R.id.wf_download_check:
				if (wifiDownloadCheck.isChecked()) {
					saveBooleanPref("wifi_auto_download", true);
					// The static flag is updated along with the saved preference because onCreate
					// restores the checkbox from the static value, not from the preference.
					ApiUrls.wifiAutoDownload = true;
					new ActionStatistic.Builder().addType(StatisticRecordAction.opwf)
							.builder().runStatistics();
				} else {
					saveBooleanPref("wifi_auto_download", false);
					ApiUrls.wifiAutoDownload = false;
				}
				break;
			case R.id.photo_mode_check:
				if (photoModeCheck.isChecked()) {
					// Checked means images are hidden, the reverse of the "loadImageNoWifi"
					// preference read in onCreate.
					PhotoModeUtil.setPhotoMode(this, PhotoMode.INVISIBLE_PATTERN);
					StatisticUtil.sendRecord(StatisticRecordAction.action,
							"type=" + StatisticPageType.dispic);
				} else {
					PhotoModeUtil.setPhotoMode(this, PhotoMode.VISIBLE_PATTERN);
				}
				break;
			case R.id.clear_row:
				// Clearing is refused while a download is in progress, since it could remove the
				// files being written.
				if (GroundReceiver.downloading) {
					Toast.makeText(this, "正在下载", Toast.LENGTH_SHORT).show();
					break;
				}
				loadingGif.setVisibility(View.VISIBLE);
				cacheIcon.setVisibility(View.INVISIBLE);
				cacheLabel.setText(R.string.label_cache_clearing);
				CacheCleaner.getInstance().clearCache(this, new CacheClearCallback(this));
				break;
			case R.id.setting_name:
				// 隐藏开发者模式入口
				if(devModePanel.getVisibility() != View.VISIBLE) {
					devTapCount += 1;
					if(devTapCount >= 7) {
						setDevMode(true);
						break;
					}
					if(devTapCount >= 3){
						Toast.makeText(activity,
								String.format(getResources().getString(R.string.devTapMsg), 7-devTapCount),
								Toast.LENGTH_SHORT).show();
					}
					// Returning skips the reset at the end of onClick, so the count builds across
					// successive version taps.
					return;
				}
				break;
			case R.id.developer_mode:
				// The checkbox itself is not clickable, so its state is still the old one here and
				// the new mode is its inverse.
				if (devModeCheck.isChecked()) {
					setDevMode(false);
				} else {
					setDevMode(true);
				}
				break;
			default:
				break;
		}
		// After any click that reaches this point, a count below 2 falls back to 0; counts of 2 or
		// more are kept.
		if (devTapCount < 2) {
			devTapCount = 0;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		scrollView = (ScrollerViewWithFlingDetector) findViewById(R.id.setting_scrollview);

		configManager = ToastHelper.getInstance();
		pushCheck = (CheckBox) findViewById(R.id.notice_check);
		wifiDownloadCheck = (CheckBox) findViewById(R.id.wf_download_check);
		nonDisturbCheck = (CheckBox) findViewById(R.id.non_disturb_check);
		pushLabel = (TextView)findViewById(R.id.push_header);
		pushIcon = (ImageView)findViewById(R.id.push_icon);
		photoModeCheck = (CheckBox) findViewById(R.id.photo_mode_check);
		devModeCheck = (CheckBox) findViewById(R.id.service_switch);
		cacheItem = findViewById(R.id.cache_check);
		progressBar = (ProgressBar) findViewById(R.id.cache_progress);
		progressBar.setVisibility(View.GONE);
		cacheSizeText = (TextView) findViewById(R.id.cacheSize);
		clearCacheItem = findViewById(R.id.clear_row);
		versionText = (TextView) findViewById(R.id.setting_name);

		cacheIcon = (ImageView) findViewById(R.id.cache_clear_icon);
		loadingGif = (GifView) findViewById(R.id.loading_gif);
		cacheLabel = (TextView) findViewById(R.id.tv_cache_clear_label);
		devModePanel = (RelativeLayout) findViewById(R.id.developer_mode);

		// Each of these views is routed to onClick; a null entry would throw at
		// setOnClickListener, so every id must exist in the layout.
		final View[] views = {
				findViewById(R.id.iv_about),
				findViewById(R.id.font_input),
				findViewById(R.id.addon_switch),
				pushCheck, nonDisturbCheck, photoModeCheck,
				clearCacheItem, cacheItem, findViewById(R.id.setting_account_binding),
				devModePanel, wifiDownloadCheck, versionText
		};
		for (View v : views) {
			v.setOnClickListener(this);
		}
		scrollView.setFlingListener(this, false);

		// 初始化开发者模式
		devModeCheck.setClickable(false);
		// Restores the saved mode; setDevMode also shows or hides the panel and starts the
		// diagnosis thread when enabled.
		setDevMode(PreferenceUtil.getBoolean(activity, "dev_mode", false));

		iftop = (IfengTop) findViewById(R.id.if_top);
		iftop.setAllContentClickListener(new SettingFinishCallback(this));
		cacheCalculator = new SettingHandler(this, (byte) 0);

		final StringBuilder s = new StringBuilder();
		s.append(getResources().getString(R.string.version)).append(DeviceUtil2.getVersionName(this));
		versionText.setText(s.toString());

		// No-disturb defaults to on when the preference was never saved.
		final boolean nonDisturbance = PreferenceUtil.getBoolean(activity, "non_disturbance", true);
		nonDisturbCheck.setChecked(nonDisturbance);

		final boolean pushEnabled = PushUtil.isPushActivated(this);
		pushCheck.setChecked(pushEnabled);
		// The no-disturb row is greyed out whenever push is off, matching the toggle logic in
		// onClick.
		if (pushEnabled) {
			enableNonDisturbRow();
		} else {
			disableNonDisturbRow();
		}

		wifiDownloadCheck.setChecked(ApiUrls.wifiAutoDownload);
		photoModeCheck.setChecked(!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("loadImageNoWifi", true));
		PageStatistic.Builder builder = new PageStatistic.Builder()
				.addID(StatisticUtil.StatisticPageType.ys.toString())
				.addRef(getIntent().getStringExtra("ifeng.page.attribute.ref"))
				.addType(StatisticPageType.set);
		builder.builder().runStatistics();
	}

	@Override
	protected void onDestroy() {
		// The uploading flag ensures at most one timer is scheduled while it stays set, however
		// many times the screen is destroyed.
		if (AppLogger.devMode && !AppLogger.uploading) {
			AppLogger.uploading = true;

			Timer timer = new Timer();
			// 3 * 60 * 1000 = 180000 ms, so the task runs once three minutes after leaving the
			// screen.
			timer.schedule(new ResetLogUploadTask(this), 3 * 60 * 1000);
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		StatisticUtil.currentPageId = StatisticPageType.ys.toString();
		StatisticUtil.currentPageType = StatisticPageType.set.toString();
		super.onResume();

		// While a clear is running, the size is not recalculated, so the clearing state shown is
		// not replaced by the placeholder.
		if (!clearingCache) {
			cacheSizeText.setText("计算中");
			new Thread(new CacheSizeTask(this)).start();
		}
	}
}
