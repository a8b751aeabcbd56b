/*
 * Makes PriorityThreads numbered per factory and named "PriorityThreadFactory-" + prefix + "-" +
 * n, with n counting from 0. For example, the first thread for "LogF" is
 * PriorityThreadFactory-LogF-0. PriorityThread reads namePrefix and priority when it starts.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PriorityThreadFactory implements ThreadFactory
{
    private final AtomicInteger threadNumber;
    final String namePrefix;
    final int priority;

    public PriorityThreadFactory(final String namePrefix)
    {
        threadNumber = new AtomicInteger();

        this.namePrefix = namePrefix;
        priority = Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public final Thread newThread(final Runnable r)
    {
        PriorityThread thread = null;
        thread = new PriorityThread(this, r, (new StringBuilder("PriorityThreadFactory-")).append(namePrefix)
                .append("-").append((threadNumber.getAndIncrement())).toString());
        return thread;
    }
}
