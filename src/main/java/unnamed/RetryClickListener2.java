/*
 * Positive-button handler for RetryUploadCallback's resend dialog: clicking starts a fresh upload
 * of the saved parameters.
 */
package unnamed;

import android.content.DialogInterface;

final class RetryClickListener2 implements DialogInterface.OnClickListener {
	final RetryUploadCallback callback;

	RetryClickListener2(RetryUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.callback.resend();
	}
}
