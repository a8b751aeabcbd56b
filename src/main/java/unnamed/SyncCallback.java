/*
 * Records the result of a collection sync upload. Success sets "hasSyncCollect". The first failure
 * starts one more CollectionSyncTask, and any later failure sets the flag so syncing stops.
 */
package unnamed;

import android.preference.PreferenceManager;

import com.tortemex.news2.IfengNewsApp;

final class SyncCallback implements CollectionListener {
    final CollectionSyncTask syncTask;

    SyncCallback(CollectionSyncTask collectionSyncTask) {
        this.syncTask = collectionSyncTask;
    }

    @Override
    public final void onSuccess() {
        PreferenceManager.getDefaultSharedPreferences(IfengNewsApp.getInstance()).edit().putBoolean("hasSyncCollect", true).commit();
    }

    @Override
    public final void onFailure() {
        if (!CollectionManager.retried) {
            // retried is a plain static flag shared through CollectionManager and set just after
            // the new thread starts.
            CollectionManager.startSyncThread();
            CollectionManager.retried = true;
            return;
        }
        PreferenceManager.getDefaultSharedPreferences(IfengNewsApp.getInstance()).edit().putBoolean("hasSyncCollect", true).commit();
    }
}
