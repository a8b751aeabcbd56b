/*
 * Keeps the user's collected items in a StringCache persisted per uid to a serialized file, and
 * posts collection changes over the network. loadFromDisk fills the cache from the current uid's
 * file. saveToDisk writes a snapshot back, only for a logged-in user, and then empties the cache.
 * syncIfNeeded is guarded by the "hasSyncCollect" preference and may start CollectionSyncTask.
 * That task's SyncCallback can call startSyncThread once more, tracked by the retried flag.
 */
package unnamed;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.support.v4.util.LruCache;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.CollectionCallback;
import com.tortemex.news2.bean.CollectionCallbackUnit;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CollectionManager {
    /**
     * Shared static cache; its LruCache field is filled by loadFromDisk and snapshotted and
     * cleared by saveToDisk.
     */
    public static StringCache collectionCache = new StringCache();
    public static boolean hasPending = false;
    /**
     * Set by SyncCallback after its one retry, so a second failure stops further sync attempts.
     */
    public static boolean retried = false;

    public static void loadFromDisk() {
        LinkedHashMap linkedHashMap;
        // The file name includes the uid read at call time, so each account loads its own file.
        File f = IfengNewsApp.getInstance().getFileStreamPath(new StringBuilder("ifeng_").append("collect").append("_").append(UserAccountPrefs.getInstance().getString("uid")).append(".dat").toString());
        try {
            // The unchecked cast assumes the file holds a LinkedHashMap. A read error leaves the
            // map null and the cache unchanged.
            linkedHashMap = (LinkedHashMap) FileUtils.readObject(f);
        } catch (IOException io) {
            linkedHashMap = null;
            io.printStackTrace();
        }
        if (linkedHashMap != null && linkedHashMap.size() > 0) {
            Iterator iterator = linkedHashMap.entrySet().iterator();
            // Entries are put in the map's iteration order, so later entries count as most recent.
            // More than 100 entries evict the earliest ones.
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                ((LruCache) collectionCache.cache).put(entry.getKey(), entry.getValue());
            }
        }
    }

    public static void postCollectionUnits(HashMap<String, String> hashMap, CollectionListener collectionListener) {
        String url = UrlBuilder.buildUrl(ApiUrls.collectionSyncUrl);
        // Success and failure reach the caller's listener through CollectionUnitCallback; a null
        // listener is allowed.
        DataRequest dataRequest = new DataRequest(url, new CollectionUnitCallback(collectionListener), CollectionCallbackUnit.class, new CollectionCallbackUnitParser(), 257);
        dataRequest.setParams(hashMap).applyDefaults().prepare();
        IfengNewsApp.getRequestQueue().addRequest(dataRequest);
    }

    public static void postCollection(HashMap<String, String> hashMap, boolean isLoggedIn, CollectionListener collectionListener) {
        // Logged-in and guest users post to different endpoints; parameters and listener handling
        // are otherwise the same.
        String url = UrlBuilder.buildUrl(isLoggedIn ? ApiUrls.loggedInCollectionUrl : ApiUrls.guestCollectionUrl);
        DataRequest dataRequest = new DataRequest(url, new CollectionCallbackAdapter(collectionListener), CollectionCallback.class, new CollectionCallbackParser(), 257);
        dataRequest.setParams(hashMap).applyDefaults().prepare();
        IfengNewsApp.getRequestQueue().addRequest(dataRequest);
    }

    public static void saveToDisk() {
        // A guest's cache is never written out and stays in memory only.
        if (UserAccountPrefs.getInstance().isLoggedIn()) {
            File f = IfengNewsApp.getInstance().getFileStreamPath(new StringBuilder("ifeng_").append("collect").append("_").append(UserAccountPrefs.getInstance().getString("uid")).append(".dat").toString());
            try {
                // The snapshot is cast to LinkedHashMap, the type LruCache.snapshot builds. The
                // cache is emptied only after the write succeeds, so a failed write keeps the
                // entries in memory.
                FileUtils.writeSerializable(f, (LinkedHashMap) collectionCache.cache.snapshot());
                collectionCache.cache.evictAll();
            } catch (IOException io) {
                io.printStackTrace();
            }
        }
    }

    /**
     * Does nothing once "hasSyncCollect" is set. With no pending entries (collected rows without an
     * owner, the ones CollectionSyncTask uploads) the flag is set at once; otherwise a background sync
     * thread starts.
     */
    public static void syncIfNeeded() {
        if (!PreferenceManager.getDefaultSharedPreferences(IfengNewsApp.getInstance()).getBoolean("hasSyncCollect", false)) {
            boolean hasPendingCollection;
            // Counts rows whose STATUS is "true" and whose owner is null. The database is closed
            // before any sync thread starts.
            SQLiteDatabase readableDatabase = new CollectionDao(IfengNewsApp.getInstance()).getDbHelper().getReadableDatabase();
            if (DatabaseUtils.queryNumEntries(readableDatabase, "LIST_ITEM", "STATUS =? and owner IS NULL", new String[] { "true" }) > 0) {
                hasPendingCollection = true;
            } else {
                hasPendingCollection = false;
            }
            readableDatabase.close();
            if (hasPendingCollection) {
                startSyncThread();
            } else {
                // apply() stores the flag asynchronously, so later calls skip the check.
                PreferenceManager.getDefaultSharedPreferences(IfengNewsApp.getInstance()).edit().putBoolean("hasSyncCollect", true).apply();
            }
        }
    }

    static void startSyncThread() {
        // Each call starts a new thread, keeping the database read and request setup off the
        // caller's thread.
        new Thread(new CollectionSyncTask()).start();
    }
}
