/*
 * Runs on the agent's handler thread to report one activity record. It makes a session id if none
 * is held and stamps the session timing fields in UmsAgent. It then builds the record from those
 * fields with buildActivityJson and either posts it to the server or hands it to
 * UmsAgent.reportOrCache. The timing fields must be set first because buildActivityJson reads
 * them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

final class ActivityReportTask implements Runnable {

    private final String activity;
    private final Context context;

    ActivityReportTask(Context context, String activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // An existing session id is reused; a new one is made only while none is held.
            if (UmsAgent.sessionId == null) {
                String sessionId = "";
                String appKey = UmsUtils.getAppKey(this.context);
                if (appKey != null) {
                    String time = UmsUtils.getTime();
                    // The id is the MD5 of the app key followed by the time string, and it is
                    // saved together with its save time in milliseconds in a second preference
                    // file.
                    sessionId = AppUtils.md5((new StringBuilder()).append(appKey)
                            .append(time).toString());
                    SharedPreferences.Editor editor = this.context.getSharedPreferences(
                            "UMS_sessionID", Context.MODE_PRIVATE).edit();
                    editor.putString("session_id", sessionId);
                    editor.commit();
                    SharedPreferences.Editor editor2 = this.context.getSharedPreferences(
                            "UMS_session_ID_savetime", Context.MODE_PRIVATE).edit();
                    editor2.putLong("session_save_time", System.currentTimeMillis());
                    editor2.commit();
                    UmsAgent.sessionId = sessionId;
                }
                UmsAgent.sessionId = sessionId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        UmsAgent.startMillis = UmsUtils.getTime();
        UmsAgent.endMillis = UmsUtils.getTime();
        UmsAgent.endTime = Long.valueOf(System.currentTimeMillis());
        // Duration is the millisecond difference as a decimal string, e.g. startTime 1000 and
        // endTime 4500 give "3500".
        UmsAgent.duration = (new StringBuilder()).append(UmsAgent.endTime - UmsAgent.startTime)
                .toString();
        UmsAgent.appKey = UmsUtils.getAppKey(this.context);
        JSONObject json = UmsAgent.buildActivityJson(this.context, this.activity);
        UmsUtils.printLog("UmsAgent", "" + json);
        // Only report policy 1 with a network available posts directly; every other case, and a
        // failed post, goes through reportOrCache instead.
        if (1 == UmsUtils.getReportPolicy(this.context) && UmsUtils.isNetworkAvailable(this.context)) {
            UmsUtils.printLog("activityInfo", json.toString());
            HttpResult aRes = HttpUtil.post((new StringBuilder())
                    .append(UmsConfig.serverUrl).append("/ums/postActivityLog").toString(), json
                    .toString());
            if (!aRes.success) {
                UmsAgent.reportOrCache("activityInfo", json, this.context);
                UmsUtils.printLog("error", aRes.message);
            }
        } else {
            UmsAgent.reportOrCache("activityInfo", json, this.context);
        }

    }
}
