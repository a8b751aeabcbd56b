/*
 * A FutureTask over a Callable, so that RejectedLogHandler can cancel it as one.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class LogFutureTask extends FutureTask<Void>
{
    LogFutureTask(final Callable callable)
    {
        super(callable);
    }
}
