package com.tortemex.news2.photo_text_live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.MiragedLayer;

import unnamed.PagerScrollRunnable;
import unnamed.PagerSlideAnimation;
import unnamed.ScrollState;
import unnamed.VerticalTouchListener;

/**
 * Pager whose vertical drags can move a head layer. scrollState.scrollOffset stays between
 * getScrollRange() (head pushed up) and 0 (head fully shown). touchState is 0 while undecided, 2
 * while the head follows the finger, and 4 when the gesture goes to the pages.
 */
public class LiveAndChatViewPager extends ViewPager implements
		VerticalTouchListener {
	// 移动的阈值
	private int threshold = 5;
	// 滑动的状态
	private ScrollState scrollState = new ScrollState(this, (byte) 0);
	// 触摸滑动状态
	private int touchState = 0;
	private boolean forceScroll;// 不管touch事件，强制滑动
	private boolean atTop;// 判断是否在顶部
	private View currentChild;
	private MiragedLayer headLayer;
	private boolean touchable = true;

	public LiveAndChatViewPager(Context context) {
		super(context);
	}

	public LiveAndChatViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 供辅助类访问内部状态
	public static ScrollState getScrollState(LiveAndChatViewPager pager) {
		// These static accessors let helper classes read and change this pager's private state.
		return pager.scrollState;
	}

	public static void applyChildrenPadding(LiveAndChatViewPager pager, int padding) {
		pager.setChildrenPadding(padding);
	}

	public static boolean setForceScroll(LiveAndChatViewPager pager, boolean forceScroll) {
		pager.forceScroll = forceScroll;
		return forceScroll;
	}

	public static boolean isAtTop(LiveAndChatViewPager pager) {
		return pager.atTop;
	}

	public static MiragedLayer getHeadLayer(LiveAndChatViewPager pager) {
		return pager.headLayer;
	}

	public static void requestUpdateScroll(LiveAndChatViewPager pager) {
		pager.updateScroll();
	}
	
	/**
	 * currentChild is set on ACTION_DOWN or in onLayout; while it is null the padding is left as
	 * it is. While the head moves, children keep a top padding of 1 and onDraw shifts the canvas
	 * instead.
	 */
	private void updateScroll() {
		headLayer.setScrollTop(scrollState.scrollOffset);
		invalidate();

		if (currentChild != null && currentChild.getPaddingTop() != 1) {
			setChildrenPadding(1);
		}
	}

	private void setChildrenPadding(int padding) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setPadding(0, padding, 0, 0);
		}
	}

	/**
	 * Handles vertical drags on the head. Returns true only when this call moved the head or
	 * started its settle animation.
	 */
	@Override
	public final boolean handleTouchEvent(MotionEvent event) {// 顶部图片得移动事件
		if (headLayer != null && touchable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_POINTER_DOWN:
				// A new pointer restarts the delta from pointer 0, so the offset does not jump.
				this.scrollState.lastX = event.getX(0);
				this.scrollState.lastY = event.getY(0);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The last remaining pointer becomes the new reference point.
				int depressIndex = event.getPointerCount() - 1;
				this.scrollState.lastX = event.getX(depressIndex);
				this.scrollState.lastY = event.getY(depressIndex);
				break;
			case MotionEvent.ACTION_MOVE:
				this.scrollState.currentX = event.getX(0);
				this.scrollState.currentY = event.getY(0);

				// lastX and lastY both 0 means no reference yet, since ACTION_UP resets them. The
				// first move only records a position and starts head scrolling.
				if (this.scrollState.lastX == 0 && this.scrollState.lastY == 0) {
					this.scrollState.lastX = this.scrollState.currentX;
					this.scrollState.lastY = this.scrollState.currentY;
					touchState = 2;
				} else if (touchState == 2) {
					this.scrollState.scrollOffset += (int) this.scrollState.getDeltaY();// 计算位移
					// Clamp to [getScrollRange(), 0]. With a minimum of -300, -320 becomes -300 and
					// +10 becomes 0.
					if (this.scrollState.scrollOffset <= this.scrollState.getScrollRange()) {
						this.scrollState.scrollOffset = this.scrollState.getScrollRange();
					} else if (this.scrollState.scrollOffset >= 0) {
						this.scrollState.scrollOffset = 0;
					}
					// Collapsed once past halfway. With a minimum of -300, any offset below -150
					// counts as collapsed.
					headLayer.onStateChanged(this.scrollState.scrollOffset < (this.scrollState.getScrollRange() / 2) ? true : false);

					updateScroll();
					// Advance the reference so the next delta counts only new movement.
					this.scrollState.lastX = this.scrollState.currentX;
					this.scrollState.lastY = this.scrollState.currentY;

					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Reset motions.
				this.scrollState.lastX = 0;
				this.scrollState.lastY = 0;

				// Released between the two ends, the head animates to an end. Released at an end,
				// the gesture goes to the pages.
				if (touchState == 2) {
					if (this.scrollState.scrollOffset > this.scrollState.getScrollRange()
							&& this.scrollState.scrollOffset < 0) {
						startHeadAnimation();
						return true;
					} else {
						touchState = 4;
					}
				}
				break;
			}
			return false;
		} else {
			return false;
		}
	}

	// 启动顶部图片的移动动画特效
	public final void startHeadAnimation() {
		// Only an offset exactly at getScrollRange() animates back to 0; any other offset animates
		// to getScrollRange().
		float toValue;
		atTop = (this.scrollState.scrollOffset == this.scrollState.getScrollRange());
		PagerSlideAnimation animation;
		if (atTop) {
			toValue = 0;
		} else {
			toValue = this.scrollState.getScrollRange();
		}
		animation = new PagerSlideAnimation(this,
				this.scrollState.scrollOffset, toValue);
		headLayer.startAnimation(animation);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// store first event coordinates.
		this.scrollState.currentX = ev.getX();
		this.scrollState.currentY = ev.getY();

		if (!touchable) {
			return super.dispatchTouchEvent(ev);
		}

		// Keeps ancestors from intercepting this gesture.
		this.getParent().requestDisallowInterceptTouchEvent(true);

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchState = 0;

			this.scrollState.lastX = ev.getX();
			this.scrollState.lastY = ev.getY();

			// store current active child view.
			currentChild = getChildAt(getCurrentItem());
			break;
		case MotionEvent.ACTION_UP:
			// Because of the padding of child, reset scroll position here.
			if (this.scrollState.scrollOffset == this.scrollState.getScrollRange()
					|| this.scrollState.scrollOffset == 0) {
				setChildrenPadding(this.scrollState.getCurrentScroll());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// forceScroll sends every move to the pages and skips head handling.
			if (forceScroll) {
				touchState = 4;
			}
			if (touchState == 0) {
				// A touch inside the visible head always drives the head.
				if (this.scrollState.currentY <= this.scrollState.getCurrentScroll()) {
					this.touchState = 2;
				} else {
					float xDiff = Math.abs(this.scrollState.currentX
							- this.scrollState.lastX);
					float yDiff = Math.abs(this.scrollState.getDeltaY());// 滑动方向的检测
					//当纵向滑动距离大于阈值 并且大于横向滑动距离时
					if (yDiff > threshold && yDiff > xDiff) {
						// A negative delta moves the head (state 2); a positive one leaves the
						// gesture to the pages (state 4).
						if (this.scrollState.getDeltaY() < 0) {
							this.touchState = 2;
						} else {
							this.touchState = 4;
						}
					}
				}
			}
			break;
		}

		// dispatch touch event to children.
		boolean bool = super.dispatchTouchEvent(ev);
		return bool;
	}

	public View getHeadTopView() {
		return headLayer;
	}

	/**
	 * Children are drawn after onDraw on the same canvas, so this shift applies to them. With a
	 * visible head of 200 and padding 1, they move down by 199.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// move the canvas.
		if (currentChild != null) {
			canvas.translate(0, this.scrollState.getCurrentScroll()
					- currentChild.getPaddingTop());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean bool = false;
		// An IllegalArgumentException from the pager is printed and swallowed, and the event is
		// then not intercepted.
		try {
			if (!touchable) {
				bool = super.onInterceptTouchEvent(ev);
			} else {
				switch (ev.getAction()) {
				case MotionEvent.ACTION_UP:
					// On release, intercept only if the head was being dragged.
					return touchState == 2;
				case MotionEvent.ACTION_MOVE:
					// if quick touch, maybe the motion state is not set. So
					// we must do check in the move case.
					if (touchState == 2) {
						// With the head fully pushed up, the gesture passes to the pages.
						// Otherwise the pager intercepts it so the head keeps moving.
						if (this.scrollState.scrollOffset == this.scrollState.getScrollRange()) {
							touchState = 4;
						} else {
							return true;
						}
					}
				// MOVE falls through to here when it does not return above.
				default:
					bool = super.onInterceptTouchEvent(ev);
					break;
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return bool;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Heights are read only at offset 0, so they are never measured mid-scroll. pager_margin
		// is subtracted from both.
		if (headLayer != null && this.scrollState.scrollOffset == 0) {
			int extraPadding = (int) this.getResources().getDimension(
					R.dimen.pager_margin);

			this.scrollState.minScroll = headLayer.getMeasuredHeight() - extraPadding;
			this.scrollState.zoomHeight = headLayer.getZoomHeight() - extraPadding;

			currentChild = getChildAt(getCurrentItem());
			// Posted so it runs after this layout pass finishes.
			this.post(new PagerScrollRunnable(this));
		}
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		try {
			if (!touchable) {
				// With touch off, touches over the head are consumed without moving it.
				if (this.scrollState.currentY <= this.scrollState.getCurrentScroll()) {
					return true;
				} else {
					return super.onTouchEvent(arg0);
				}
			} else {
				// Head handling comes first; the pager only gets events it did not consume.
				return handleTouchEvent(arg0) || super.onTouchEvent(arg0);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Registers this pager as the layer's vertical touch listener. Until this is called, head
	 * scrolling stays off.
	 */
	public void setHeadTopView(MiragedLayer layer) {
		headLayer = layer;
		headLayer.setVerticalTouchEventListener(this);
	}

	/**
	 * Lays the head and the pages out again, so the head's heights are read anew, and redraws.
	 */
	public void refresh() {
		requestLayout();
		invalidate();
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}
}
