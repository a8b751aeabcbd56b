/*
 * A TextView that draws its content rotated 40 degrees around a pivot point.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateableTextView extends TextView {

	public RotateableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public RotateableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RotateableTextView(Context context) {
		super(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The pivot takes half the height as x and half the width as y; e.g. a view 200 wide and
		// 100 high pivots at (50, 100).
		canvas.rotate(40, getHeight() / 2, getWidth() / 2);
		super.onDraw(canvas);
	}

}
