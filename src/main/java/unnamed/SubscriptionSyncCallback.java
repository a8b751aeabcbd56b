/*
 * Handles the reply when syncFromServer uploads local edits. On success it marks synced. When the
 * code is 0, it merges the server's columns into the shared list in the same way as
 * SubscriptionQueryCallback and turns remote queries back on. It then moves the temp file to the
 * main name and notifies the listener; unlike the query callback, these last steps run whatever
 * the code is.
 */
package unnamed;

import android.content.Context;

import com.tortemex.news2.bean.SubQueryUnit;
import com.tortemex.news2.bean.SubscriptionItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

final class SubscriptionSyncCallback implements LoadCallback2 {
    final Context context;
    final SubscriptionListener listener;
    SubscriptionSyncCallback(Context context,SubscriptionListener listener){
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFailure(Object errorInfo) {
        if (listener != null)
            listener.onFailure();
    }

    @Override
    public void onSuccess(Object i) {
        // The load result must be the SubQueryUnit produced by subQueryParser, or the cast throws.
        SubQueryUnit unit= (SubQueryUnit)i;
        SubscriptionManager.synced = true;
        if (unit.getCode() == 0) {
            ArrayList<SubscriptionItem> localData = new ArrayList<>();
            for(SubQueryUnit.SubQueryList.SubQueryBean bean:unit.getData().getColumns()){
                localData.add(new SubscriptionItem(bean.getCid(), bean.isPs(), true, System.currentTimeMillis()));
            }
            if(ApiUrls.subscriptionItems.size()==0){
                ApiUrls.subscriptionItems = localData;
            }else {
                ArrayList<SubscriptionItem> originData = new ArrayList<>();
                HashMap<String,SubscriptionItem> localMap = new HashMap<>();
                for(SubscriptionItem item : localData){
                    localMap.put(item.getColumnId(),item);
                }
                // Worked example: local [C, A] and server [A, B] give [A] from this loop, then B
                // appended, for [A, B]; C is dropped.
                for(SubscriptionItem item : ApiUrls.subscriptionItems){
                    if(localMap.get(item.getColumnId())!=null){
                        originData.add(localMap.get(item.getColumnId()));
                        localData.remove(localMap.get(item.getColumnId()));
                    }
                }
                originData.addAll(localData);
                ApiUrls.subscriptionItems = originData;
            }
            // Only a 0 code gets here. With a nonzero code, remoteQuery stays false, and the next
            // syncFromServer uploads again.
            SubscriptionManager.enableRemoteQuery();
        }
        // The file moved here holds what was last saved to the temp file, not the merged list in
        // memory, which reaches disk only through a later saveLocal.
        File tempF = context.getFileStreamPath("ifeng_subscription+" + UserAccountPrefs.getInstance().getString("uid") + "_" + DeviceUtil2.getDeviceId(context) + "_temp.dat");
        File f = context.getFileStreamPath("ifeng_subscription+" + UserAccountPrefs.getInstance().getString("uid") + "_" + DeviceUtil2.getDeviceId(context) + ".dat");
        tempF.renameTo(f);
        if (listener != null)
            listener.onSuccess();
    }
}
