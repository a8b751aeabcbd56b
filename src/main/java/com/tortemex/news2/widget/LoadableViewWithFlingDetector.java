/*
 * Adds fling detection to LoadableViewWrapper by sending each touch to a GestureHelper built from
 * a callback and consuming the touch when that helper reports it handled. Before
 * setOnFlingListener the helper is null, so touches follow the normal path.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.GestureHelper;
import unnamed.IntCallback;

/**
 * 可探测fling手势的LoadableViewWrapper
 */
public class LoadableViewWithFlingDetector extends LoadableViewWrapper {

	private GestureHelper gestureHelper;
	
	public LoadableViewWithFlingDetector(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoadableViewWithFlingDetector(Context context, View view) {
		super(context, view);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return gestureHelper != null && gestureHelper.onTouchEvent(ev) ? true : super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureHelper != null && gestureHelper.onTouchEvent(event) ? true : super.onTouchEvent(event);
	}
	
	public void setOnFlingListener(IntCallback callback) {
		// A wrapped ChannelList receives the same callback as well.
		if (getWrappedView() instanceof ChannelList) {
			((ChannelList) getWrappedView()).setOnFlingListener(callback);
		}
		// Each call replaces the previous helper.
		gestureHelper = GestureHelper.create(callback);
	}
}
