/*
 * Handler that drives a fragment's offline-download progress by message code. Code 301 updates the
 * progress bar and the notification with id 300, then reposts itself every 600 ms. Code 401
 * cancels that notification. Codes 201 and 101 end the loop and post a notification with id 200 or
 * 100; 101 also swaps the bar for the icon.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ProgressHandler extends Handler {
    final MainFragment host;
    
    ProgressHandler(final MainFragment host) {
        super();
        this.host = host;
    }

    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 301 :
                this.host.offlineProgress.setProgress(this.host.offlineStatus);
                this.host.notification.contentView.setProgressBar(2131296570, 100, this.host.offlineStatus, false);
                this.host.notification.contentView.setTextViewText(2131296821, this.host.notification.tickerText);
                // offlineStatus is treated as a value from 0 to 100: the bar's maximum is 100 and
                // the text appends "%".
                this.host.notification.contentView.setTextViewText(2131296820, String.valueOf(this.host.offlineStatus) + "%");
                this.host.notificationManager.notify(300, this.host.notification);
                // This self-repost keeps the display refreshing. Codes 101 and 201 remove pending
                // 301s from this handler, and 401 removes them from the host's offlineHandler.
                this.sendEmptyMessageDelayed(301, 600L);
                break;
            case 401 :
                this.host.notificationManager.cancel(300);
                this.host.offlineHandler.removeMessages(301);
                break;
            case 201 :
                this.removeMessages(301);
                this.host.notificationManager.cancel(300);
                this.host.showNotification(this.host.activity, 200);
                this.host.notificationManager.notify(200, this.host.notificationBuilder.build());
                break;
            case 101 :
                this.host.offlineProgress.setVisibility(View.GONE);
                this.host.offlineIcon.setVisibility(View.VISIBLE);
                this.removeMessages(301);
                this.host.notificationManager.cancel(300);
                this.host.showNotification(this.host.activity, 100);
                this.host.notificationManager.notify(100, this.host.notificationBuilder.build());
                break;
        }
    }
}
