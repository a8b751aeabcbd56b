/*
 * Thread made by PriorityThreadFactory that sets its own priority when it starts. The priority
 * depends on the factory's name prefix, with fixed values for two prefixes and factory.priority
 * for every other.
 */
package unnamed;

import android.os.Process;

final class PriorityThread extends Thread
{
    final PriorityThreadFactory factory;

    PriorityThread(final PriorityThreadFactory paramPriorityThreadFactory, final Runnable r, final String name)
    {
        super(r, name);
        factory = paramPriorityThreadFactory;
    }

    @Override
    public final void run()
    {
        // Process.setThreadPriority changes the thread that calls it, so the call must be made
        // here on the new thread and not in the factory.
        if ("ExecutorSocketRequest".equals(factory.namePrefix))
        {
            Process.setThreadPriority(Process.THREAD_PRIORITY_MORE_FAVORABLE); // -1
        }
        else  if ("ExecutorUpload".equals(factory.namePrefix))
        {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT); // 0
        }
        else
        {
            Process.setThreadPriority(factory.priority);
        }
        super.run();
    }
}
