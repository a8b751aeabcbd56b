/*
 * Waits for the first flip to end, then posts a FlipEndRunnable to the view with fixed settings:
 * forward direction, depth off and 200 ms. Posting defers the second animation until after this
 * callback returns.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class FlipEndListener implements AnimationListener {
	private final boolean reverse = false;
	private OfflineCallback callback;
	private View view;
	private final boolean depthEnabled = false;
	private final long duration = 200L;

	FlipEndListener(OfflineCallback callback, View view) {
		this.callback = callback;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		view.post(new FlipEndRunnable(reverse, callback, view, depthEnabled, duration));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
