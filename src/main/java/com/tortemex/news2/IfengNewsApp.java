/*
 * Application object for the news app's processes. onCreate first works out which process it is
 * running in. It copies build flags from string resources and preferences into AppConfig and
 * registers receivers in every process. Only the main process then starts the HTTP manager, ad
 * loading, a client-info report, push setup, a crash handler and timer tasks; the widget process
 * gets only its own HTTP manager. onLastActivityStop undoes much of this when the last activity
 * stops and, if AppConfig.exitProcessOnClose is set, kills the process. Static helpers reach the
 * instance stored by onCreate and share one lazily built request queue.
 */
package com.tortemex.news2;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.baidu.location.BDLocation;
import com.google.gson.JsonObject;
import com.tortemex.ipush.client.service.EventService;
import com.tortemex.ipush.client.service.PushService;
import com.tortemex.news2.activity.SplashActivity;
import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.bean.SlideItem;
import com.tortemex.news2.bean.WakeUpDataBean;
import com.tortemex.news2.channel.entity.ChannelListUnits;
import com.tortemex.news2.fragment.NewsMasterFragmentActivity;
import com.tortemex.news2.plutus.core.model.bean.PlutusBean;
import com.tortemex.news2.util.StatisticUtil;
import com.jaltavia.app.BaseApplication;
import com.jaltavia.loader.Request;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import unnamed.AppConfig;
import unnamed.PlutusAdListener;
import unnamed.AdSubscriptionLoader;
import unnamed.WakeUpNotifier;
import unnamed.PeriodicAppTask;
import unnamed.StartupSoundThread;
import unnamed.CrashReportHandler;
import unnamed.ChannelLocationCallback;
import unnamed.LocationReceiver;
import unnamed.UsageCheckTask;
import unnamed.ApiUrls;
import unnamed.ResponseParsers;
import unnamed.WakeUpParser;
import unnamed.SessionManager;
import unnamed.AppMeta;
import unnamed.AdHelper;
import unnamed.AdCallback;
import unnamed.PushUtil;
import unnamed.CollectionManager;
import unnamed.ChannelUtil;
import unnamed.ScreenUtils;
import unnamed.LocalChannelManager;
import unnamed.StringUtil2;
import unnamed.BaiduLocationHelper;
import unnamed.NightModeController;
import unnamed.UrlUtil;
import unnamed.PreferenceUtil;
import unnamed.UserAccountPrefs;
import unnamed.DeviceInfo2;
import unnamed.NetworkStateListener;
import unnamed.FileDiskCache;
import unnamed.TimedFileCache;
import unnamed.CacheStorage;
import unnamed.RequestQueue;
import unnamed.ImageLoader;
import unnamed.DataRequest;
import unnamed.HttpManager;
import unnamed.DeviceConfig;
import unnamed.ConnectionReceiver;
import unnamed.HttpStack;
import unnamed.HttpNetwork;
import unnamed.ReceiverManager;
import unnamed.OsVersionUtil;
import unnamed.AppLogger;
import unnamed.Md5Util2;
import unnamed.DeviceIdProvider;
import unnamed.WechatApiFactory;
import unnamed.PreCatchManager2;
import unnamed.PushControl;
import unnamed.PushPreferences;

@AppMeta(layoutId = 2130903188, smallIconId = 2130837913, largeIconId = 2130837914, notificationIconId = 2130837907, downloadIconId = 2130837907, progressBarId = 2131296820, titleTextId = 2131296571, progressTextId = 2131296570, downloadingText = "正在下载最新安装包")
public class IfengNewsApp extends BaseApplication {
    public static volatile int sBootState;
    public static long sLastActiveTime = 0L;
    public static boolean sAutoLoad = true;
    public static boolean sForceUpdate = false;
    private static IfengNewsApp sInstance = null;
    public static boolean sNetworkReady = true;
    /**
     * Starts true and is cleared by onCreate only when the process name is one of the three side
     * process names, so any other process name counts as main; it gates most startup work and the
     * shutdown steps in onLastActivityStop.
     */
    public static boolean sMainProcess = true;
    /**
     * Set only in the widget process, which also has sMainProcess false, so onCreate gives that
     * process an HTTP manager but skips the main-process setup.
     */
    public static boolean sWidgetProcess = false;
    /**
     * Built on the first getRequestQueue call and shared by every static request helper in this
     * class.
     */
    private static RequestQueue requestQueue = null;
    public static long sLastPushTime = 0;
    /**
     * Loaded from the "isPlayedKey" preference in onCreate; while it is false, the main process
     * starts StartupSoundThread.
     */
    public boolean isPlayed = false;
    /**
     * Receives the ad lists requested by initAdConfig.
     */
    private AdCallback<ArrayList<PlutusBean>> plutusCallback = new PlutusAdListener(this);
    public boolean appReady = true;
    public boolean isStarted = true;
    private boolean ready = false;
    private boolean pushEnabled = true;
    private String shoppingActivityId;
    private String shoppingActivityText;
    /**
     * Gates saveShoppingActivity; markShoppingDirty sets it and nothing in this class clears it.
     */
    private boolean shoppingDirty;
    /**
     * Shared by initAdConfig and onCreate and created on first need. onLastActivityStop cancels it
     * and sets it to null, because a cancelled java.util.Timer refuses new tasks; the next caller
     * then builds a fresh one.
     */
    private Timer timer = null;
    private ArrayList<SlideItem> slideItems;
    private ArrayList<DocUnit> docUnits;
    private DisplayMetrics displayMetrics;
    private HttpManager httpManager;
    /**
     * 7200000 ms is two hours; it is the repeat period of UsageCheckTask in onCreate.
     */
    private long heartbeatInterval = 7200000L;
    private SharedPreferences preferences;
    private MediaPlayer mediaPlayer;
    private BroadcastReceiver broadcastReceiver;
    private TelephonyManager telephonyManager;
    /**
     * Set by markRestarting, read by isRestarting and isRestartPending, and cleared only by
     * clearRestartPending.
     */
    private boolean restartPending = false;

    /**
     * Does nothing unless AppConfig.realAdArea is true, which onCreate reads from a string
     * resource before calling this. Otherwise it points AdHelper at a cache folder and server
     * URLs, requests ad positions with plutusCallback as the receiver, and schedules a delayed
     * task.
     */
    private void initAdConfig() {
        if (AppConfig.realAdArea) {
            // substring(1) drops the first character of the parameter string that buildUrl returns
            // for an empty path; an empty result would make substring throw.
            AdHelper.setCommonParams(UrlUtil.buildUrl("").substring(1));
            // Falls back to the app's internal cache folder when the ad cache folder does not
            // exist yet.
            if (!AppConfig.adCacheDir.exists()) {
                AdHelper.setCacheDir(AppConfig.internalCacheDir.getAbsolutePath());
            } else {
                AdHelper.setCacheDir(AppConfig.adCacheDir.getAbsolutePath());
            }
            AdHelper.setServerUrl(AppConfig.adServerUrl);
            AdHelper.setReportUrl(AppConfig.adReportUrl);
            HashMap<String, String> params = new HashMap<>();
            params.put("select", "adPositions");
            params.put("position", new AdvConstant().fieldToString());
            params.put("needMoreAd", "true");
            AdHelper.requestAds(params, plutusCallback);

            if (timer == null) {
                timer = new Timer("IfengTimerTask");
            }
            // Schedules a single run after 1800000 ms (30 minutes); each call of this method adds
            // another such task to the shared timer.
            timer.schedule(new PeriodicAppTask(this), 1800000L);
        }
    }

    private static File getStorageDir() {
        // External storage is chosen only when it is mounted and writable; otherwise the internal
        // cache folder is used.
        boolean external = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && Environment.getExternalStorageDirectory().canWrite();
        return external ? AppConfig.externalCacheDir : AppConfig.internalCacheDir;
    }

    public static IfengNewsApp getInstance() {
        // Throws until onCreate has stored the instance; getApplication returns null in that case
        // instead.
        if (sInstance == null) {
            throw new RuntimeException("IfengNewsApp is not instantiated yet!");
        }
        return sInstance;
    }

    /**
     * getFileCache, getBitmapLoader and getImageLoader all return the same ImageLoader singleton.
     */
    public static ImageLoader getFileCache() {
        return ImageLoader.getInstance();
    }

    public static ImageLoader getBitmapLoader() {
        return ImageLoader.getInstance();
    }

    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /**
     * 请求唤醒数据
     */
    public static void requestWakeUpData(final IfengNewsApp application) {
        // The wake-up URL template is filled with the device id and then passed through
        // UrlUtil.buildUrl; WakeUpNotifier handles the parsed WakeUpDataBean for the given
        // application.
        String api = UrlUtil.buildUrl(String.format(AppConfig.wakeUpUrl, DeviceIdProvider.getDeviceId(sInstance)));
        DataRequest request = new DataRequest<>(api, new WakeUpNotifier(application), WakeUpDataBean.class, new WakeUpParser((byte) 0), 257, false);
        getRequestQueue().add(request);
    }

    public static RequestQueue getRequestQueue() {
        // The check is not synchronized. The first caller fixes the cache folders from AppConfig,
        // so a call made before onCreate sets internalCacheDir would pass the value it held at
        // that time.
        if (requestQueue == null) {
            requestQueue = RequestQueue.getInstance();
            RequestQueue.getCacheConfig().setExternalDir(AppConfig.externalCacheDir);
            RequestQueue.getCacheConfig().setInternalDir(AppConfig.internalCacheDir);
            RequestQueue.getCacheConfig().init();
        }
        return requestQueue;
    }

    /**
     * Always returns true.
     */
    public static boolean markRestarting(IfengNewsApp app) {
        app.restartPending = true;
        return true;
    }

    public static boolean isRestarting(IfengNewsApp app) {
        return app.restartPending;
    }

    public static CacheStorage getLocalCache() {
        return ImageLoader.getCacheStorage();
    }

    public static TimedFileCache getNetworkQueue() {
        return RequestQueue.getTimedCache();
    }

    /**
     * 获取全局 IfengNewsApp 对象
     */
    public static IfengNewsApp getApplication() {
        return sInstance;
    }

    /**
     * This method and the static ones after it forward to private members, so code that holds an
     * app reference can reach them.
     */
    public static void initAds(IfengNewsApp app) {
        app.initAdConfig();
    }

    public static void killRemoteProcess(IfengNewsApp app) {
        app.killRemoteProcess();
    }

    public static BroadcastReceiver getBroadcastReceiver(IfengNewsApp app) {
        return app.broadcastReceiver;
    }

    public static void loadLocationChannels(IfengNewsApp app, BDLocation location) {
        // Returns early when no location is given or a local channel already exists, so the
        // request is sent only while no local channel is set.
        if (location == null) {
            return;
        }
        if (LocalChannelManager.hasLocalChannel()) {
            return;
        }
        // Uses the one-argument URLEncoder.encode, which applies the platform default charset; a
        // null province, city or district makes it throw.
        String prov = URLEncoder.encode(location.getProvince());
        String city = URLEncoder.encode(location.getCity());
        String district = URLEncoder.encode(location.getDistrict());
        String message = String.format(AppConfig.localChannelUrl, prov, city, district);
        final String requestURL = UrlUtil.buildUrl(message);
        // 开始请求扩展频道栏目
        DataRequest request = new DataRequest<>(requestURL, new ChannelLocationCallback(app, location), ChannelListUnits.class, ResponseParsers.localChannelParser(), 0x101);
        // The request is marked skipCache before it is queued.
        getRequestQueue().add(request.skipCache());
    }

    /**
     * Kills every running process named com.tortemex.news2:remote. The system only lets this kill
     * processes of the same user id.
     */
    private void killRemoteProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();

        for (ActivityManager.RunningAppProcessInfo processInfo : infos) {
            // The match is on the exact process name, and null names are skipped.
            if (processInfo.processName != null && processInfo.processName.equals("com.tortemex.news2:remote")) {
                android.os.Process.killProcess(processInfo.pid);
            }
        }
    }

    /**
     * Returns the same player it stores, so the caller can use it inline.
     */
    public static MediaPlayer setMediaPlayer(IfengNewsApp app, MediaPlayer player) {
        app.mediaPlayer = player;
        return player;
    }

    public static MediaPlayer getMediaPlayer(IfengNewsApp app) {
        return app.mediaPlayer;
    }

    public static SharedPreferences getPreferences(IfengNewsApp app) {
        return app.preferences;
    }

    public final void setReady() {
        ready = true;
    }

    public final void setBroadcastReceiver(BroadcastReceiver brReceiver) {
        broadcastReceiver = brReceiver;
    }

    /**
     * Only stores the values; saveShoppingActivity writes them only after markShoppingDirty has
     * been called.
     */
    public final void setShoppingActivity(String shoppingActivityId, String shoppingActivityText) {
        this.shoppingActivityId = shoppingActivityId;
        this.shoppingActivityText = shoppingActivityText;
    }

    public final void setSlideItems(ArrayList<SlideItem> slideItems) {
        this.slideItems = slideItems;
    }

    public final void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public final void setDocUnits(ArrayList<DocUnit> docUnits) {
        this.docUnits = docUnits;
    }

    public final boolean isReady() {
        return ready;
    }

    public final boolean isPushEnabled() {
        return pushEnabled;
    }

    @Override
    public final void onFirstActivityStart() {
    }

    /**
     * Runs when the last activity stops. It refreshes the receivers, and with exitProcessOnClose
     * set it shuts down the main-process services and kills the process; otherwise it only resets
     * two static launch flags.
     */
    @Override
    public final void onLastActivityStop() {
        ReceiverManager receiverManager = ReceiverManager.getInstance(this);

        // Receivers are refreshed only while the manager's stored context is still available. The
        // order here is primary then secondary, the reverse of onCreate.
        Context context = receiverManager.contextRef.get();
        if(context != null) {
            receiverManager.updateReceiver(receiverManager.primaryReceiver, context);
            receiverManager.updateReceiver(receiverManager.secondaryReceiver, context);
        }

        if (sMainProcess && AppConfig.exitProcessOnClose) {
            // In dev mode, and only when no upload is already running, this logs an end marker
            // with the device id and model and then asks this package's service to send the error
            // log.
            if (PreferenceUtil.getBoolean(this, "dev_mode", false) && !AppLogger.uploading) {
                AppLogger.logDebug("IfengNewsApp", "IfengNewsApp_Close_" + DeviceIdProvider.getDeviceId(this) + "_" + Build.MODEL + "@@@@@@END@@@@@@@@@@@");
                Intent intent = new Intent("com.tortemex.intent.SEND_ERR_LOG");
                intent.setPackage(getPackageName());
                intent.putExtra("type", "log");
                startService(intent);
            }

            // Ends the session and saves collections before the timer, location updates and HTTP
            // manager are stopped.
            SessionManager.endSession();

            CollectionManager.saveToDisk();

            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            BaiduLocationHelper.getInstance().stop();
            if (httpManager != null) {
                httpManager.quit();
            }
            // The remote process is killed last, just before this process kills itself below.
            killRemoteProcess();
        }
        // With exitProcessOnClose set, every process kills itself here, main or not. Otherwise the
        // static flags are cleared so the next launch starts the splash and main screens as new.
        if (AppConfig.exitProcessOnClose) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            if (SplashActivity.launched) {
                SplashActivity.launched = false;
            }
            if(NewsMasterFragmentActivity.isMainActive) {
                NewsMasterFragmentActivity.isMainActive = false;
            }
        }
    }

    public final ArrayList<SlideItem> getSlideItems() {
        // Never returns null: if nothing was set, the first call stores and returns a list holding
        // one empty SlideItem.
        if (slideItems == null) {
            slideItems = new ArrayList<>();
            slideItems.add(new SlideItem());
        }
        return slideItems;
    }

    public final DisplayMetrics getDisplayMetrics2() {
        // Cached on first call from the application's resources.
        if (displayMetrics == null) {
            displayMetrics = getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    public final HttpManager getHttpManager() {
        // Null in any process that is neither main nor widget, so submitRequest fails there.
        return httpManager;
    }

    /** Queues a network task, such as DataRequest.toTask(), on the HTTP manager. */
    public final void submitRequest(Request<?> request) {
        getHttpManager().addRequest(request);
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onCreate() {
        super.onCreate();
        appReady = true;
        isStarted = true;

        // Stored first, so the getInstance calls later in this method and in the helpers it starts
        // do not throw.
        sInstance = this;
        Context context = getApplicationContext();
        // The app's own cache folder (data/com.tortemex.news2/cache on the phone).
        AppConfig.internalCacheDir = ApiUrls.cacheFile = getCacheDir();

        // Night mode is on only when the "pageMode" preference is exactly "night".
        AppConfig.nightMode = "night".equals(PreferenceUtil.getString(this, "pageMode", null));

        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        int pid = android.os.Process.myPid();
        // Finds this process by pid. The widget process sets sWidgetProcess, and the widget,
        // external and remote processes all clear sMainProcess.
        for (ActivityManager.RunningAppProcessInfo processInfo : infos) {
            if (pid == processInfo.pid) {
                if (processInfo.processName != null && "com.tortemex.news2:widget".equals(processInfo.processName)) {
                    sWidgetProcess = true;
                }
                if (processInfo.processName != null
                        && (processInfo.processName.equals("com.tortemex.news2:external")
                        || processInfo.processName.equals("com.tortemex.news2:widget") || processInfo.processName
                        .equals("com.tortemex.news2:remote"))) {
                    sMainProcess = false;
                }
            }
        }

        AppConfig.deviceId = DeviceIdProvider.getDeviceId(context);
        // Each flag is true only when its string resource reads "true", ignoring case; any other
        // text leaves it false.
        AppConfig.realAdArea = getString(R.string.real_ad_area).equalsIgnoreCase("true");
        AppConfig.realPlutusArea = getString(R.string.real_plutus_area).equalsIgnoreCase("true");
        AppConfig.realDecoderArea = getString(R.string.real_decoder_area).equalsIgnoreCase("true");
        AppConfig.realPbArea = getString(R.string.real_pb_area).equalsIgnoreCase("true");
        AppConfig.pushDebugMode = getString(R.string.auto_push).equalsIgnoreCase("true");
        AppConfig.autoUpgrade = getString(R.string.auto_upgrade).equalsIgnoreCase("true");
        DeviceConfig.getInstance().setAppVersion(DeviceIdProvider.getAppVersion(this));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        isPlayed = preferences.getBoolean("isPlayedKey", false);

        // 初始化推送publish_id
        String storedId = preferences.getString("publish_id_key", "");
        // A non-empty publish id saved in preferences overrides the one in the string resource.
        if (TextUtils.isEmpty(storedId)) {
            AppConfig.publishId = getString(R.string.push_publish_id);
        } else {
            AppConfig.publishId = storedId;
        }
        // ipush的App key
        AppConfig.ipushAppKey = getString(R.string.ipush_appkey);
        AppConfig.supportHd = preferences.getBoolean("isSupportHdKey", false);
        ApiUrls.wifiAutoDownload = preferences.getBoolean("wifi_auto_download", false);

        // 注册PreCatch
        DeviceInfo2 deviceInfo = new DeviceInfo2();
        deviceInfo.appName = "ifengnews";
        PreCatchManager2.getInstance().init(this, deviceInfo);

        // 微信Api初始化
        WechatApiFactory.createApi(this.getApplicationContext(), null).registerApp("YOUR_WECHAT_APP_ID");

        // 注册广播接收器
        ReceiverManager receiverManager = ReceiverManager.getInstance(this);
        Context con = receiverManager.contextRef.get();
        if(con != null) {
            // Receivers are registered only while the manager's context is available; the
            // listeners below are added either way.
            receiverManager.updateReceiver(receiverManager.secondaryReceiver, con);
            receiverManager.updateReceiver(receiverManager.primaryReceiver, con);
        }
        ReceiverManager.getInstance(this).addListener(ConnectionReceiver.getInstance(this));
        ReceiverManager.getInstance(this).addListener(NetworkStateListener.getInstance(this));

        AppLogger.getInstance(context);
        StatisticUtil.init(context);
        // Device info is initialised only in the main process, while logging, statistics, channel
        // and URL setup run in every process.
        if (sMainProcess) {
            DeviceIdProvider.initDeviceInfo();
        }
        // 初始化渠道
        ChannelUtil.init(this);
        UrlUtil.init(this);
        AppLogger.logDebug("sTag", "init !");
        if (sMainProcess) {
            // The disk cache for HTTP goes on external storage when it is writable; the manager is
            // started before initAdConfig and the requests below.
            FileDiskCache fileDiskCache = new FileDiskCache(getStorageDir());
            HttpNetwork network = new HttpNetwork(new HttpStack());
            httpManager = new HttpManager(fileDiskCache, network);
            httpManager.start();
            telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            // The network state listener also receives signal-strength changes.
            telephonyManager.listen(NetworkStateListener.getInstance(this), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            initAdConfig();
            // 上报客户端信息
            HashMap<String, String> params = new HashMap<String, String>();
            JsonObject clientInfo = new JsonObject();
            // sign is the MD5 of the lowercase MD5 hex of the device id followed by "ifengNews".
            clientInfo.addProperty("sign", Md5Util2.md5HexUtf8(Md5Util2.md5Hex(DeviceIdProvider.getDeviceId(IfengNewsApp.getInstance())).toLowerCase() + "ifengNews"));
            clientInfo.addProperty("model", Build.MODEL);
            clientInfo.addProperty("device", Build.DEVICE);
            OsVersionUtil.getInstance();
            String incrementalVersion = OsVersionUtil.getSystemVersion();
            // Uses the system version string when OsVersionUtil has one, else
            // Build.VERSION.RELEASE.
            clientInfo.addProperty("os_version", incrementalVersion == null ? Build.VERSION.RELEASE : incrementalVersion);
            clientInfo.addProperty("os_type", "android");
            WindowManager manager = (WindowManager) IfengNewsApp.getInstance().getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            DisplayMetrics dm = new DisplayMetrics();
            display.getMetrics(dm);
            clientInfo.addProperty("screen_density", dm.densityDpi + "");
            clientInfo.addProperty("screen_width", String.valueOf(ScreenUtils.getScreenWidth(IfengNewsApp.getInstance()))); //屏幕宽度
            clientInfo.addProperty("screen_height", String.valueOf(ScreenUtils.getScreenHeight(IfengNewsApp.getInstance()))); //屏幕高度
            String carrier = ScreenUtils.getCarrierName(IfengNewsApp.getInstance());
            // The carrier is coded as 1, 2 or 3 for the three names checked below, and 0 for any
            // other name, including an empty one.
            int carriers = 0;
            if ("\u4e2d\u56fd\u79fb\u52a8".equals(carrier)) {
                carriers = 1; //中国移动
            } else if ("\u4e2d\u56fd\u8054\u901a".equals(carrier)) {
                carriers = 2; //中国联通
            } else if ("\u4e2d\u56fd\u7535\u4fe1".equals(carrier)) {
                carriers = 3; //中国电信
            } else {
                carriers = 0;
            }
            clientInfo.addProperty("carries", String.valueOf(carriers));//运营商
            // uid and imei carry the same value: the lowercase MD5 hex of the device id.
            clientInfo.addProperty("uid", Md5Util2.md5Hex(DeviceIdProvider.getDeviceId(IfengNewsApp.getInstance())).toLowerCase());
            clientInfo.addProperty("imei", Md5Util2.md5Hex(DeviceIdProvider.getDeviceId(IfengNewsApp.getInstance())).toLowerCase());
            clientInfo.addProperty("mac", DeviceIdProvider.getMacAddress(IfengNewsApp.getInstance()));

            clientInfo.addProperty("language",Locale.getDefault().getLanguage());
            params.put("clientInfo",clientInfo.toString());
            String user_url = AppConfig.clientInfoUrl;
            // The listener and parser are null, so the reply is not handled; the request is sent
            // as a POST and skips the cache.
            DataRequest clientRequest = new DataRequest(user_url, null, String.class, null, 257);
            clientRequest.setParams(params).skipCache().usePost();
            getRequestQueue().add(clientRequest);

            NightModeController.registerObserver(getContentResolver());

            NightModeController.scheduleAlarm(this);
            /**
             * 注册推送
             */
            if (StringUtil2.shouldUseMiuiPush(this)) {
                try {
                    PushPreferences.setServiceState(this, PushService.State.stopped);
                    stopService(new Intent(this, PushService.class));
                } catch (Throwable e) {
                    android.util.Log.e("iPush", "ErrMsg : " + e.getMessage());
                }
                try {
                    Intent intent = new Intent(this, EventService.class);
                    intent.putExtra("OT", "com.tortemex.ipush.client.EVENT_ORDER_TYPE_ALARM");
                    // The PendingIntent must match the one used when the alarm was set, or cancel
                    // has no effect.
                    PendingIntent pendingPush = PendingIntent.getService(this, 0, intent, 0);
                    AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    alarmManager.cancel(pendingPush);
                } catch (Throwable e) {
                    android.util.Log.e("iPush", "ErrMsg : " + e.getMessage());
                }
                if (PushUtil.isPushActivated(context)) {
                    PushUtil.registerMiPush(this);
                }
            } else {
                // Otherwise the built-in push client starts, in debug or release mode from the
                // auto_push resource flag, and is tagged with app version, device id, OS version,
                // maker, publish id and device type.
                if (AppConfig.pushDebugMode) {
                    PushControl.enable(context, true);
                    AppLogger.logInfo("ifeng", "init ipush in debug mode!!!");
                } else {
                    PushControl.enable(context, false);
                    AppLogger.logInfo("ifeng", "init ipush in release mode!!!");
                }
                PushControl.start(context);
                PushControl.addTags(context, DeviceIdProvider.getAppVersion(context), DeviceIdProvider.getDeviceId(context), DeviceIdProvider.getOsVersion(), Build.MANUFACTURER.toLowerCase(), AppConfig.publishId, DeviceIdProvider.getDeviceType());
            }

            // 设置异常捕获处理器
            getMainLooper().getThread().setUncaughtExceptionHandler(new CrashReportHandler(this));

            // 仅第一次启动 App 时播放启动声音
            if (!isPlayed) {
                new StartupSoundThread(this).start();
            }

            // 添加时间调度
            if (timer == null) {
                timer = new Timer("IfengTimerTask");
            }
            LocationReceiver locationListener = new LocationReceiver(this, (byte) 0);
            BaiduLocationHelper.getInstance().registerListener(locationListener);

            // UsageCheckTask first runs after one minute and then every heartbeatInterval (two
            // hours).
            timer.schedule(new UsageCheckTask(this), 60000L, heartbeatInterval);
            new AdSubscriptionLoader(this).start();

            /**
             * 初始化收藏夹数据
             */
            UserAccountPrefs.getInstance();

            // Saved collections are loaded only for a logged-in user; onLastActivityStop saves
            // them back.
            if (UserAccountPrefs.isLoggedIn()) {
                CollectionManager.loadFromDisk();
            }
        } else if (sWidgetProcess) {
            FileDiskCache fileDiskCache = new FileDiskCache(getStorageDir());
            HttpNetwork network = new HttpNetwork(new HttpStack());
            httpManager = new HttpManager(fileDiskCache, network);
            httpManager.start();
        }
        // Every process sends the heartbeat broadcast and initialises the image loader, whatever
        // its type.
        Intent intent = new Intent();
        intent.setAction("com.tortemex.news2.action.HEART_BEAT");
        sendBroadcast(intent);
        ImageLoader.getInstance().init(this);
    }

    public final void saveShoppingActivity() {
        // Writes only after markShoppingDirty; commit writes synchronously on the calling thread.
        if (shoppingDirty) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor edit = preferences.edit();
            edit.putString("last_shopping_activities_id", shoppingActivityId);
            edit.putString("last_shopping_activities_txt", shoppingActivityText);
            edit.commit();
        }
    }

    public final BroadcastReceiver getBroadcast() {
        return broadcastReceiver;
    }

    public final boolean isRestartPending() {
        return restartPending;
    }

    public final void clearRestartPending() {
        restartPending = false;
    }

    public final void loadShoppingActivity() {
        // Missing values load as empty strings, and loading does not mark the data dirty.
        setShoppingActivity(PreferenceUtil.getString(this, "last_shopping_activities_id", ""),
                PreferenceUtil.getString(this, "last_shopping_activities_txt", ""));
    }

    public final void markShoppingDirty() {
        shoppingDirty = true;
    }

    public final String getShoppingActivityId() {
        return shoppingActivityId;
    }
}
