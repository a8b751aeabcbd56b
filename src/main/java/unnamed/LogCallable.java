package unnamed;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * One log line appended to the day's file in the log folder (StorageUtil), while the external
 * storage is mounted: "time level/tag: msg".
 */
final class LogCallable implements Callable<Void>
{
    private final String level;
    private final String tag;
    private final String msg;
    private final Date time = new Date();

    LogCallable(final String level, final String tag, final String msg)
    {
        this.level = level;
        this.tag = tag;
        this.msg = msg;
    }

    @Override
    public final Void call()
    {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            final String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(time);
            final File file = new File(StorageUtil.getDir(StorageUtil.logDirName), day + StorageUtil.logSuffix);
            final String stamp = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(time);
            LogUtil2.writeFile(file, stamp + " " + level + "/" + tag + ": " + msg + "\n");
        }
        return null;
    }
}
