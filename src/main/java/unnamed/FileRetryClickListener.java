/*
 * Positive-button handler for the file-resend dialog: it moves the retry-map entries for the
 * handler's remaining keys into the pending map and executes the upload again.
 */
package unnamed;

import android.content.DialogInterface;

import com.tortemex.news2.util.UploadManager;

final class FileRetryClickListener implements DialogInterface.OnClickListener {
	final FileRetryFailureHandler owner;

	FileRetryClickListener(FileRetryFailureHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The iterator belongs to the handler and is consumed here, so a later click finds it
		// exhausted.
		while (owner.keys.hasNext()) {
			String key = (String) owner.keys.next();
			owner.context.retryMap.get(key).setRetryCount(0);
			owner.pending.put(key, owner.context.retryMap.get(key));
		}
		// After the copy the entries live only in the pending map.
		owner.context.retryMap.clear();
		UploadManager.executeTask(owner.pending, owner.context.sid, null, null, owner.context);
	}
}
