package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the statistics records until they are sent. Each record is one line,
 * "time#type#content", e.g. "2014-06-11 10:30:00#page#id=SYLB10$ref=back$type=ch". Records
 * are kept in memory and in a file of the app, so those not sent yet survive a restart. send()
 * posts every waiting record to AppConfig.statisticsUrl on a background thread; records the
 * server did not take stay for the next send. The uid sent is AppConfig.deviceId, which
 * IfengNewsApp sets before it starts the statistics.
 */
public final class StatisticRecorder {

    /** After this many waiting records the recorder sends by itself. */
    private static final int SEND_THRESHOLD = 20;

    private static final List<String> pending = new ArrayList<String>();
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();
    private static File store;

    private StatisticRecorder() {
    }

    /** Loads the records a former run left unsent. */
    public static synchronized void init(Context context) {
        store = new File(context.getFilesDir(), "statistics.log");
        if (store.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(store), "UTF-8"));
                try {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (line.length() > 0 && !pending.contains(line)) {
                            pending.add(line);
                        }
                    }
                } finally {
                    reader.close();
                }
            } catch (IOException e) {
                Log.w("StatisticRecorder", "cannot read " + store + ": " + e);
            }
        }
    }

    public static void record(String type, String content) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                + "#" + type + "#" + (content == null ? "" : content);
        boolean full;
        synchronized (StatisticRecorder.class) {
            pending.add(line);
            save();
            full = pending.size() >= SEND_THRESHOLD;
        }
        if (full) {
            send();
        }
    }

    /** The records waiting to be sent, oldest first. */
    public static synchronized List<String> getPending() {
        return new ArrayList<String>(pending);
    }

    public static void send() {
        synchronized (StatisticRecorder.class) {
            if (pending.isEmpty()) {
                return;
            }
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                // The batch is taken when the send runs, after any earlier send has removed the
                // records it posted, so no record goes out twice.
                final List<String> batch;
                synchronized (StatisticRecorder.class) {
                    if (pending.isEmpty()) {
                        return;
                    }
                    batch = new ArrayList<String>(pending);
                }
                if (post(batch)) {
                    synchronized (StatisticRecorder.class) {
                        pending.removeAll(batch);
                        save();
                    }
                }
            }
        });
    }

    private static boolean post(List<String> batch) {
        HttpURLConnection connection = null;
        try {
            String deviceId = AppConfig.deviceId;
            String body = "uid=" + URLEncoder.encode(deviceId == null ? "" : deviceId, "UTF-8")
                    + "&content=" + URLEncoder.encode(TextUtils.join("\n", batch), "UTF-8");
            connection = (HttpURLConnection) new URL(AppConfig.statisticsUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            Log.w("StatisticRecorder", "statistics not sent: " + e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void save() {
        if (store == null) {
            return;
        }
        try {
            Writer writer = new OutputStreamWriter(new FileOutputStream(store), "UTF-8");
            try {
                for (String line : pending) {
                    writer.write(line);
                    writer.write('\n');
                }
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            Log.w("StatisticRecorder", "cannot write " + store + ": " + e);
        }
    }
}
