package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Click handler for the dialog's right button: it calls the optional DialogInterface listener with
 * BUTTON_POSITIVE, then dismisses the dialog whether or not a listener was given.
 */
final class PositiveButtonListener implements View.OnClickListener {
	final DialogInterface.OnClickListener listener;
	final AlertDialog dialog;

	PositiveButtonListener(DialogInterface.OnClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (listener != null) {
			listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		}
		// The dialog is dismissed after the listener returns, so the listener still sees it open.
		dialog.dismiss();
	}
}
