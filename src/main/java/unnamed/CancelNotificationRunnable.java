/*
 * Cancels notification id 401, the id CreditCallback posts its credit notification under, when run
 * after CreditCallback's five-second delay.
 */
package unnamed;

import android.app.NotificationManager;

//取消通知
final class CancelNotificationRunnable implements Runnable {
	final NotificationManager notificationManager;
	final CreditCallback owner;

	CancelNotificationRunnable(CreditCallback creditCallback1,NotificationManager notificationManager1) {
		owner = creditCallback1;
		notificationManager = notificationManager1;
	}
	
	@Override
	public final void run() {
		notificationManager.cancel(401);
	}
}
