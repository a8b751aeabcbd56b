/*
 * Negative-button handler for RetryUploadCallback's resend dialog; clicking it takes no further
 * action.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener2 implements DialogInterface.OnClickListener {
	final RetryUploadCallback callback;

	CancelClickListener2(RetryUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
