/*
 * Builds a two-layer sliding menu from a SlidingMenuAdapter. The adapter's left view is added
 * first, full-size and hidden. A SlidingCenterView is then added on top of it, wrapping the
 * adapter's center view and taking the adapter's shadow and scroll listener. toggle and isOpen
 * only forward to that center view, so setAdapter must have run before they are called.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.SlidingMenuAdapter;

/**
 * 可滑动的Menu
 */
public class SlidingMenu extends RelativeLayout {
	public static boolean slidingEnabled = true;
	private SlidingCenterView centerView;
	private View leftView;

	public SlidingMenu(Context context) {
		super(context);
	}
	
	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void setLeftView(final View leftView) {
		if (leftView != null) {
			final LayoutParams params = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			this.addView(leftView, params);
			// It starts GONE and is added before the center view, so the center view, added later,
			// lies above it in the RelativeLayout.
			leftView.setVisibility(View.GONE);
			this.leftView = leftView;
		}
	}

	public final void toggle() {
		centerView.toggle();
	}

	public final boolean isOpen() {
		return centerView.isOpen();
	}

	public void setAdapter(SlidingMenuAdapter adapter) {
		// The left view is attached before the center view is built, so setLeftView below receives
		// the stored leftView, which may be null.
		setLeftView(adapter.getLeftView());
		final View centerView = adapter.getCenterView();
		Drawable shadow = adapter.getShadowDrawable();

		if (centerView != null) {
			final LayoutParams params = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			this.centerView = new SlidingCenterView(this.getContext());
			this.centerView.setmShadowDrawable(shadow);
			// The shadow width comes from the drawable's minimum width, so the adapter must return
			// a non-null shadow here.
			this.centerView.setShadowWidth(shadow.getMinimumWidth());
			this.addView(this.centerView, params);
			this.centerView.setView(centerView);
			this.centerView.invalidate();
			this.centerView.setLeftView(leftView);
			this.centerView.setOnScrolledListener(adapter.getOnScrolledListener());
		} else {
			throw new RuntimeException("The center view should not be null!");
		}
	}
}
