/*
 * A TextView whose isFocused returns its own flag instead of real focus, which lets TextView's
 * focus-driven marquee run without focus. setEllipsize sets the flag whenever the current mode is
 * already MARQUEE; detaching switches to END and clears it.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯的TextView
 */
public class MarqueeTextView extends TextView {
	private boolean focused;

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return focused;
	}

	@Override
	protected void onDetachedFromWindow() {
		if (getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
			// This call sets focused to true because the old mode is MARQUEE, so the reset below
			// must come after it.
			setEllipsize(TextUtils.TruncateAt.END);
		}
		focused = false;

		super.onDetachedFromWindow();
	}

	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		// The old mode is read before super changes it, so the first switch to MARQUEE leaves the
		// flag false.
		if (getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
			focused = true;
		}
		super.setEllipsize(where);
	}

}
