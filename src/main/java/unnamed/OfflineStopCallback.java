/*
 * Runs after the flip animation to stop offline download. It restores the icon and idle label,
 * hides the progress ring, then calls stopOffline.
 */
package unnamed;

import android.view.View;

final class OfflineStopCallback implements OfflineCallback {
	final MainFragment fragment;
	OfflineStopCallback(MainFragment f) {
		this.fragment = f;
	}

	@Override
	public final void a() {
		this.fragment.offlineIcon.setVisibility(View.VISIBLE);
		this.fragment.offlineProgress.setVisibility(View.INVISIBLE);
		this.fragment.offlineLabel.setText(2131165518);
		this.fragment.stopOffline();
	}
	
}
