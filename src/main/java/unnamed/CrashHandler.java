package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Writes a report of an uncaught exception to the "crash" folder of the app's files, then hands
 * the exception on to the handler that was in place before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;

    private final Thread.UncaughtExceptionHandler previous;
    private Context context;

    private CrashHandler() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        if (context != null) {
            File dir = new File(context.getFilesDir(), "crash");
            if (dir.isDirectory() || dir.mkdirs()) {
                try {
                    PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".log")));
                    try {
                        writer.println(Build.MODEL + " " + Build.VERSION.RELEASE + " " + thread.getName());
                        error.printStackTrace(writer);
                    } finally {
                        writer.close();
                    }
                } catch (IOException e) {
                    Log.w("CrashHandler", "crash report not written: " + e);
                }
            }
        }
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, error);
        }
    }
}
