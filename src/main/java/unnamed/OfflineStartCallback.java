/*
 * Runs after the flip animation to start offline download. It sets the running label, swaps the
 * icon for a progress ring reset to 0 of 100, then calls startOffline.
 */
package unnamed;

import android.view.View;

final class OfflineStartCallback implements OfflineCallback {
	final MainFragment fragment;

	OfflineStartCallback(MainFragment f) {
		this.fragment = f;
	}

	@Override
	public final void a() {
		this.fragment.offlineLabel.setText(2131165520);
		this.fragment.offlineIcon.setVisibility(View.INVISIBLE);
		this.fragment.offlineProgress.setVisibility(View.VISIBLE);
		this.fragment.offlineProgress.setMaxValue(100);
		this.fragment.offlineProgress.setProgress(0);
		this.fragment.startOffline();
	}
}
