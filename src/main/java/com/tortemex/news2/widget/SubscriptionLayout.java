/*
 * A LinearLayout that, when its layout width is FILL_PARENT, measures itself to the parent's
 * measured width minus the parent's left and right padding, keeping the mode of the incoming width
 * spec. Any other layout width uses the incoming spec unchanged.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 给 gridview寬度賦值，切勿删除 用fill
 */
public class SubscriptionLayout extends LinearLayout {
	public SubscriptionLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public SubscriptionLayout(final Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		ViewGroup parent = (ViewGroup) getParent();
		ViewGroup.LayoutParams params = getLayoutParams();

		if (params == null) {
			params = generateDefaultLayoutParams();
		}
		int widthSpec = 0;
		if (params.width == LayoutParams.FILL_PARENT) {
			// Example: a parent measured at 720 px with 16 px of padding on each side gives a spec
			// of 688. The parent must be a ViewGroup that has already been measured.
			widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth() - parent.getPaddingLeft()
					- parent.getPaddingRight(), View.MeasureSpec.getMode(widthMeasureSpec));
		} else {
			widthSpec = widthMeasureSpec;
		}

		super.onMeasure(widthSpec, heightMeasureSpec);
	}
}
