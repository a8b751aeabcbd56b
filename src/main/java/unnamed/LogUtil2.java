/*
 * Logs debug messages to logcat and also queues each message as a LogCallable on a single
 * background thread. writeFile appends text to a file, creating missing directories and the file
 * first. Class loading first creates the executor, then creates a .nomedia file through
 * StorageUtil.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LogUtil2
{
    private static final ThreadPoolExecutor executor;
    /**
     * With a core size of 0 and an unbounded queue, a thread starts only when tasks are queued and
     * none is running. The pool never grows past one thread, so tasks run one at a time in
     * submission order, and the thread ends after 5 s idle.
     */
    static
    {
        executor = new ThreadPoolExecutor(0, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new PriorityThreadFactory("LogF"),
                new RejectedLogHandler());
    }

    /**
     * This block must come after the executor block, because hideMediaFolder logs through debug
     * during this class's own initialisation and would otherwise find executor still null.
     */
    static
    {
        StorageUtil.hideMediaFolder();
    }

    /**
     * A null message becomes "null". The queued task gets the message as given, while logcat gets
     * it prefixed with "###". Returns the value from Log.d.
     */
    public static int debug(final String tag, String msg)
    {
        if (msg == null)
        {
            msg = "null";
        }
        executor.execute(new LogFutureTask(new LogCallable("D", tag, msg)));

        return Log.d(tag, "###" + msg);
    }

    /**
     * The message is copied in 1024-character chunks, and success means every character was
     * written. For example, 2500 characters go as 1024, 1024 and 452, so count is 2500 and the
     * result is true. If the file still can't be created, nothing is written and a non-empty
     * message returns false.
     */
    static boolean writeFile(final File file, final String msg)
    {
        boolean success = false;
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try
        {
            if (!file.exists())
            {
                final File dir = file.getParentFile();
                if (!dir.exists())
                {
                    dir.mkdirs();
                }
                if (!file.exists())
                {
                    try
                    {
                        file.createNewFile();
                    }
                    catch (final IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }

            int count = 0;
            if (file.exists())
            {
                reader = new BufferedReader(new StringReader(msg));
                writer = new BufferedWriter(new FileWriter(file, true));

                final char[] buffer = new char[1024];
                int len = 0;
                while ((len = reader.read(buffer, 0, buffer.length)) != -1)
                {
                    writer.write(buffer, 0, len);
                    count += len;
                }
                writer.flush();
            }
            success = (msg.length() == count);
        }
        catch (final IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Writer and reader are closed separately from the write. A failure while closing is
            // only printed and does not change the result.
            try
            {
                if (writer != null)
                {
                    writer.close();
                }

                if (reader != null)
                {
                    reader.close();
                }
            }
            catch (final IOException e)
            {
                e.printStackTrace();
            }
        }
        return success;
    }
}
