/*
 * A RelativeLayout whose touch input can be switched off. While the flag set through setTouchable
 * is true, every touch event is reported as handled, and none reaches the layout or its children.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchEventInterceptRelativeLayout extends RelativeLayout {
	private boolean touchable;
	
	public TouchEventInterceptRelativeLayout(Context context) {
		super(context);
	}

	public TouchEventInterceptRelativeLayout(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TouchEventInterceptRelativeLayout(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(touchable){
		    return true;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	public void setTouchable(boolean touchable){
	    this.touchable = touchable;
	}
}
