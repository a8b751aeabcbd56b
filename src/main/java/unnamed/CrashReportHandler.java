/*
 * Catches uncaught exceptions and asks the app's own crash-log service to send a report carrying
 * the throwable. It then passes the exception on to the default uncaught handler.
 */
package unnamed;

import android.content.Intent;

import com.tortemex.news2.IfengNewsApp;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    final IfengNewsApp app;

    public CrashReportHandler(final IfengNewsApp app) {
        super();
        this.app = app;
    }

    @Override
    public final void uncaughtException(final Thread t, final Throwable ex) {
        // If building the intent or starting the service throws, the catch swallows it and the
        // default handler is not reached.
        try {
            final Intent intent = new Intent("com.tortemex.intent.SEND_CRASH_LOG");
            intent.putExtra("type", "crash");
            intent.putExtra("exception", ex);
            intent.setPackage(this.app.getPackageName());
            this.app.startService(intent);
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(t, ex);
        }
        catch (Exception ignored) {
        }
    }
}
