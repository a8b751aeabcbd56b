package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ViewFlipper;

/**
 * Holds the detail pages' document views and shows one at a time (getCurrentView). While a
 * document is loading, intercept is on and the switcher takes the touches itself, so the page
 * underneath gets none until the load ends.
 */
public class DetailPageSwitcher extends ViewFlipper {

    private boolean intercept = false;

    public DetailPageSwitcher(Context context) {
        super(context);
    }

    public DetailPageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public boolean isIntercept() {
        return intercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return intercept || super.onInterceptTouchEvent(ev);
    }
}
