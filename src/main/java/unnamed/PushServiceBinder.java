/*
 * Binder over a PushService. heartBeat drives reconnection from a heartbeat flag kept in
 * preferences, while sendMessage and addTags hand their network work to a new thread on each call.
 * Whenever it drops a connection, it marks the service paused and clears the connection, so the
 * next heartBeat sends a start order.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.util.Log;

import com.tortemex.ipush.client.service.PushService;

public final class PushServiceBinder extends Binder {

	final PushService service;

	private Context context = null;

	public PushServiceBinder(PushService ps, Context context) {
		super();
		service = ps;
		this.context = context;
	}

	/**
	 * 心跳
	 */
	public final void heartBeat() {
		try {
			if (service.state.equals(PushService.State.init) || service.state.equals(PushService.State.paused)) {
				Log.d("PushService", "PushService restarting ... ");
				service.sendOrder("com.tortemex.ipush.client.SERVICE_ORDER_TYPE_START");
			} else if (service.state.equals(PushService.State.running)) {
				// The flag is set to 1 after each heartbeat is sent; if it is still 1, reconnect
				Log.d("PushService", "Send a heartBeat To Server");
				if (PushPreferences.getHeartBeatFlag(context) == 1) {
					service.connection.closeClient();
					service.state = PushService.State.paused;
					service.connection = null;
					service.sendOrder("com.tortemex.ipush.client.SERVICE_ORDER_TYPE_START");
					// Clearing the flag means the beat after the restart sends a heartbeat instead
					// of tearing the new connection down again.
					PushPreferences.setHeartBeatFlag(context, 0);
					return;
				}
				if (service.connection != null) {
					service.connection.sendHeartbeat();
					PushPreferences.setHeartBeatFlag(context, 1);
				}
			}
		} catch (Throwable t) {
			Log.w("PushService", "ErrMsg : " + t.getMessage());
			// The null check stops a second exception when the connection was already cleared.
			if (service.connection != null) {
				service.connection.closeClient();
				service.state = PushService.State.paused;
				service.connection = null;
			}
		}
	}

	public final void sendMessage(String orderId, long deviceToken, String msg) {
		new SendMessageThread(this, orderId, deviceToken, msg).start();
	}

	public final void addTags(String... tags) {
		new AddTagsThread2(this, tags).start();
	}
}
