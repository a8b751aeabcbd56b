package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid that does not scroll by itself: it is as tall as all its rows, for use inside lists and
 * scroll views.
 */
public class IfengGridView extends GridView {

    public IfengGridView(Context context) {
        super(context);
    }

    public IfengGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IfengGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
