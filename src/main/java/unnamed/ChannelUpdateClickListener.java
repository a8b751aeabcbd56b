/*
 * Button handler that applies a local channel change and tells the UI to update. On click it
 * passes its three stored strings to LocalChannelManager.updateLocalChannel, registers the app's
 * broadcast receiver for the update-channel action, sends that broadcast and cancels the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.tortemex.news2.IfengNewsApp;

public final class ChannelUpdateClickListener implements View.OnClickListener {
	final Context context;
	final String value1, value2, value3;
	final AlertDialog dialog;
	
	public ChannelUpdateClickListener(Context context, String value1,String value2,String value3, AlertDialog dialog) {
		this.context = context;
		this.value1 = value1;
		this.value2 = value2;
		this.value3 = value3;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		LocalChannelManager.updateLocalChannel(context, value1, value2, value3);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action.com.ifeng.news.updatechannelui");
		// The receiver is registered before sendBroadcast so that it can receive this intent. Each
		// click registers it again.
		IfengNewsApp.getInstance().getApplicationContext().registerReceiver(IfengNewsApp.getInstance().getBroadcast(), filter);
		Intent intent1 = new Intent();
		intent1.setAction("action.com.ifeng.news.updatechannelui");
		IfengNewsApp.getInstance().getApplicationContext().sendBroadcast(intent1);
		dialog.cancel();
	}
}
