/*
 * Positive-button handler for the comment-resend dialog: clicking adds the failed request back to
 * the application's shared request queue, leaving the retry counter alone.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.IfengNewsApp;

final class ReplayRetryClickListener implements DialogInterface.OnClickListener {
	final ReplayUploadCallback owner;
	final DataRequest task;

	ReplayRetryClickListener(ReplayUploadCallback owner, DataRequest task) {
		this.owner = owner;
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		IfengNewsApp.getRequestQueue().add(task);
	}
}
