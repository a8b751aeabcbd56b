/*
 * Negative-button handler for ReplayUploadCallback's resend dialog; it keeps its owner but does
 * nothing on click.
 */
package unnamed;

import android.content.DialogInterface;

final class ReplayCancelClickListener implements DialogInterface.OnClickListener {
	final ReplayUploadCallback owner;

	ReplayCancelClickListener(ReplayUploadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
