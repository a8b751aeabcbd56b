/*
 * Button handler that records the current time as the local switch time through
 * LocalChannelManager and then cancels the dialog it was built with.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public final class SwitchTimeClickListener implements View.OnClickListener {
	final Context context;
	final AlertDialog dialog;
	
	public SwitchTimeClickListener(Context context, AlertDialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		LocalChannelManager.setLocalSwitchTime(context, System.currentTimeMillis());
		dialog.cancel();
	}
}
