/*
 * A pager that stops its parent from intercepting touches from ACTION_DOWN onward. It releases
 * that hold when the user swipes right on the first page, so an outer view can take that gesture.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class NewsMasterViewPager extends MyViewPager {

  private float downX;
  private float downY;
  private int touchSlop;

  public static boolean swipeEnabled = true;

  public NewsMasterViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    initTouchSlop();
  }

  public NewsMasterViewPager(Context context) {
    super(context);
    initTouchSlop();
  }

  private void initTouchSlop() {
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    float moveX = ev.getX();
    float moveY = ev.getY();
    switch (ev.getAction()) {
    case MotionEvent.ACTION_DOWN:
      downX = moveX;
      downY = moveY;
      // 通知其父控件，现在进行的是本控件的操作，不允许拦截
      getParent().requestDisallowInterceptTouchEvent(true);
      break;
    case MotionEvent.ACTION_MOVE:
      float diffX = Math.abs(moveX - downX);
      float diffY = Math.abs(moveY - downY);
      // A right swipe means the finger moved right by more than the touch slop, and moved more
      // horizontally than vertically.
      if (downX < moveX && diffX > touchSlop && diffX > diffY) {
        if (getCurrentItem() == 0) {
          getParent().requestDisallowInterceptTouchEvent(false);
        }
      }
      break;
    default:
      // 通知其父控件，现在进行的是本控件的操作，允许拦截
      getParent().requestDisallowInterceptTouchEvent(false);
      break;
    }
    boolean ret = false;
    // Any exception from the base interception is dropped, and the event counts as not
    // intercepted.
    try {
      ret = super.onInterceptTouchEvent(ev);
    } catch (Exception e) {
    }
    return ret;
  }
}
