/*
 * A ListView whose own touch events are first offered to a GestureHelper built from the fling
 * listener. A true result consumes the event; otherwise normal list handling runs. Unlike the
 * layout variants, it does not intercept events from its children.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import unnamed.GestureHelper;
import unnamed.IntCallback;

public class RelativeListWithFlingDetector extends ListView {

  private GestureHelper flingDetector;

  public RelativeListWithFlingDetector(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public RelativeListWithFlingDetector(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RelativeListWithFlingDetector(Context context) {
    super(context);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (flingDetector != null && flingDetector.onTouchEvent(ev)) {
      return true;
    }
    return super.onTouchEvent(ev);
  }

  public void setOnFlingListener(IntCallback listener) {
    // Replaces any earlier helper; until this is called, touches go only to the list.
    this.flingDetector = GestureHelper.create(listener);
  }
}
