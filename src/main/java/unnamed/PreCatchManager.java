/*
 * Keeps a persistent queue of report URLs and sends them one at a time while the network is up.
 * saveTasks appends URLs to a SharedPreferences file under numbered keys with a count,
 * loadNextTask reads the entry at the stored current index, and runTask sends it through a
 * StatTask whose ReportCallback receives the outcome. TaskHandler messages decide when loading,
 * sending and the reporter thread happen. A second preferences file holds a serialized map of
 * pre-catch tasks. Both stores are guarded by locks on interned string literals.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import com.tortemex.params.IFPreCatchTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class PreCatchManager {
    /**
     * Sends since the last reset. runTask increments it, and it returns to 0 on TaskHandler
     * message 0 or when the connection is lost.
     */
    int executeCount;

    /**
     * Set by TaskHandler when it starts the reporter thread, so that thread starts at most once.
     */
    boolean threadStarted;

    /**
     * Must be set before takePreCatchTasks, which iterates and clears it.
     */
    HashMap<String, IFPreCatchTask> preCatchTasks;

    Context context;

    long lastRunTime;

    /**
     * Created in a field initializer, so it uses the Looper of the thread that constructs the
     * manager.
     */
    Handler handler = new TaskHandler(this);

    Handler callbackHandler;

    /**
     * The task being sent. Null lets TaskHandler message 1 load the next one.
     */
    CodeMessage currentTask;

    DeviceInfo2 taskCallback;

    private final String taskPrefsName = "taskShareName";

    private final String preCatchPrefsName = "preCatchShareName";

    /**
     * 120000 ms is two minutes.
     */
    private final long intervalMillis = 120000L;

    /**
     * Inverse of serialize: decodes the Base64 text and reads one object. I/O or unknown-class
     * errors print a trace and return null.
     */
    private static Object deserialize(String encoded) {
        Object result = null;
        ObjectInputStream
                in = null;
        ByteArrayInputStream
                bytein = null;


        try {
            Base64Codec decoder = new Base64Codec();
            byte[] dt = decoder.decode(encoded);
            bytein = new ByteArrayInputStream(dt);
            in = new ObjectInputStream(bytein);
            result = in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null)
                    in.close();
                if (bytein != null)
                    bytein.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns the SSID and signal strength joined by @#$, for example net@#$-60, only when
     * NetworkMonitor reports type 1. Otherwise, or if reading the connection fails, it returns the
     * fixed no-wifi text.
     */
    private static String getWifiInfo(Context context) {
        NetworkMonitor.getInstance().init(context);

        if (NetworkMonitor.getInstance().getNetworkType() == 1) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                try {
                    WifiInfo info = wifiManager.getConnectionInfo();
                    String ssid = info.getSSID();
                    return new StringBuilder(String.valueOf(ssid)).append("@#$").append(info.getRssi()).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "no wify";
    }

    /**
     * Writes the object with Java serialization into a byte buffer and returns those bytes as
     * Base64 text. After an IOException, whatever bytes were written are still encoded.
     */
    static String serialize(Object object) {
        ByteArrayOutputStream bout = new ByteArrayOutputStream(3000);
        ObjectOutputStream objectOut = null;

        try {
            objectOut = new ObjectOutputStream(bout);
            objectOut.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Base64Codec coder = new Base64Codec();

        String encoded = new String(coder.encode(bout.toByteArray()));

        try {
            if (objectOut != null) {
                objectOut.close();
            }
            bout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return encoded;
    }

    /**
     * Sends the task's URL when the network is connected, otherwise drops the current task.
     */
    static void runTask(PreCatchManager manager, CodeMessage task) {
        Context taskContext = manager.context;
        NetworkMonitor.getInstance().init(taskContext);
        if (!NetworkMonitor.getInstance().isConnected()) {
            manager.currentTask = null;
            manager.executeCount = 0;
        } else {
            // Only ad exposure URLs get the Wi-Fi details appended after a comma.
            if (task.text.contains("http://adserver.example/ad/adExposure.php")) {
                task.text = String.format("%s,%s", task.text, getWifiInfo(manager.context));
                Log.i("testlog", task.text);
            }
            StatTask statTask = new StatTask();
            DeviceInfo2 callback = manager.taskCallback;
            ReportCallback listener = new ReportCallback(manager);
            statTask.params = callback;
            if (statTask.request != null) {
                statTask.request.listener = null;
            }
            // The request reaches DeviceInfo2 through statTask.params and reports back through
            // ReportCallback. The URL text is its only argument.
            statTask.request = new StatRequestTask(statTask, (byte) 0);
            statTask.request.listener = listener;
            statTask.request.execute(task.text);
            // This counts send attempts, not successes.
            manager.executeCount++;
        }
    }

    final HashMap<String, IFPreCatchTask> loadPreCatchTasks() {
        // String literals are interned, so this lock is shared with takePreCatchTasks and with any
        // code in the process that locks the same literal. The result is null when the stored text
        // cannot be deserialized.
        synchronized ("PreCatchTask") {
            return (HashMap<String, IFPreCatchTask>) deserialize(context.getSharedPreferences(preCatchPrefsName, 0).getString("objstr", ""));
        }
    }

    /**
     * Appends URLs after the existing ones: with a count of 3 and two URLs, they go to key3 and
     * key4 and the count becomes 5. A null list clears the whole file, curindex included.
     */
    final void saveTasks(ArrayList<String> urls) {
        synchronized ("TaskCatch") {
            SharedPreferences prefs = context.getSharedPreferences(taskPrefsName, 0);
            SharedPreferences.Editor edit = prefs.edit();
            if (urls == null) {
                edit.clear();
            } else {
                int count = prefs.getInt("count", 0);
                edit.putInt("count", urls.size() + count);

                for (int i = 0; i < urls.size(); ++i) {
                    edit.putString(String.format("key%d", count + i), urls.get(i));
                }
            }
            edit.commit();
        }
    }

    /**
     * Returns every in-memory task, then empties both the map and its preferences file, so each
     * task is handed out only once.
     */
    final ArrayList<IFPreCatchTask> takePreCatchTasks() {
        synchronized ("PreCatchTask") {
            ArrayList<IFPreCatchTask> tsk = new ArrayList();
            Set<String> keys = preCatchTasks.keySet();

            String[] names = keys.toArray(new String[keys.size()]);

            String name = null;
            for (int i = 0; i < names.length; ++i) {
                name = names[i];
                tsk.add(preCatchTasks.get(name));
            }
            preCatchTasks.clear();
            SharedPreferences.Editor edit = context.getSharedPreferences(preCatchPrefsName, 0).edit();
            edit.clear();
            edit.commit();
            return tsk;
        }
    }

    /**
     * Reads the URL at curindex without advancing it, so repeated calls return the same entry;
     * code carries the index. Returns null while the count is 0. If curindex has moved past the
     * last key, the text is the empty default.
     */
    final CodeMessage loadNextTask() {
        synchronized ("TaskCatch") {
            SharedPreferences prefs = context.getSharedPreferences(taskPrefsName, 0);
            if (prefs.getInt("count", 0) > 0) {
                int index = prefs.getInt("curindex", 0);
                String url = prefs.getString(String.format("key%d", index), "");
                CodeMessage task = new CodeMessage();
                task.code = index;
                task.text = url;
                return task;
            } else {
                return null;
            }
        }
    }

    /**
     * Count minus curindex: with 5 saved and curindex 2, three remain.
     */
    final int getRemainingCount() {
        synchronized ("TaskCatch") {
            SharedPreferences prefs = context.getSharedPreferences(taskPrefsName, 0);
            return prefs.getInt("count", 0) - prefs.getInt("curindex", 0);
        }
    }
}
