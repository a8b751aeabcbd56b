/*
 * Handles the server's reply to the subscription query. onComplete clears the result when the code
 * is nonzero or the column list is null. onSuccess rebuilds the shared list from the server's
 * columns: ids already held locally keep their local order, new ids are appended, and ids missing
 * from the server are dropped. It then writes the list to the temp file and notifies the listener.
 */
package unnamed;

import android.content.Context;

import com.tortemex.news2.bean.SubQueryUnit;
import com.tortemex.news2.bean.SubscriptionItem;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

final class SubscriptionQueryCallback implements PageListener2<SubQueryUnit> {
    final Context context;
    final SubscriptionListener listener;
    SubscriptionQueryCallback(Context context,SubscriptionListener listener){
        this.context = context;
        this.listener=listener;
    }

    @Override
    public void onSuccess(DataRequest<?, ?, SubQueryUnit> request) {
        SubscriptionManager.synced = true;
        SubQueryUnit unit = request.getResult();
        if (unit.getCode() == 0) {
            ArrayList<SubscriptionItem> localData = new ArrayList<>();
            for(SubQueryUnit.SubQueryList.SubQueryBean bean:unit.getData().getColumns()){
                // Each item is built from the column's cid and isPs, plus true and the current
                // time, so server values replace local flags and times.
                localData.add(new SubscriptionItem(bean.getCid(), bean.isPs(), true, System.currentTimeMillis()));
            }
            // An empty local list simply takes the server list in server order.
            if(ApiUrls.subscriptionItems.size()==0){
                ApiUrls.subscriptionItems = localData;
            }else {
                ArrayList<SubscriptionItem> originData = new ArrayList<>();
                HashMap<String,SubscriptionItem> localMap = new HashMap<>();
                for(SubscriptionItem item : localData){
                    localMap.put(item.getColumnId(),item);
                }
                // Worked example: local [B, A, C] and server [A, B, D] give [B, A] from this loop,
                // then D appended, for [B, A, D]; C is dropped.
                for(SubscriptionItem item : ApiUrls.subscriptionItems){
                    if(localMap.get(item.getColumnId())!=null){
                        originData.add(localMap.get(item.getColumnId()));
                        // Removing the matched entry leaves in localData only the server ids
                        // absent locally, which are appended next.
                        localData.remove(localMap.get(item.getColumnId()));
                    }
                }
                originData.addAll(localData);
                ApiUrls.subscriptionItems = originData;
            }
            // Writing to the temp file makes a later readLocal set remoteQuery false, so the next
            // syncFromServer uploads this list.
            try {
                File tempFile = context.getFileStreamPath("ifeng_subscription+" + UserAccountPrefs.getInstance().getString("uid") + "_" + DeviceUtil2.getDeviceId(context) + "_temp.dat");
                FileUtils.writeSerializable(tempFile, (Serializable) ApiUrls.subscriptionItems);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The listener is told only when the code is 0; a nonzero code calls neither of its
            // methods.
            if (listener != null)
                listener.onSuccess();
        }
    }

    @Override
    public void onFailure(DataRequest<?, ?, SubQueryUnit> request) {
        if (listener != null)
            listener.onFailure();
    }

    @Override
    public void onComplete(DataRequest<?, ?, SubQueryUnit> request) {
        SubQueryUnit unit = request.getResult();
        if (unit.getCode() != 0 || unit.getData().getColumns() == null) {
            request.setResult(null);
        }
    }


}
