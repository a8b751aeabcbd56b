/*
 * A vertical layout whose content is drawn and hit-tested shifted down by scrollTop pixels. draw
 * translates the canvas by scrollTop. dispatchTouchEvent moves incoming touches up by the same
 * amount before children see them. onTouchEvent moves them back before testing against
 * visibleRect. A vertical move of at least 10 pixels is taken over in onInterceptTouchEvent and
 * then handed to verticalTouchListener when one is set. Subclasses supply getZoomHeight.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import unnamed.ScrollAnimation;
import unnamed.VerticalTouchListener;

public abstract class MiragedLayer extends LinearLayout {

  public void onStateChanged(Boolean isPressed) {
  }

  protected VerticalTouchListener verticalTouchListener;

  /**
   * Area in which onTouchEvent accepts non-drag touches; onLayout sets it to the layout bounds,
   * and each draw extends its bottom by scrollTop.
   */
  private Rect visibleRect = new Rect(0, 0, 0, 0);

  private int scrollTop = 0;

  /**
   * Y of the last ACTION_DOWN seen while intercepting; dragging records whether the gesture has
   * since moved past the 10-pixel threshold.
   */
  private int touchDownY = 0;
  private boolean dragging;

  public MiragedLayer(Context context) {
    this(context, null);
  }

  public MiragedLayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    // A layer with no background from XML gets transparent color 0, so a background drawable is
    // always present.
    if (getBackground() == null) {
      setBackgroundColor(0);
    }
  }

  public final void resetScroll(int top) {
    // A running animation is cancelled and detached first, so it cannot keep moving the offset
    // after the jump, and animateScrollTo can start a new one.
    Animation animation = getAnimation();
    if (animation != null) {
      animation.cancel();
      setAnimation(null);
    }
    setScrollTop(top);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // Children see coordinates shifted up to match the translation in draw; e.g. with scrollTop
    // 100, a touch at y 250 reaches children at y 150.
    event.offsetLocation(0, -scrollTop);
    requestFocus();
    return super.dispatchTouchEvent(event);
  }

  @Override
  public void draw(Canvas canvas) {
    visibleRect.bottom = getMeasuredHeight() + scrollTop;
    canvas.translate(0, scrollTop);
    super.draw(canvas);
  }

  public abstract int getZoomHeight();

  public final void setScrollTop(int top) {
    // Redraws only when the offset actually changes.
    if (top != scrollTop) {
      scrollTop = top;
      invalidate();
    }
  }

  public final void animateScrollTo(int to_top) {
    // Ignored while any animation is attached, so repeated calls do not restart the motion.
    if (getAnimation() == null) {
      startAnimation(new ScrollAnimation(this, scrollTop, to_top));
    }
  }

  public int getScrollTop() {
    return scrollTop;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    boolean ret = false;
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      touchDownY = (int) event.getY();
      dragging = false;
      break;
    case MotionEvent.ACTION_MOVE:
      if (!dragging) {
        // Only vertical distance counts; after this, every move in the gesture is intercepted and
        // goes to onTouchEvent.
        if (Math.abs((int) event.getY() - touchDownY) >= 10) {
          dragging = true;
          ret = true;
        }
      } else {
        ret = true;
      }
      break;
    case MotionEvent.ACTION_UP:
    default:
      break;
    }
    if (!ret) {
      ret = super.onInterceptTouchEvent(event);
    }
    return ret;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    visibleRect.left = l;
    visibleRect.top = t;
    visibleRect.right = r;
    visibleRect.bottom = b;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Adds back the scrollTop subtracted in dispatchTouchEvent, so the visibleRect test uses
    // layout coordinates.
    event.offsetLocation(0, scrollTop);
    // During a drag with a listener set, the listener's result is returned; otherwise the base
    // class handles the touch only inside visibleRect.
    return dragging && verticalTouchListener != null ? verticalTouchListener.handleTouchEvent(event)
        : visibleRect.contains((int) event.getX(), (int) event.getY()) && super.onTouchEvent(event);
  }

  public void setVerticalTouchEventListener(VerticalTouchListener listener) {
    verticalTouchListener = listener;
  }
}
