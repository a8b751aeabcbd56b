/*
 * One-shot binding callback. Once the service binds, it casts the binder to PushServiceBinder,
 * asks it for a heartbeat and unbinds at once. The unbind sits in finally, so the binding is
 * released even when the cast or the heartbeat throws. Errors are only logged.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.tortemex.ipush.client.service.EventService;

/**
 * 负责绑定EventService
 * 
 */
public final class EventServiceConnection implements ServiceConnection {

	private PushServiceBinder binder;
	final EventService service;
	final Context context;

	public EventServiceConnection(EventService service, Context context) {
		this.service = service;
		this.context = context;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder ibinder) {
		try {
			// A binder of another class makes this cast throw; the catch logs it and finally still
			// unbinds.
			this.binder = (PushServiceBinder) ibinder;
			this.binder.heartBeat();
		} catch (Exception e) {
			Log.w("EventService", "ErrMsg : " + e.getMessage());
		} finally {
			try {
				context.unbindService(this);
			} catch (Exception e) {
				Log.w("EventService", "ErrMsg : " + e.getMessage());
			}
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
