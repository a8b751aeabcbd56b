/*
 * One-shot binding callback that hands the stored tags to the service binder and then unbinds. It
 * checks the binder's class name before the cast, so a binder of another class is only logged and
 * does not fail the cast.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

final class TagsServiceConnection implements ServiceConnection {

	final String[] tags;
	final Context context;

	TagsServiceConnection(String[] tags, Context context) {
		this.tags = tags;
		this.context = context;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		try {
			// The check compares the fully qualified class name as a string, so it must match the
			// package and class exactly.
			if (service.getClass().getName()
					.equals("unnamed.PushServiceBinder")) {
				PushServiceBinder pushServiceBinder = (PushServiceBinder) service;
				pushServiceBinder.addTags(this.tags);
			} else {
				Log.w("iPush", "ibinder-ClassName : "
						+ service.getClass().getName());
			}
			this.context.unbindService(this);
		} catch (Exception e) {
			Log.w("iPush", "setTags : " + e.getMessage());
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
	}
}
