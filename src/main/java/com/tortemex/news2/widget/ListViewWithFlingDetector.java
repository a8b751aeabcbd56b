/*
 * A ListView that tracks finger direction from raw touches and, on every scroll, moves a separate
 * panel view to follow a blank header or to slide out of the way. It registers itself as its own
 * scroll listener and forwards each callback to a listener stored through setOnScrollListener. The
 * scrollbar overrides count each adapter item as 100 units and add the measured height of a
 * WebView whenever it is the first child.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;

import java.io.Serializable;

import unnamed.PanelLayoutListener;

/**
 * 可探测fling事件的mediatorListView
 */
public class ListViewWithFlingDetector extends ListView implements AbsListView.OnScrollListener , Serializable{
	private static final long serialVersionUID = 8397193056354123642L;
	public MiragedLayer mPanelView = null;
	public View emptyView;
	private OnScrollListener mScrollListener;

	private int mMotionY;
	/**
	 * Direction since the last ACTION_DOWN: 0 unknown, 2 finger moving up, 4 finger moving down.
	 */
	private int mVectorUp = 0;
	/**
	 * onScroll leaves the panel alone while this is 0 or less.
	 */
	public int mPanelHeight;
	/**
	 * 当前WebView的测量高度
	 */
	private int mWebViewHeight;

	public ListViewWithFlingDetector(Context context) {
		super(context);
		init();
	}

	public ListViewWithFlingDetector(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ListViewWithFlingDetector(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 添加头部emptyView并监听滚动
	 */
	private void init() {
		emptyView = new View(getContext());
		// The blank header is position 0, so while the list is at its top it is child 0 and its
		// top tells the panel where to sit.
		addHeaderView(emptyView);
		setHeaderDividersEnabled(false);
		// Calls super because the override below only stores the caller's listener.
		super.setOnScrollListener(this);
	}

	@Override
	protected int computeVerticalScrollExtent() {
		int extent = 1;
		if (isSmoothScrollbarEnabled()) {
			// Requires an adapter. For example, with 5 items, a 2000 px WebView and an 800 px
			// list, extent is 500 + 2000 − 100 = 2400, and the result is 800·4000/2400 = 1333.
			extent = getAdapter().getCount() * 100;
			View view = getChildAt(0);
			if (view instanceof WebView) {
				mWebViewHeight = view.getMeasuredHeight();
			}
			// mWebViewHeight keeps its last value once the WebView scrolls off, so the range does
			// not jump.
			extent += mWebViewHeight;
			if(mWebViewHeight != 0){
				// Drops the 100 units the WebView's own item already added, because its real
				// height is counted instead.
				extent -= 100;
			}
		}
		int height = getMeasuredHeight();
		return Math.max(height * (height * 5) / extent, 0);
	}

	@Override
	protected int computeVerticalScrollOffset() {
		float offset = 0.0f;
		final int firstPosition = getFirstVisiblePosition();
		final int childCount = getChildCount();

		if (firstPosition >= 0 && childCount > 0) {
			if (isSmoothScrollbarEnabled()) {
				View view = getChildAt(0);
				if (view instanceof WebView) {
					mWebViewHeight = view.getMeasuredHeight();
					offset = -view.getTop();
				}
				else {
					offset = super.computeVerticalScrollOffset() + mWebViewHeight;
				}
				float range = computeVerticalScrollRange();
				// Stretches the offset by the list height over the range. For example, an offset
				// of 600 with a range of 2400 and a height of 800 gives 800.
				offset += offset / range * getMeasuredHeight();
			}
			return (int) Math.max(offset, 0.0f);
		}
		return 0;
	}

	@Override
	protected int computeVerticalScrollRange() {
		int range = 0;
		if (isSmoothScrollbarEnabled()) {
			range = getAdapter().getCount() * 100;
			View view = getChildAt(0);
			if (view instanceof WebView && view != null) {
				mWebViewHeight = view.getMeasuredHeight();
			}
			range += mWebViewHeight;
			if(mWebViewHeight != 0){
				range -= 100;
			}
		}
		return range;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mVectorUp = 0;
				mMotionY = (int) ev.getY(0);
				break;
			case MotionEvent.ACTION_MOVE:
				int orientation = mVectorUp;
				int y = (int) ev.getY(0);
				int diff = y - mMotionY;
				// Any upward movement marks up, but a downward one needs more than 40 px. The
				// baseline moves only when the direction changes: from 500, a move to 490 sets up,
				// 520 keeps up, and 540 sets down.
				if (diff < 0) {
					mVectorUp = 2;// 手指向上滑动
				} else if (diff > 40) {
					mVectorUp = 4;// 手指向下滑动
				}
				if (orientation != mVectorUp) {
					mMotionY = y;
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public View getPanel() {
		return mPanelView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		View temp = this.getChildAt(0);
		if (temp != null && mPanelHeight > 0) {
			// While the header is visible the panel follows it through resetScroll; otherwise,
			// once a direction is known, the panel animates to −mPanelHeight when the finger moves
			// up and to 0 when it moves down.
			if (temp == emptyView) {
				int newY = emptyView.getTop();
				if (mVectorUp != 4 || mPanelView.getScrollTop() <= newY) {
					// When the panel's scroll top is 0, it tracks the header top only while the
					// finger moves up and the header is above the edge; otherwise it is pinned at
					// 0.
					if (mPanelView.getScrollTop() == 0) {
						if (mVectorUp == 2 && emptyView.getTop() < 0) {
							newY = emptyView.getTop();
						}
						else {
							newY = 0;
						}
					}
					mPanelView.resetScroll(newY);
				}
			}
			else if (mVectorUp != 0) {
				int target = 0;
				if (mVectorUp == 2) {
					target = -mPanelHeight;
				}
				else {
					target = 0;
				}
				mPanelView.animateScrollTo(target);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void setOnScrollListener(OnScrollListener scrollListener) {
		mScrollListener = scrollListener;
	}

	public void setPanel(MiragedLayer panelView) {
		// The same panel is ignored so its global layout listener is not added twice.
		if (mPanelView != panelView) {
			mPanelView = panelView;
			mPanelView.getViewTreeObserver().addOnGlobalLayoutListener(new PanelLayoutListener(this));
		}
	}

}
