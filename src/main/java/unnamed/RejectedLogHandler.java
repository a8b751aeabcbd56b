package unnamed;

import android.util.Log;

import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Cancels a rejected task when it is a FutureTask and logs it under the tag "LogF". With
 * LogUtil2's unbounded queue, rejection mainly follows a shutdown of the executor.
 */
final class RejectedLogHandler implements RejectedExecutionHandler
{
    @Override
    public final void rejectedExecution(final Runnable r, final ThreadPoolExecutor executor)
    {
        if (r instanceof FutureTask)
        {
            final FutureTask task = (FutureTask) r;
            // cancel(true) marks a task that has not started as cancelled so that it never runs,
            // and interrupts one that is running.
            task.cancel(true);
        }
        Log.d("LogF", (new StringBuilder("mExecutor.rejectedExecution.r = ")).append(r).toString());
    }
}
