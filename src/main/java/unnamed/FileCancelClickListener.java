/*
 * Negative-button handler for the file-resend dialog: it resets the talk button of the activity
 * held by the handler's upload context.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.photo_text_live.PhotoTextNewActivity;

final class FileCancelClickListener implements DialogInterface.OnClickListener {
	final FileRetryFailureHandler owner;

	FileCancelClickListener(FileRetryFailureHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		PhotoTextNewActivity.getBottomModule(owner.context.activity).resetTalkButton();
	}
}
