/*
 * A ScrollView that offers touches to a GestureHelper before its own scrolling. This happens both
 * when intercepting from children and in onTouchEvent. setFlingListener builds the helper in its
 * scrollable or plain form, and setOnFlingListener always picks the scrollable form.
 * handleFlingTouch lets outside code feed events to the same helper and returns false when none is
 * set.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.GestureHelper;
import unnamed.IntCallback;

public class ScrollerViewWithFlingDetector extends ScrollView {

    private GestureHelper flingDetector;

    public ScrollerViewWithFlingDetector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollerViewWithFlingDetector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollerViewWithFlingDetector(Context context) {
        super(context);
    }

    public final void setFlingListener(IntCallback cb, boolean scrollable) {
        // Long-clickable makes the base touch handling keep receiving the gesture's later events.
        setLongClickable(true);
        // The flag only chooses between the two GestureHelper factories; any difference in
        // behavior comes from the helper.
        if (scrollable) {
            flingDetector = GestureHelper.createScrollable(cb);
        } else {
            flingDetector = GestureHelper.create(cb);
        }
    }
    
    public final boolean handleFlingTouch(MotionEvent event){
        return flingDetector != null && flingDetector.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Consuming here takes the gesture from the children; otherwise ScrollView's own drag
        // check decides.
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
        setFlingListener(listener, true);
    }
}
