package unnamed;

import com.tortemex.news2.widget.IfengAdsLayout;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

/**
 * The gif animation listener for IfengAdsLayout
 *
 */
public final class GifFreezeListener implements AnimationListener {
	final IfengAdsLayout layout;
	final GifDrawable drawable;

	/**
	 * Construct play listener
	 * @param drawable
	 *            Gif drawable
	 */
	public GifFreezeListener(IfengAdsLayout layout, GifDrawable drawable) {
		this.layout = layout;
		this.drawable = drawable;
	}

	/**
	 * When a run of the animation completes, the drawable is seeked to its last frame and then
	 * stopped, so it no longer advances.
	 */
	@Override
	public final void onAnimationCompleted() {
		// Jump to last frame
		final int frameNumbers = drawable.getNumberOfFrames();
		drawable.seekToFrame(frameNumbers - 1);
		// Freeze the whole animation
		drawable.stop();
	}
}
