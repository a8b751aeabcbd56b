/*
 * Ignores which button was pressed and starts the offline download through handleOfflineAction(1),
 * after the mobile-data prompt.
 */
package unnamed;

import android.content.DialogInterface;

final class OfflineConfirmListener implements DialogInterface.OnClickListener {
	final MainFragment fragment;
	OfflineConfirmListener(MainFragment f) {
		this.fragment = f;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.fragment.handleOfflineAction(1);
	}
}
