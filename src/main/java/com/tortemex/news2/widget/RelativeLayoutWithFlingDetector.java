/*
 * A RelativeLayout that offers every touch to a GestureHelper once a fling listener is set. This
 * happens first while intercepting from children and again in its own onTouchEvent. A true result
 * consumes the event; otherwise normal RelativeLayout handling runs.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.GestureHelper;
import unnamed.IntCallback;

public class RelativeLayoutWithFlingDetector extends RelativeLayout {

	private GestureHelper flingDetector;

	public RelativeLayoutWithFlingDetector(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public RelativeLayoutWithFlingDetector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RelativeLayoutWithFlingDetector(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// A true result here takes the gesture away from the children.
		if (flingDetector != null && flingDetector.onTouchEvent(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (flingDetector != null && flingDetector.onTouchEvent(ev)) {
			return true;
		}
		return super.onTouchEvent(ev);
	}

	public void setOnFlingListener(IntCallback listener) {
		// Being long-clickable makes the base onTouchEvent consume the gesture, so later move and
		// up events keep arriving here.
		setLongClickable(true);
		this.flingDetector = GestureHelper.create(listener);
	}
}
