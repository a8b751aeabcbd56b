/*
 * Sends the device description while UmsAgent.clientDataPending is set: it broadcasts the device
 * id, builds the client data, posts it or queues it through reportOrCache, then clears the flag so
 * later runs do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

final class ClientReportTask implements Runnable {

    private final Context context;

    ClientReportTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        if (UmsAgent.clientDataPending) {
            Intent intent = new Intent();
            intent.setAction("cobub.razor.message");
            intent.putExtra("deviceid", UmsUtils.getDeviceId(this.context));
            this.context.sendBroadcast(intent);

            JSONObject json = UmsAgent.buildClientData(this.context);
            boolean connectFlag = 1 == UmsUtils.getReportPolicy(this.context);

            // The non-short-circuit & still calls isNetworkAvailable when the policy is not 1;
            // only policy 1 with a network posts directly.
            if (connectFlag & UmsUtils.isNetworkAvailable(this.context)) {
                HttpResult aRes = HttpUtil.post((new StringBuilder()).append(UmsConfig.serverUrl)
                        .append("/ums/postClientData").toString(), json.toString());
                if (!aRes.success) {
                    UmsAgent.reportOrCache("clientData", json, this.context);
                    UmsUtils.printLog("Errorinfo", aRes.message);
                }
            } else {
                UmsAgent.reportOrCache("clientData", json, this.context);
            }

            // Cleared on every path, including a failed post, because the record is then already
            // queued.
            UmsAgent.clientDataPending = false;
        }
    }
}
