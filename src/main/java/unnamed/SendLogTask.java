/*
 * Timer task that asks the app's own error-log service to send logs. It starts a service with the
 * SEND_ERR_LOG action and the type extra log, restricted to this app's package, and then writes a
 * debug line.
 */
package unnamed;

import android.content.Intent;

import com.tortemex.news2.activity.FeedbackActivity;

import java.util.TimerTask;

public final class SendLogTask extends TimerTask {
    final FeedbackActivity activity;

    public SendLogTask(FeedbackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent("com.tortemex.intent.SEND_ERR_LOG");
        intent.putExtra("type", "log");
        intent.setPackage(this.activity.getPackageName());
        this.activity.startService(intent);
        AppLogger.logDebug("FeedbackActivity", "sendLog Info");
    }
}
