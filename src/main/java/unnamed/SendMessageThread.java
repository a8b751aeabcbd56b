/*
 * Sends one feedback over the service connection on its own thread, always with type 1. It does
 * nothing when there is no connection and only logs failures.
 */
package unnamed;

import android.util.Log;

final class SendMessageThread extends Thread {

	final PushServiceBinder outer;

	final String tag;
	final long msgId;
	final String content;
	final int type;

	SendMessageThread(PushServiceBinder serviceBinder, String tag, long msgId, String content) {
		outer = serviceBinder;
		this.tag = tag;
		this.msgId = msgId;
		this.content = content;
		this.type = 1;
	}

	@Override
	public final void run() {
		try {
			if (outer.service.connection != null)
				outer.service.connection.sendFeedback(this.tag, this.msgId, this.content, this.type);
		} catch (Throwable t) {
			Log.w("PushService", "ErrMsg : " + t.getMessage());
		}
	}
}
