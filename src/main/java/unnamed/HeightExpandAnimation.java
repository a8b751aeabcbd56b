/*
 * Animates a view's height by rewriting its layout params on each frame. The identity scale passed
 * to ScaleAnimation leaves drawing unscaled, so only the layout height changes. setHeightRange
 * must be called first, otherwise both fields are 0 and the height is set to 0.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

public final class HeightExpandAnimation extends ScaleAnimation {
	View view;

	public HeightExpandAnimation(View view) {
		super(1.0f, 1.0f, 1.0f, 1.0f);
		this.view = view;
	}

	private int startHeight;
	private int deltaHeight;

	public final void setHeightRange(int startHeight, int endHeight) {
		this.startHeight = startHeight;
		this.deltaHeight = endHeight - startHeight;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// Example: range 100 to 300 at interpolatedTime 0.5 gives 100 + 200 * 0.5 = 200 px.
		lp.height = (int)(startHeight + deltaHeight * interpolatedTime);
		view.setLayoutParams(lp);
	}
}
