/*
 * One-shot binding callback. Once the service binds, it passes the stored model's app id, its
 * message id and the extra text to the binder's sendMessage, then unbinds. The unbind runs in
 * finally, so the binding is released even when the cast or the send throws. Failures are logged
 * and dropped.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.tortemex.ipush.client.model.MsgModel;
import com.tortemex.ipush.client.service.EventService;

/**
 * 消息反馈。
 * 
 */
public final class MsgFeedbackConnection implements ServiceConnection {
	private PushServiceBinder binder;
	final EventService service;
	final MsgModel model;
	final String extra;
	final Context context;

	/**
	 * All values are captured here because they are only used later, when the binding callback
	 * fires.
	 */
	public MsgFeedbackConnection(EventService service, MsgModel model, String extra, Context context) {
		this.service = service;
		this.model = model;
		this.extra = extra;
		this.context = context;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder ibinder) {
		try {
			this.binder = (PushServiceBinder) ibinder;
			this.binder.sendMessage(this.model.getAppId(), this.model.getMsgId(), this.extra);
		} catch (Exception e) {
			Log.w("EventService", "ErrMsg : " + e.getMessage());
		} finally {
			try {
				this.context.unbindService(this);
			} catch (Exception e) {
				Log.w("EventService", "ErrMsg : " + e.getMessage());
			}
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
