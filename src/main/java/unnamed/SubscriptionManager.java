/*
 * Keeps the user's column subscriptions in the shared list ApiUrls.subscriptionItems and moves it
 * between memory, per-user files and the server. loadSubscriptions fills the list from disk.
 * subscribe and unsubscribe change it in memory. saveLocal writes it to a temp file, and
 * uploadRecords or syncFromServer send it or fetch from the server. The callback classes merge
 * server replies and, after an upload succeeds, rename the temp file to the main file. The
 * remoteQuery flag, set by readLocal, decides whether syncFromServer fetches from the server or
 * uploads local edits.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.SubQueryUnit;
import com.tortemex.news2.bean.SubscriptionItem;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 订阅管理
 */
public final class SubscriptionManager {
	public static boolean pendingSave = false;
    public static HashMap<String, Boolean> columnFlags = new HashMap<String, Boolean>();
    /**
     * Starts true. readLocal sets it false when a temp file exists, and it is set back to true
     * when the main file is read or when an upload sync reply has code 0.
     */
    private static boolean remoteQuery = true;
    /**
     * Set true by the query, save and sync callbacks on success; clearSyncFlag resets it.
     */
    static boolean synced = false;
    public static boolean hasChanges = false;
    public static boolean forceSync = false;
    public static Refreshable refreshable;

    public static void enableRemoteQuery() {
        remoteQuery = true;
    }

    /**
     * Skipped when the shared list is null. Otherwise it writes the whole list to the temp file
     * and then calls onReset on each registered adapter. An IOException is printed, and the
     * adapters are not reset.
     */
    public static void saveLocal(Context context) {
        if (ApiUrls.subscriptionItems != null) {
            try {
                // The file name is keyed by uid and device id. readLocal prefers this temp file
                // over the main file, which marks its data as not yet confirmed by the server.
                File tempFile = context.getFileStreamPath("ifeng_subscription+" + UserAccountPrefs.getInstance().getString("uid") + "_" + DeviceUtil2.getDeviceId(context) + "_temp.dat");
                FileUtils.writeSerializable(tempFile, (Serializable) ApiUrls.subscriptionItems);
                for (SimpleListAdapter adapter : ApiUrls.subscriptionAdapters) {
                    adapter.onReset();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With remoteQuery true, it queues a query for the user's subscriptions, which
     * SubscriptionQueryCallback handles, and no login check is made. Otherwise, only for a
     * logged-in user, it posts the local list as JSON under "records", and
     * SubscriptionSyncCallback merges the reply.
     */
    public static void syncFromServer(final Context context, final SubscriptionListener listener) {
        if (remoteQuery) {
            IfengNewsApp.getRequestQueue().add(new DataRequest(String.format(ApiUrls.subQueryUrl, UserAccountPrefs.getInstance().getString("uid")), new SubscriptionQueryCallback(context,listener),SubQueryUnit.class, ResponseParsers.subQueryParser(), 259));
        } else {
            if (!UserAccountPrefs.getInstance().isLoggedIn()) {
                return;
            }
            Map<String, String> entityParams = new HashMap<String, String>();
            entityParams.put("records", new Gson().toJson(ApiUrls.subscriptionItems));
            new LoadTask2<SubQueryUnit>(entityParams,ResponseParsers.subQueryParser(),new SubscriptionSyncCallback(context,listener),String.format(ApiUrls.syncUrl, UserAccountPrefs.getInstance().getString("uid"), System.currentTimeMillis()) + System.currentTimeMillis()).execute();
        }
    }

    public static void setForceSync(boolean forceSync) {
        SubscriptionManager.forceSync = forceSync;
    }

    /**
     * Returns false only for a null or empty id. Otherwise it creates the item if missing, stamps
     * the current time, marks it subscribed and sets hasChanges. Nothing is written until
     * saveLocal or persistAll runs, and the shared list must be non-null.
     */
    public static boolean subscribe(String columnId) {
        if (TextUtils.isEmpty(columnId))
            return false;

        SubscriptionItem item = findItem(columnId);
        if (item == null) {
            item = new SubscriptionItem(columnId);
            ApiUrls.subscriptionItems.add(item);
        }

        SubscriptionManager.hasChanges = true;
        item.setUpdateTime(System.currentTimeMillis());
        item.setSubscribe(true);

        return true;
    }

    public static void clearSyncFlag() {
        synced = false;
    }

    /**
     * Only for logged-in users: the temp file is written first and then uploaded. On success,
     * SubscriptionSaveCallback moves that file to the main name.
     */
    public static void persistAll(Context context) {
        if (UserAccountPrefs.getInstance().isLoggedIn()) {
            saveLocal(context);
            uploadRecords(context);
        }
    }

    /**
     * The item is kept with subscribe false rather than removed, so the whole-list upload still
     * carries the change.
     */
    public static boolean unsubscribe(String columnId) {
        if (TextUtils.isEmpty(columnId))
            return false;

        SubscriptionItem item = findItem(columnId);
        if (item == null) {
            item = new SubscriptionItem(columnId);
            ApiUrls.subscriptionItems.add(item);
        }

        SubscriptionManager.hasChanges = true;
        item.setUpdateTime(System.currentTimeMillis());
        item.setSubscribe(false);

        return true;
    }

    /**
     * Logged-out users get an empty list. The null check keeps the previous list if a read yields
     * null.
     */
    public static void loadSubscriptions(Context context) {
        ArrayList<SubscriptionItem> items;
        if (UserAccountPrefs.getInstance().isLoggedIn()) {
            items = readLocal(context);
        } else {
            items = new ArrayList<SubscriptionItem>();
        }
        if (items != null) {
            ApiUrls.subscriptionItems = items;
        }
    }

    /**
     * Linear scan that returns true only for an item with this id whose subscribe flag is true. A
     * missing id or an unsubscribed item gives false.
     */
    public static boolean isSubscribed(String columnId) {
        for (SubscriptionItem item : ApiUrls.subscriptionItems) {
            if (item.getColumnId().equals(columnId) && item.isSubscribe()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first item with this id, or null for an empty id or no match; subscribe and
     * unsubscribe rely on it to reuse items.
     */
    private static SubscriptionItem findItem(String columnId) {
        if (TextUtils.isEmpty(columnId)) return null;
        for (int i = 0; i < ApiUrls.subscriptionItems.size(); i++) {
            if (ApiUrls.subscriptionItems.get(i).getColumnId().equals(columnId))
                return ApiUrls.subscriptionItems.get(i);
        }
        return null;
    }

    /**
     * Posts the entire list, including unsubscribed items, as JSON under "records"; does nothing
     * for logged-out users.
     */
    public static void uploadRecords(final Context context) {
        if (UserAccountPrefs.getInstance().isLoggedIn()) {
            Map<String, String> entityParams = new HashMap<String, String>();
            entityParams.put("records", new Gson().toJson(ApiUrls.subscriptionItems));
            new LoadTask2<SubQueryUnit>(entityParams,ResponseParsers.subQueryParser(),new SubscriptionSaveCallback(context),String.format(ApiUrls.syncUrl, UserAccountPrefs.getInstance().getString("uid"), System.currentTimeMillis()) + System.currentTimeMillis()).execute();
        }
    }

    /**
     * Tries the temp file first, then the main file. A temp file means local edits that are not
     * yet confirmed, so remoteQuery goes false and the next sync uploads them. Having neither
     * file, or an IOException, returns an empty list.
     */
    private static ArrayList<SubscriptionItem> readLocal(Context context) {
        try {
            File tempF = context.getFileStreamPath("ifeng_subscription+" + UserAccountPrefs.getInstance().getString("uid") + "_" + DeviceUtil2.getDeviceId(context) + "_temp.dat");
            File serverF = context.getFileStreamPath("ifeng_subscription+" + UserAccountPrefs.getInstance().getString("uid") + "_" + DeviceUtil2.getDeviceId(context) + ".dat");
            if (tempF.exists()) {
                remoteQuery = false;
                return (ArrayList<SubscriptionItem>) FileUtils.readObject(tempF);
            }
            if (serverF.exists()) {
                remoteQuery = true;
                return (ArrayList<SubscriptionItem>) FileUtils.readObject(serverF);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new ArrayList<SubscriptionItem>();
    }
}
