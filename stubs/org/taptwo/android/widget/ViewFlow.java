// Stand-in for the ViewFlow widget library (org.taptwo.android.widget): a horizontal pager of an adapter's views.
package org.taptwo.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

import unnamed.OnPageSwitchListener;
import unnamed.ViewSwitchToListener;

/**
 * Shows the adapter's view for the current position, full size; a horizontal swipe moves to the
 * next or previous position. The switch-to listener hears the new position before its view is
 * shown, the switch listener after.
 */
public class ViewFlow extends AdapterView<Adapter> {

    private Adapter adapter;
    private int current;
    private View currentView;
    private boolean parentType;
    private float downX;
    private final int touchSlop;
    private OnPageSwitchListener switchListener;
    private ViewSwitchToListener switchToListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            show(current);
        }

        @Override
        public void onInvalidated() {
            show(current);
        }
    };

    public ViewFlow(Context context) {
        this(context, (AttributeSet) null);
    }

    public ViewFlow(Context context, int sideBuffer) {
        this(context, (AttributeSet) null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Set when the flow sits in a scrolling parent, which must then leave its swipes to it. */
    public void setParentType(boolean parentType) {
        this.parentType = parentType;
    }

    public void setOnViewSwitchListener(OnPageSwitchListener listener) {
        switchListener = listener;
    }

    public void setOnViewSwitchToListener(ViewSwitchToListener listener) {
        switchToListener = listener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        setAdapter(adapter, 0);
    }

    public void setAdapter(Adapter adapter, int position) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        setSelection(position);
    }

    @Override
    public int getSelectedItemPosition() {
        return current;
    }

    @Override
    public View getSelectedView() {
        return currentView;
    }

    @Override
    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            show(0);
            return;
        }
        position = Math.max(0, Math.min(position, adapter.getCount() - 1));
        if (switchToListener != null) {
            switchToListener.onSwitchTo(position);
        }
        show(position);
        if (switchListener != null && currentView != null) {
            switchListener.onPageSwitched(currentView, position);
        }
    }

    private void show(int position) {
        removeAllViewsInLayout();
        currentView = null;
        current = position;
        if (adapter != null && position < adapter.getCount()) {
            currentView = adapter.getView(position, null, this);
            LayoutParams params = currentView.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(currentView, 0, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (currentView != null) {
            currentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (currentView != null) {
            currentView.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            return true;
        case MotionEvent.ACTION_MOVE:
            if (parentType && Math.abs(event.getX() - downX) > touchSlop && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        case MotionEvent.ACTION_UP:
            float dx = event.getX() - downX;
            if (adapter != null && Math.abs(dx) > Math.max(touchSlop, getWidth() / 4)) {
                int next = dx < 0 ? current + 1 : current - 1;
                if (next >= 0 && next < adapter.getCount()) {
                    setSelection(next);
                }
            }
            return true;
        default:
            return super.onTouchEvent(event);
        }
    }
}
