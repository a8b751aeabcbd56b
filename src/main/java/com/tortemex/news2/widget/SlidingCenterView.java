package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import unnamed.OnScrolledListener;

/**
 * The content layer of SlidingMenu. It slides to the right to show the menu (the left view) that
 * lies under it, by a drag or by toggle(), and draws the shadow along the content's left edge.
 * When it comes to rest the listener hears 0 (menu open) or 1 (content shown).
 */
public class SlidingCenterView extends ViewGroup {

    /** How much of the content stays in sight while the menu is open, in dp. */
    private static final int VISIBLE_EDGE_DP = 60;

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private Drawable mShadowDrawable;
    private int shadowWidth;
    private View leftView;
    private OnScrolledListener onScrolledListener;
    private boolean open = false;
    private boolean dragging = false;
    private float downX;
    private float downY;
    private float lastX;

    public SlidingCenterView(Context context) {
        super(context);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setmShadowDrawable(Drawable shadow) {
        this.mShadowDrawable = shadow;
    }

    public void setShadowWidth(int width) {
        this.shadowWidth = width;
    }

    public void setView(View view) {
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLeftView(View leftView) {
        this.leftView = leftView;
    }

    public void setOnScrolledListener(OnScrolledListener listener) {
        this.onScrolledListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void toggle() {
        settle(!open);
    }

    private int getMenuWidth() {
        int edge = (int) (VISIBLE_EDGE_DP * getResources().getDisplayMetrics().density + 0.5f);
        return Math.max(0, getWidth() - edge);
    }

    private void settle(boolean toOpen) {
        open = toOpen;
        int target = toOpen ? -getMenuWidth() : 0;
        showLeftView(toOpen || getScrollX() < 0);
        scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 300);
        invalidate();
        if (getWidth() == 0) {
            scroller.abortAnimation();
            scrollTo(target, 0);
            onSettled();
        }
    }

    private void onSettled() {
        showLeftView(open);
        if (onScrolledListener != null) {
            onScrolledListener.onViewSelected(open ? 0 : 1);
        }
    }

    private void showLeftView(boolean show) {
        if (leftView != null) {
            leftView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void computeScroll() {
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            if (scroller.isFinished()) {
                onSettled();
            } else {
                invalidate();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
        if (open && scroller.isFinished()) {
            scrollTo(-getMenuWidth(), 0);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mShadowDrawable != null && getScrollX() < 0) {
            mShadowDrawable.setBounds(-shadowWidth, 0, 0, getHeight());
            mShadowDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            downX = lastX = ev.getX();
            downY = ev.getY();
            dragging = false;
            // While the menu is open, touches on the content belong to the menu's slide.
            return open && ev.getX() >= -getScrollX();
        case MotionEvent.ACTION_MOVE:
            float dx = ev.getX() - downX;
            float dy = Math.abs(ev.getY() - downY);
            if (Math.abs(dx) > touchSlop && Math.abs(dx) > dy && (open ? dx < 0 : dx > 0)) {
                dragging = true;
                lastX = ev.getX();
                return true;
            }
            return false;
        default:
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            if (open && ev.getX() < -getScrollX()) {
                // Touches on the visible menu area belong to the menu beneath.
                return false;
            }
            downX = lastX = ev.getX();
            downY = ev.getY();
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            return true;
        case MotionEvent.ACTION_MOVE:
            if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                dragging = true;
            }
            if (dragging) {
                int x = getScrollX() - (int) (ev.getX() - lastX);
                x = Math.max(-getMenuWidth(), Math.min(0, x));
                showLeftView(true);
                scrollTo(x, 0);
            }
            lastX = ev.getX();
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            velocityTracker.computeCurrentVelocity(1000);
            float velocity = velocityTracker.getXVelocity();
            velocityTracker.recycle();
            velocityTracker = null;
            if (!dragging) {
                // A tap on the content of an open menu closes it.
                if (open) {
                    settle(false);
                }
            } else if (Math.abs(velocity) > minFlingVelocity) {
                settle(velocity > 0);
            } else {
                settle(-getScrollX() > getMenuWidth() / 2);
            }
            dragging = false;
            return true;
        default:
            return true;
        }
    }
}
