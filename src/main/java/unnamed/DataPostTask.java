package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Keeps a report that was not sent ({type: [item]}): its items are added to the lists kept under
 * the same type in the "ums_cached_data" preferences, to go with a later report.
 */
public final class DataPostTask implements Runnable {
    private final Context context;
    private final JSONObject data;

    public DataPostTask(Context context, JSONObject data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void run() {
        SharedPreferences prefs = context.getSharedPreferences("ums_cached_data", Context.MODE_PRIVATE);
        synchronized (UmsConfig.lock) {
            try {
                JSONObject cached = new JSONObject(prefs.getString("data", "{}"));
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONArray items = data.optJSONArray(key);
                    JSONArray kept = cached.optJSONArray(key);
                    if (kept == null) {
                        kept = new JSONArray();
                        cached.put(key, kept);
                    }
                    for (int i = 0; items != null && i < items.length(); i++) {
                        kept.put(items.get(i));
                    }
                }
                prefs.edit().putString("data", cached.toString()).commit();
            } catch (JSONException e) {
                UmsUtils.printLog("UmsAgent", "cache: " + e);
            }
        }
    }
}
