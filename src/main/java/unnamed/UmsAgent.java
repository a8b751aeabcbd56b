/*
 * Static entry point of the analytics agent. Class loading creates the single instance, whose
 * constructor starts a background HandlerThread. Each public reporting call wraps its work in a
 * Runnable and posts it to that thread's handler, so tasks run one at a time in posting order and
 * share the session fields here. Tasks build JSON with buildActivityJson or buildClientData and,
 * when not posting directly, pass it to reportOrCache, which queues a DataPostTask behind the
 * current task.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UmsAgent {

    /**
     * Has no initializer, so the value assigned by the constructor while the instance field below
     * is initialised during class loading is kept for all static methods.
     */
    private static Handler handler;
    /**
     * Passed to UmsUtils.getLocation when client data is built; disableReporting turns it off for
     * the whole process.
     */
    private static boolean enabled = true;

    /*
     * storing session data
     */
    static String startMillis = null;
    /**
     * Read by ActivityReportTask as the start of the duration; that task sets endTime to the
     * current time in milliseconds.
     */
    static long startTime = 0;
    static String endMillis = null;
    static long endTime = 0;
    static String duration = null;
    /**
     * Null until an ActivityReportTask makes one; that task also saves it to preferences.
     */
    static String sessionId = null;
    private static String lastPageName = null;
    static String appKey = "";

    private static String deviceModel = null;
    private static String osVersion = null;
    private static String carrier = null;
    private static String macAddress = null;
    private static String channel = null;
    private static String city = null;
    private static String province = null;

    private static UmsAgent instance = new UmsAgent();

    private static boolean policyFlag = true;
    private static int reportPolicy = 0;
    private static boolean sendEnabled = true;

    /**
     * Starts true and is cleared by ClientReportTask after its run, so client data goes out once
     * unless it is set again.
     */
    static boolean clientDataPending = true;

    /**
     * Key under which the user id is put in client data.
     */
    private static String userIdKey = "userid";

    private UmsAgent() {
        HandlerThread thread = new HandlerThread("UmsAgent");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * 将 enabled 标志置为 false, 该标志在获取位置信息时传入。
     * 
     * <p>
     * Warning: 这个API将影响SDK 全局范围
     * 
     */
    public static void disableReporting() {
        enabled = false;
    }

    /**
     * 在后台线程中将自定义崩溃处理器设为默认的 uncaught exception handler。
     * 
     * @param context
     *            application上下文
     */
    public static void initCrashHandler(final Context context) {
        // The Thread object is never started; handler.post only calls its run method on the
        // handler thread.
        Thread crashHandlerInit = new Thread(new CrashHandlerInitTask(context));
        handler.post(crashHandlerInit);
    }

    /**
     * 报告users' active
     * 
     * @param context
     *            application上下文
     * @param activities
     *            activities 字段的内容
     */
    public static void reportActivity(Context context, String activities) {
        Runnable runnable = new ActivityReportTask(context, activities);
        handler.post(runnable);
    }

    /**
     * 设置 Ums Server Url
     * 
     * @param url
     *            设置的Ums server Url
     */
    public static void setServerUrl(String url) {
        UmsConfig.serverUrl = url;
    }

    /**
     * 将数据交给 handler 线程处理
     * 
     * @param jsonKey
     *            报告数据类型(如 activityInfo, clientData)
     * @param jsonObj
     *            jsonObj cached data
     * @param context
     *            application上下文
     */
    public static void reportOrCache(String jsonKey, JSONObject jsonObj,
            Context context) {
        // The record is wrapped as {jsonKey: [jsonObj]} before queueing; without a handler it is
        // logged and dropped.
        JSONArray jsonArray = new JSONArray();
        JSONObject json = null;
        try {
            jsonArray.put(0, jsonObj);
            if (handler != null) {
                json = new JSONObject();
                json.put(jsonKey, jsonArray);
                DataPostTask task = new DataPostTask(context, json);
                handler.post(task);
            } else {
                UmsUtils.printLog(UmsUtils.getTag(context),"handler--null");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 将上报策略设为 1 并保存
     * 
     * @param context
     *            application上下文
     * 
     */
    public static void setReportPolicy(Context context) {
        // 1 is the value the report tasks compare UmsUtils.getReportPolicy against when choosing a
        // direct post.
        reportPolicy = 1;
        UmsUtils.printLog("reportType", reportPolicy + "");

        SharedPreferences globalPreference = context.getSharedPreferences(
                "ums_agent_online_setting_" + context.getPackageName(),
                Context.MODE_PRIVATE);

        // The write happens under UmsConfig.lock so it does not interleave with other code holding
        // that lock, and commit writes synchronously.
        synchronized (UmsConfig.lock) {
            SharedPreferences.Editor editor = globalPreference.edit();
            editor.putInt("ums_local_report_policy", reportPolicy).commit();
        }
    }

    /**
     * Reads the static session fields, so callers must set sessionId, the millis strings and
     * duration first, as ActivityReportTask does.
     */
    static JSONObject buildActivityJson(Context context, String activityJson) {
        JSONObject json = new JSONObject();

        try {
            json.put("session_id", sessionId);
            json.put("start_millis", startMillis);
            json.put("end_millis", endMillis);
            json.put("duration", duration);
            json.put("version", UmsUtils.getVersion(context));
            json.put("activities", activityJson);
            json.put("appkey", appKey);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * 异步提交device basic data
     */
    public static void reportClientDataAsync(Context context) {
        Runnable clientReportTask = new ClientReportTask(context);
        handler.post(clientReportTask);
    }

    /**
     * Gathers device, network and app facts into one object. Because Exception is caught, a
     * failure partway returns only the keys put before it, e.g. after a SecurityException from a
     * telephony call.
     */
    static JSONObject buildClientData(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        BluetoothAdapter btAdapt = BluetoothAdapter.getDefaultAdapter();

        JSONObject jsonobj = new JSONObject();
        try {
            jsonobj.put("os_version", UmsUtils.getOsVersion(context));
            jsonobj.put("platform", "android");
            jsonobj.put("language", Locale.getDefault().getLanguage());
            // A missing device id becomes an empty string so the key is still present.
            jsonobj.put(
                    "deviceid",
                    telephonyManager.getDeviceId() == null ? "" : telephonyManager.getDeviceId());
            jsonobj.put("appkey", UmsUtils.getAppKey(context));
            // Width by height in pixels, e.g. 1080x1920.
            jsonobj.put("resolution", metrics.widthPixels + "x"
                    + metrics.heightPixels);
            jsonobj.put("ismobiledevice", true);
            jsonobj.put("phonetype", telephonyManager.getPhoneType());
            jsonobj.put("imsi", telephonyManager.getSubscriberId());
            jsonobj.put("network", UmsUtils.getNetworkType(context));
            jsonobj.put("time", UmsUtils.getTime());
            jsonobj.put("version", UmsUtils.getVersion(context));
            jsonobj.put(userIdKey, UmsUtils.getUserId(context));
            // mccmnc, cellid and lac are always sent as empty strings.
            jsonobj.put("mccmnc", "");
            jsonobj.put("cellid", "");
            jsonobj.put("lac", "");
            jsonobj.put("modulename", Build.PRODUCT);
            jsonobj.put("devicename", UmsUtils.getDeviceName());
            jsonobj.put("wifimac", wifiManager.getConnectionInfo()
                    .getMacAddress());
            jsonobj.put("havebt", btAdapt != null);
            jsonobj.put("havewifi", UmsUtils.hasWifi(context));
            jsonobj.put("havegps", locationManager != null);
            jsonobj.put("havegravity", UmsUtils.hasGravity(context));

            // Location is looked up with the enabled flag that disableReporting clears.
            LocationInfo locationInfo = UmsUtils.getLocation(context, enabled);
            jsonobj.put("latitude", locationInfo.latitude);
            jsonobj.put("longitude", locationInfo.longitude);
            UmsUtils.printLog("clientData---------->", jsonobj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonobj;
    }



}
