/*
 * Runs after the first flip: calls the callback's a() if a callback is set, then starts a
 * Flip3DAnimation of 90 degrees, or -90 when reverse is true, about the view's center. That
 * animation uses the given depth flag and duration, and fillAfter keeps its final state.
 */
package unnamed;

import android.view.View;

final class FlipEndRunnable implements Runnable {
	private final boolean reverse;

	private OfflineCallback callback;

	private View view;

	private boolean depthEnabled = false;

	private long duration = 200L;

	public FlipEndRunnable(
			boolean reverse,
			OfflineCallback callback, 
			View view,
			boolean depthEnabled, 
			long duration) {
		this.reverse = reverse;
		this.callback = callback;
		this.view = view;
		this.depthEnabled = depthEnabled;
		this.duration = duration;
	}

	@Override
	public final void run() {
		// The center is recomputed here from the view's size at run time.
		float centerX = view.getWidth() / 2.0F;
		float centerY = view.getHeight() / 2.0F;
		if (callback != null) {
			callback.a();
		}
		Flip3DAnimation rotation;
		if (reverse) {
			rotation = new Flip3DAnimation(-90.0F, centerX, centerY,
					depthEnabled);
		} else {
			rotation = new Flip3DAnimation(90.0F, centerX, centerY,
					depthEnabled);
		}

		rotation.setDuration(duration);
		rotation.setFillAfter(true);
		view.startAnimation(rotation);
	}
}
