/*
 * Handles the reply to uploadRecords. On success it marks the sync as done and moves the per-user
 * temp file to the main file name. After that, readLocal finds only the main file and leaves
 * remote queries on.
 */
package unnamed;

import android.content.Context;

import java.io.File;

final class SubscriptionSaveCallback implements LoadCallback2 {
    final Context context;
    final SubscriptionListener listener;
    SubscriptionSaveCallback(Context context){
        this.context = context;
        listener=null;
    }

    @Override
    public void onFailure(Object errorInfo) {
        if (listener != null)
            listener.onFailure();
    }

    @Override
    public void onSuccess(Object i) {
        SubscriptionManager.synced = true;
        File tempF = context.getFileStreamPath("ifeng_subscription+" + UserAccountPrefs.getInstance().getString("uid") + "_" + DeviceUtil2.getDeviceId(context) + "_temp.dat");
        File f = context.getFileStreamPath("ifeng_subscription+" + UserAccountPrefs.getInstance().getString("uid") + "_" + DeviceUtil2.getDeviceId(context) + ".dat");
        // The reply content is not examined, so any successful load promotes the temp file.
        tempF.renameTo(f);
        if (listener != null)
            listener.onSuccess();
    }
}
