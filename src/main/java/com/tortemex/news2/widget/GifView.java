/*
 * An image view that starts its background animation whenever it is drawn while visible, and stops
 * it when it is hidden or detached from the window. The background is cast to AnimationDrawable,
 * so it must be one whenever it is set.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class GifView extends ImageView {
	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void stopAnimation() {
		if (this.getBackground() != null) {
			((AnimationDrawable) this.getBackground()).stop();
		}
	}

	public final void refreshAnimation() {
		if (this.getVisibility() != View.VISIBLE) {
			stopAnimation();
		} else if (this.getBackground() != null) {
			((AnimationDrawable) this.getBackground()).start();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Checked on every draw, so the animation starts again once the view is visible, since
		// setVisibility only ever stops it.
		refreshAnimation();
		super.draw(canvas);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stopping before detach keeps the animation from running while the view is off screen.
		stopAnimation();
		super.onDetachedFromWindow();
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		if (this.getVisibility() != View.VISIBLE) {
			stopAnimation();
		}
	}
}
