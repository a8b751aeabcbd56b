/*
 * Installs the CrashHandler singleton, initialised with the application context, as the default
 * uncaught-exception handler for every thread in the process.
 */
package unnamed;

import android.content.Context;

final class CrashHandlerInitTask implements Runnable {
    private final Context context;

    CrashHandlerInitTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        CrashHandler catchHandler = CrashHandler.getInstance();
        catchHandler.init(this.context.getApplicationContext());
        Thread.setDefaultUncaughtExceptionHandler(catchHandler);
    }
}
