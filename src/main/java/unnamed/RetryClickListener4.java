/*
 * Retry button handler for the upload failure dialog; a click starts a new upload on the owning
 * PhotoTextUploadCallback, whose retry count was reset when the dialog opened.
 */
package unnamed;

import android.content.DialogInterface;

final class RetryClickListener4 implements android.content.DialogInterface.OnClickListener {
	final PhotoTextUploadCallback owner;

	RetryClickListener4(PhotoTextUploadCallback photoTextUpoadTaskBean) {
		owner = photoTextUpoadTaskBean;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.startUpload();
	}
}
