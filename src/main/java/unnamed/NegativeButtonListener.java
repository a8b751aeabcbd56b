/*
 * Click handler for the dialog's left button: it calls the optional DialogInterface listener with
 * BUTTON_NEGATIVE, then dismisses the dialog whether or not a listener was given.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * DialogHelper attaches this listener to the left button.
 */
final class NegativeButtonListener implements View.OnClickListener {
	final DialogInterface.OnClickListener listener;
	final AlertDialog dialog;

	NegativeButtonListener(DialogInterface.OnClickListener listener, AlertDialog dialog) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (listener != null) {
			listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
		// The dialog is dismissed after the listener returns, so the listener still sees it open.
		dialog.dismiss();
	}
}
