/*
 * Grows a view's width from 0 to a target by setting its layout params each frame. The underlying
 * ScaleAnimation also scales x from 0 to 1 at the same time.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;

public final class WidthExpandAnimation extends ScaleAnimation {
	View		view;

	public WidthExpandAnimation(View v) {
		super(0.0F, 1.0F, 1.0F, 1.0F);
		view = v;
	}

	private int	startWidth;

	private int	deltaWidth;

	/**
	 * If this is never called, deltaWidth stays 0 and every frame sets the width to 0.
	 */
	public final void setTargetWidth(int width) {
		startWidth = 0;
		deltaWidth = (width - 0);
	}

	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		LayoutParams lp = view.getLayoutParams();
		// Example: target 400 at interpolatedTime 0.25 gives 0 + 400 * 0.25 = 100 px.
		lp.width = (int) (startWidth + deltaWidth * interpolatedTime);
		view.setLayoutParams(lp);
	}
}
