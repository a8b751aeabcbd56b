/*
 * Gesture callbacks for HorizontialListView. Down and fling events are passed to the view.
 * Horizontal scroll distance is added to the view's scroll offset, followed by a relayout. A
 * confirmed tap is mapped to the child under the finger and reported to the item click and item
 * selected listeners.
 */
package unnamed;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tortemex.android.games.view.HorizontialListView;

public final class ListGestureListener extends GestureDetector.SimpleOnGestureListener {

    final HorizontialListView listView;

    public ListGestureListener(HorizontialListView view) {
        listView = view;
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return listView.handleDown();
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return listView.handleFling(velocityX);
    }


    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Claiming the gesture stops the parent from intercepting later touch events, so an
        // enclosing scroller does not take over a horizontal drag.
        listView.getParent().requestDisallowInterceptTouchEvent(true);
        // The offset changes under the view lock, which ListDataObserver.onChanged also holds.
        synchronized(listView) {
            listView.scrollOffset += (int)distanceX;
        }

        listView.requestLayout();
        return true;
    }


    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {

        Rect rect = new Rect();

        int right;
        // Only the first child whose bounds contain the tap is reported. Its adapter position is
        // the left view index plus one plus the child index, so with a left index of -1 the first
        // child is position 0.
        for (int index = 0; index < listView.getChildCount(); ++index) {
            View child = listView.getChildAt(index);
            int left = child.getLeft();
            right = child.getRight();
            int top = child.getTop();
            int bottom = child.getBottom();
            rect.set(left, top, right, bottom);
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                if (HorizontialListView.getItemClickListener(listView) != null) {
                    HorizontialListView.getItemClickListener(listView).onItemClick(listView, child, HorizontialListView.getLeftViewIndex(listView) + 1 + index, listView.adapter.getItemId(HorizontialListView.getLeftViewIndex(listView) + 1 + index));
                }

                if (HorizontialListView.getItemSelectedListener(listView) != null) {
                    HorizontialListView.getItemSelectedListener(listView).onItemSelected(listView, child, HorizontialListView.getLeftViewIndex(listView) + 1 + index, listView.adapter.getItemId(HorizontialListView.getLeftViewIndex(listView) + 1 + index));
                }
                break;
            }
        }

        // The tap is consumed even when no child was hit.
        return true;
    }

}
