/*
 * ViewPager that lets one vertical drag either move a UserHeadView or scroll the current page.
 * dispatchTouchEvent stores every touch point in the shared PagerLayoutInfo and sorts each new
 * gesture into touchState 0 (undecided), 2 or 4. onInterceptTouchEvent reads that state to take
 * moves away from the page. handleTouchEvent, reached from onTouchEvent or forwarded by the head,
 * adds the vertical delta to scrollOffset, keeps it between getRange() and 0, and snaps it to one
 * end on release. While the head moves, the pages are shifted in onDraw rather than laid out
 * again.
 */
package com.tortemex.news2.usercenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import unnamed.BackListener;
import unnamed.PagerLayoutInfo;
import unnamed.PagerScrollRunnable2;
import unnamed.PagerSlideAnimation2;
import unnamed.ScrollTopListener;
import unnamed.VerticalTouchListener;
import unnamed.ViewPagerCallback;

/**
 * 我的页面ViewPager
 */
public class UserCenterViewPager extends ViewPager implements VerticalTouchListener {
	
    /** 滚动距离最小阈值 */
    private int touchSlop = 5;
    
    /**
     * Shared drag state: besides scrollOffset, its velocity and lastPosition fields hold the
     * previous touch X and Y, and dragStartX and dragStartY hold the current ones; every delta
     * here is measured between the two.
     */
    private PagerLayoutInfo scrollState = new PagerLayoutInfo(this, (byte) 0);
    
    /** 触摸状态默认状态为0 */
    private int touchState = 0;
    
    /** 头部视图布局状态 */
    private boolean headExpanded;
    
    /** 是否可触摸 */
    private boolean touchable = true;
    
    /** 头部视图控件 */
    private UserHeadView view;
    
    /** 文本内容是否处于顶部 */
    private boolean textTop = true;
    
    /** 滚动到顶部监听 */
    private ScrollTopListener topListener;
    
    private VelocityTracker velocity;
    
    private int maxFlingVelocity;
    
    private int minFlingVelocity;
    
    /**
     * Set from outside through setHeadTouchHandled; while true, every ACTION_MOVE in
     * dispatchTouchEvent forces touchState to 4.
     */
    private boolean headTouchHandled;
    
    /**
     * Page of the current item, captured on ACTION_DOWN and in onLayout; onDraw and
     * updateHeadLayout read its top padding and assume it has been set.
     */
    private View mCurrentView;
    
    private BackListener backListener;
    
    /**
     * Copy of the latest ACTION_DOWN, kept so ACTION_UP can compare start and end positions; the
     * previous copy is recycled when a new one is taken.
     */
    private MotionEvent downEvent;
    
    public UserCenterViewPager(final Context context) {
		super(context);
		init(context);
	}

	public UserCenterViewPager(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * Installs ViewPagerCallback as the default top listener, which setTopListener can replace. It
	 * also reads the platform's scaled fling limits: the maximum caps computed velocity, and the
	 * minimum gates the horizontal check on release.
	 */
	private void init(final Context c) {
		topListener = new ViewPagerCallback(this);
		ViewConfiguration configuration = ViewConfiguration.get(c);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
	}

    // 以下静态方法供外部辅助类访问私有状态
    public static PagerLayoutInfo getScrollState(final UserCenterViewPager pager) {
        return pager.scrollState;
    }

    public static void applyChildrenPadding(final UserCenterViewPager pager, final int height) {
        pager.setChildrenPadding(height);
    }

    public static boolean setTextTop(final UserCenterViewPager pager, final boolean isTop) {
        pager.textTop = isTop;
        return isTop;
    }

    public static boolean isHeadExpanded(final UserCenterViewPager pager) {
        return pager.headExpanded;
    }

    public static boolean setHeadTouchHandled(final UserCenterViewPager pager, final boolean handled) {
        pager.headTouchHandled = handled;
        return handled;
    }

    public static UserHeadView getHeadView(final UserCenterViewPager pager) {
        return pager.view;
    }

    public static void refreshHeadLayout(final UserCenterViewPager pager) {
        pager.updateHeadLayout();
    }
	
	/**
     * 头部视图平滑移动
     */
    private void animateHeadTo(final boolean expended) {
        // headExpanded records the target end before the animation starts. PagerSlideAnimation2
        // runs on the head from the current scrollOffset to 0 for true, or to getRange() for
        // false.
        headExpanded = expended;
        float point = expended ? 0f : scrollState.getRange();
        view.startAnimation(new PagerSlideAnimation2(UserCenterViewPager.this,
        		scrollState.scrollOffset, point));
    }

    /**
     * 更新头部视图位置
     */
    private void updateHeadLayout() {
        // Text is hidden only when scrollOffset sits exactly at getRange(); any other offset shows
        // it fully.
        view.setScrollTop(scrollState.scrollOffset);

        if (scrollState.getRange() - scrollState.scrollOffset == 0) {
            view.setTextAlpha(0);
        } else {
            view.setTextAlpha(255);
        }
        // During a drag the pages' top padding drops to 1 and onDraw shifts them by getPosition()
        // − 1 instead, so following the head needs only a redraw, not a relayout. The loop runs
        // only while the current page's padding is not yet 1, which is the first update of a drag.
        invalidate();
        if (mCurrentView.getPaddingTop() != 1) {
        	for (int i = 0; i < getChildCount(); i++) {
        		View child = getChildAt(i);
        		child.setPadding(0, 1, 0, 0);
			}
        }
    }

    /**
     * 修改子View的padding值
     * @param height 头部视图位置
     */
    private void setChildrenPadding(final int height) {
    	for (int i = 0; i < getChildCount(); i++) {
    		View child = getChildAt(i);
			child.setPadding(0, height, 0, 0);
		}
    }

	@Override
	public final boolean handleTouchEvent(MotionEvent event) {
		// Without a head view, or while touch is disabled, the event is consumed and nothing
		// moves.
		if (null != view && touchable) {
            if(velocity == null) {
            	velocity = VelocityTracker.obtain();
            }
            velocity.addMovement(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                	// Zeroing the stored point marks it as unset, so the next ACTION_MOVE only
                	// reseeds it instead of applying a delta left over from this gesture.
                	scrollState.velocity = 0.0f;
                    scrollState.lastPosition = 0.0f;
                    VelocityTracker velocityTracker = velocity;
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    
                    if(Math.abs(vx) > minFlingVelocity) {
                    	MotionEvent e = downEvent;
                    	if(e != null && (getCurrentItem() == 1) &&
                    			(e.getX() - event.getX() > 100.0f) &&
                        		(Math.abs(e.getY() - event.getY()) < 100.0f) && (vx < -1000.0f) 
                        		&& Math.abs(vy) < 1600.0f) {
                    		if(backListener != null) {
                    		}
                    	}
                    }
                    
                    // Recycled and cleared so that the next event obtains a fresh tracker.
                    velocity.recycle();
                    velocity = null;
                	
                    // Release snaps a head left part way: in mode 2 toward getRange() with
                    // headExpanded false, otherwise toward 0 with headExpanded true. An offset
                    // already at either end is left as it is, and mode 2 becomes 4. Returning true
                    // keeps ViewPager from also handling this release.
                    if (touchState == 2) {
                        if ((scrollState.scrollOffset > scrollState.getRange()) && (scrollState.scrollOffset < 0)) {
                            animateHeadTo(false);
                            return true;
                        }

                        touchState = 4;
                    } else if ((scrollState.scrollOffset > scrollState.getRange()) && (scrollState.scrollOffset < 0)) {
                        animateHeadTo(true);
                        return true;
                    }
                    break;
                    
                case MotionEvent.ACTION_MOVE:
                    scrollState.dragStartX = event.getX(0);
                    scrollState.dragStartY = event.getY(0);
                    // With no stored point, this move only seeds it and enters mode 2, so the
                    // first move after a reset never makes the head jump.
                    if (scrollState.lastPosition == 0 && scrollState.velocity == 0) {
                        scrollState.velocity = scrollState.dragStartX;
                        scrollState.lastPosition = scrollState.dragStartY;
                        touchState = 2;
                    } else if ((touchState == 2) || (touchState == 4)) {
                        // Example: with getRange() at -300 and scrollOffset at -250, a delta of
                        // -80 gives -330, which is clamped to -300; a delta of +400 from there
                        // gives 100, which is clamped to 0. The (int) cast drops fractions, so a
                        // delta of -2.7 moves the head by only 2.
                        scrollState.scrollOffset += (int) scrollState.getOffsetDelta();

                        if (scrollState.scrollOffset <= scrollState.getRange()) {
                            scrollState.scrollOffset = scrollState.getRange();
                        } else if (scrollState.scrollOffset >= 0) {
                            scrollState.scrollOffset = 0;
                        }

                        // Tells the head whether it is past halfway: with getRange() at -300, the
                        // flag is true for offsets below -150.
                        view.onStateChanged(scrollState.scrollOffset < (scrollState.getRange() / 2));
                        updateHeadLayout();
                        scrollState.velocity = scrollState.dragStartX;
                        scrollState.lastPosition = scrollState.dragStartY;

                        return true;
                    }
                    break;
                    
                case MotionEvent.ACTION_POINTER_DOWN:
                	scrollState.velocity = event.getX(0);
                    scrollState.lastPosition = event.getY(0);
                    break;
                    
                case MotionEvent.ACTION_POINTER_UP:
                	// Reseeds from the highest pointer index, so the delta of the next move starts
                	// from a finger still counted in this event.
                	final int first = event.getPointerCount() - 1;
                    scrollState.velocity = event.getX(first);
                    scrollState.lastPosition = event.getY(first);
                	break;
                    
                default:
                	break;
            }
            return false;
        }
		return true;
	}
	

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        scrollState.dragStartX = ev.getX();
        scrollState.dragStartY = ev.getY();
        if (!touchable) {
        	return super.dispatchTouchEvent(ev);
        }
        // Stops ancestors from intercepting, so a vertical drag stays with this pager and its
        // head.
        getParent().requestDisallowInterceptTouchEvent(true);
        
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchState = 0;

                scrollState.velocity = ev.getX();
                scrollState.lastPosition = ev.getY();
                
                mCurrentView = getChildAt(getCurrentItem());
                if(downEvent != null)
                	downEvent.recycle();
                downEvent = MotionEvent.obtain(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                if (headTouchHandled) {
                    touchState = 4;
                }

                //该部分内容是要将touchState设置为正确的值，便于在onInterceptTouchEvent中进行判断
                if (touchState == 0) {
                    // Below getPosition(), a gesture is decided once vertical travel passes
                    // touchSlop and exceeds horizontal travel: a negative delta gives mode 2 and
                    // any other gives mode 4. At or above getPosition(), the gesture is mode 2 at
                    // once.
                    if (scrollState.dragStartY > scrollState.getPosition()) {
                        PagerLayoutInfo layoutInfo = scrollState;
						float xOffset = Math.abs(layoutInfo.dragStartX - scrollState.velocity);
                        float yOffset = Math.abs(scrollState.getOffsetDelta());

                        if ((yOffset > touchSlop) && (yOffset > xOffset)) {
                            touchState = scrollState.getOffsetDelta() < 0 ? 2 : 4;
                        }
                    } else {
                        touchState = 2;
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                // When the head rests at either end, the pages get their real top padding back
                // from getPosition(), and the onDraw shift becomes zero.
                if (scrollState.scrollOffset == scrollState.getRange() || scrollState.scrollOffset == 0) {
                	setChildrenPadding(scrollState.getPosition());
                }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 获取头部视图
     */
    public View getHeadTopView() {
        return view;
    }
    
    public ScrollTopListener getTopListener() {
		return topListener;
	}

	@Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Translating after super.onDraw moves the pages drawn next by the gap between
        // getPosition() and the current page's top padding.
        canvas.translate(0, scrollState.getPosition() - mCurrentView.getPaddingTop());
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if (!touchable) {
           return super.onInterceptTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Up is taken only in mode 2, so the snap in handleTouchEvent runs.
                return touchState == 2;

            case MotionEvent.ACTION_MOVE:
                if (touchState == 2) {
                    // Mode 2 keeps every move while the head is not at getRange(); once it reaches
                    // getRange(), the gesture becomes mode 4 within the same event.
                    if (scrollState.scrollOffset != scrollState.getRange()) {
                        return true;
                    }

                    touchState = 4;
                }

                if (touchState == 4) {
                	boolean rHeadOff = scrollState.scrollOffset == scrollState.getRange();

                    // In mode 4 the pager takes a move only when the delta is positive, the head
                    // is at getRange() and the page content is at its top; otherwise the page
                    // scrolls.
                    if (scrollState.getOffsetDelta() > 0.0f && textTop && rHeadOff) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        // Head bounds are reread only while scrollOffset is 0, so a layout pass during a drag
        // keeps the old bounds; PagerScrollRunnable2 is posted to run after this pass.
        if ((null != view) && (scrollState.scrollOffset == 0)) {
            scrollState.minOffset = view.getMeasuredHeight();
            scrollState.maxOffset = view.getZoomHeight();
            mCurrentView = getChildAt(getCurrentItem());
            post(new PagerScrollRunnable2(UserCenterViewPager.this));
        }
        super.onLayout(changed, l, t, r, b);
    }
    

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!touchable) {
        	// With touch disabled, only touches below getPosition() reach ViewPager; touches over
        	// the head area are swallowed.
        	if (scrollState.dragStartY > scrollState.getPosition()) {
        		return super.onTouchEvent(event);
        	}
        	return true;
        }
        if (!handleTouchEvent(event)){
            if(!super.onTouchEvent(event)){
                return false;
            }
        }
        return true;
    }

    public void setHeadTopView(final UserHeadView headView) {
        view = headView;
        // Lets the head forward vertical touches to handleTouchEvent; headView must not be
        // null.
        view.setVerticalTouchEventListener(this);
    }
    
    /**
     * Back事件监听
     */
    public void setOnBackListerner(BackListener backListener) {
		this.backListener = backListener;
	}
    
    /**
     * 设置滚动到顶部监听
     */
    public void setTopListener(final ScrollTopListener topListener) {
        this.topListener = topListener;
    }
    
    /**
     * 是否响应触摸
     */
    public void setTouchable(final boolean touchable) {
        this.touchable = touchable;
    }
    
    public void setmIsTop(final boolean isTop) {
        textTop = isTop;
    }
}
