/*
 * Click handler for the cancel choice of the upload-retry dialog; its onClick runs no code.
 */
package unnamed;

import android.content.DialogInterface;

final class CancelClickListener3 implements android.content.DialogInterface.OnClickListener {
	final PhotoTextUploadCallback context;

	CancelClickListener3(PhotoTextUploadCallback pthis) {
		context = pthis;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
