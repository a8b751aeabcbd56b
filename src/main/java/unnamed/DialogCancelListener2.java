/*
 * Negative-button handler for the save-image dialog built in SlidePhotoAdapter.onLongClick; it
 * does nothing of its own.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogCancelListener2 implements DialogInterface.OnClickListener {
	final SlidePhotoAdapter adapter;
	
	DialogCancelListener2(SlidePhotoAdapter slidePhotoAdapter) {
		adapter = slidePhotoAdapter;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) {
		// 取消不做任何操作
	}

}
