/*
 * Uploads the items returned by CollectionDao.getCollectionList to the collection sync endpoint,
 * then lets SyncCallback record the outcome. It does nothing while offline, which leaves
 * "hasSyncCollect" unset so a later syncIfNeeded can try again. With no items, it marks the sync
 * done at once.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.CollectionSyncBean;
import com.tortemex.news2.bean.ListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class CollectionSyncTask implements Runnable {
    CollectionSyncTask() {
    }

    @Override
    public final void run() {
        if (NetworkState.isConnected()) {
            ArrayList<ListItem> syncBeanList = new CollectionDao(IfengNewsApp.getInstance()).getCollectionList("");
            if (syncBeanList.size() == 0) {
                // commit() writes synchronously, which suits this background thread.
                PreferenceManager.getDefaultSharedPreferences(IfengNewsApp.getInstance()).edit().putBoolean("hasSyncCollect", true).commit();
                return;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            UserAccountPrefs.getInstance();
            hashMap.put("guid", UserAccountPrefs.getString("uid"));
            UserAccountPrefs.getInstance();
            hashMap.put("token", UserAccountPrefs.getString("token"));
            List<CollectionSyncBean> arrayList = new ArrayList<>();
            // Each item's id is sent as the url field and its document id as docid.
            for (ListItem item : syncBeanList) {
                CollectionSyncBean syncBean = new CollectionSyncBean();
                syncBean.setDocid(item.getDocumentId());
                syncBean.setThumbnail(item.getThumbnail());
                syncBean.setTitle(item.getTitle());
                syncBean.setType(item.getType());
                syncBean.setUrl(item.getId());
                arrayList.add(syncBean);
            }
            // If Gson throws, the data parameter is sent as an empty string instead of aborting
            // the upload.
            String str = "";
            try {
                str = new Gson().toJson(arrayList);
            } catch (Exception e) {
            }
            hashMap.put("data", str);
            // Passing this task to SyncCallback lets a failure start one retry through
            // CollectionManager.startSyncThread.
            CollectionManager.postCollectionUnits(hashMap, new SyncCallback(this));
        }
    }
}
