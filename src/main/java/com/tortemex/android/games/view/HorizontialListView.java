package com.tortemex.android.games.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

import unnamed.LayoutRunnable;
import unnamed.ListDataObserver;
import unnamed.ListGestureListener;

/**
 * A list that lays its items out left to right and scrolls sideways (the screenshots of a game's
 * detail page). Only the items in view are attached; views that scroll out are kept for reuse.
 * ListGestureListener moves scrollOffset on a drag and starts a fling; ListDataObserver resets
 * the list when the adapter's data change.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

    public ListAdapter adapter;
    /** Where the list is to scroll to, in pixels from the first item's left edge. */
    public int scrollOffset;

    private int leftViewIndex = -1;
    private int rightViewIndex = 0;
    private int currentX;
    private int maxX = Integer.MAX_VALUE;
    private int displayOffset;
    private boolean dataChanged;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final LinkedList<View> recycled = new LinkedList<View>();
    private final ListDataObserver observer = new ListDataObserver(this);
    private OnItemClickListener itemClickListener;
    private OnItemSelectedListener itemSelectedListener;

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new ListGestureListener(this));
    }

    public static void onAdapterChanged(HorizontialListView view) {
        view.dataChanged = true;
    }

    public static void onAdapterInvalidated(HorizontialListView view) {
        view.reset();
    }

    public static OnItemClickListener getItemClickListener(HorizontialListView view) {
        return view.itemClickListener;
    }

    public static OnItemSelectedListener getItemSelectedListener(HorizontialListView view) {
        return view.itemSelectedListener;
    }

    public static int getLeftViewIndex(HorizontialListView view) {
        return view.leftViewIndex;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reset();
    }

    private synchronized void reset() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        scrollOffset = 0;
        maxX = Integer.MAX_VALUE;
        scroller.forceFinished(true);
        removeAllViewsInLayout();
        requestLayout();
    }

    public boolean handleDown() {
        scroller.forceFinished(true);
        return true;
    }

    public boolean handleFling(float velocityX) {
        synchronized (this) {
            scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev) || handled;
    }

    private void addChild(View child, int index) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(child, index, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            int oldX = currentX;
            reset();
            scrollOffset = oldX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        if (scrollOffset <= 0) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        if (scrollOffset >= maxX) {
            scrollOffset = maxX;
            scroller.forceFinished(true);
        }
        int dx = currentX - scrollOffset;

        // drop the views that left the screen
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycled.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycled.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }

        // fill the room on the right, then on the left
        child = getChildAt(getChildCount() - 1);
        int rightEdge = child != null ? child.getRight() : 0;
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View view = adapter.getView(rightViewIndex, recycled.poll(), this);
            addChild(view, -1);
            rightEdge += view.getMeasuredWidth();
            if (rightViewIndex == adapter.getCount() - 1) {
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightViewIndex++;
        }
        child = getChildAt(0);
        int leftEdge = child != null ? child.getLeft() : 0;
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View view = adapter.getView(leftViewIndex, recycled.poll(), this);
            addChild(view, 0);
            leftEdge -= view.getMeasuredWidth();
            leftViewIndex--;
            displayOffset -= view.getMeasuredWidth();
        }

        // place the attached views
        if (getChildCount() > 0) {
            displayOffset += dx;
            int x = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                int width = view.getMeasuredWidth();
                view.layout(x, 0, x + width, view.getMeasuredHeight());
                x += width;
            }
        }
        currentX = scrollOffset;
        if (!scroller.isFinished()) {
            post(new LayoutRunnable(this));
        }
    }
}
