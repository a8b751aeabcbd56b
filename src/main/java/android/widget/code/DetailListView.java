/*
 * A list view that puts an empty header view on top, tracks which way the finger drags, and on
 * each scroll moves a panel layer. While the header is showing, the panel follows the header. Once
 * the header scrolls off, the panel animates fully hidden or shown. The scrollbar counts each item
 * as 100 units, except that the height of a WebView child replaces one of them. The view is its
 * own scroll listener and forwards callbacks to an optional listener; onScroll leaves the panel
 * alone until setPanel is called and mPanelHeight is positive.
 */
package android.widget.code;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.tortemex.news2.widget.MiragedLayer;

import java.io.Serializable;

import unnamed.DetailScrollListener;
import unnamed.PanelHeightListener;

public class DetailListView extends ListView implements Serializable, DetailScrollListener {

    private static final long serialVersionUID = 8397193056354123642L;

    private DetailScrollListener mScrollListener;
    
    public MiragedLayer mPanelView = null;

    public View emptyView;
    
    private int mMotionY;
    
    /**
     * The drag direction since ACTION_DOWN: 0 is none, 2 means the finger moved up, and 4 means it
     * moved down by more than 40 pixels.
     */
    private int mVectorUp = 0;
    
    public int mPanelHeight;
    
    /**
     * Stays cached after the WebView scrolls out of view, so the range and offset stay consistent.
     */
    private int mWebViewHeight;

    public DetailListView(Context context) {
        super(context);
        initViews();
    }

    public DetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DetailListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        emptyView = new View(getContext());
        addHeaderView(emptyView);
        setHeaderDividersEnabled(false);
        // Registers this view with the base class so onScroll runs. The overridden
        // setOnScrollListener below only stores the outer listener.
        super.setOnScrollListener(this);
    }

    // FIXME: do not work if the hot view is not the header view
    @Override
    protected int computeVerticalScrollExtent() {
        int extent = 1;
        if (isSmoothScrollbarEnabled()) {
            int count = getAdapter().getCount();
            View child = getChildAt(0);
            if (child instanceof WebView) {
                mWebViewHeight = child.getMeasuredHeight();
            }
            // For example, 10 items and a WebView 1500 pixels tall give 1000 + 1500 - 100 = 2400
            // units.
            extent = count * 100;
            // hot view
            extent += mWebViewHeight;
            if (mWebViewHeight != 0)
                extent -= 100;
        }
        int height = getMeasuredHeight();
        // With a height of 800 and an extent of 2400, this gives 800 * 4000 / 2400 = 1333.
        return Math.max(height * (height * 5) / extent, 0);
    }

    @Override
    protected int computeVerticalScrollOffset() {
        if (!isSmoothScrollbarEnabled())
            return 0;
        int firstVisibleItem = getFirstVisiblePosition();
        int childCount = getChildCount();
        if (firstVisibleItem < 0 || childCount <= 0)
            return 0;
        View child = getChildAt(0);
        float index = 0;
        if (child instanceof WebView) {
            mWebViewHeight = child.getMeasuredHeight();
            index -= child.getTop();
        } else {
            // Past the WebView, the offset is its cached height plus the base offset.
            index += mWebViewHeight + super.computeVerticalScrollOffset();
        }
        // Adds the index scaled by its share of the range. For example, an index of 1200 with a
        // range of 2400 and a height of 800 gives 1200 + 400 = 1600.
        return (int) Math.max(index + index / computeVerticalScrollRange()
                * getMeasuredHeight(), 0);
    }

    @Override
    protected int computeVerticalScrollRange() {
        if (!isSmoothScrollbarEnabled())
            return 0;
        int count = getAdapter().getCount();
        View child = getChildAt(0);
        if (child instanceof WebView) {
            mWebViewHeight = child.getMeasuredHeight();
        }
        int extent = count * 100;
        extent += mWebViewHeight;
        if (mWebViewHeight != 0)
            extent -= 100;
        return extent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN: {
            mMotionY = (int) ev.getY(0);
            mVectorUp = 0;
            break;
        }

        case MotionEvent.ACTION_MOVE: {
            int oldVectorUp = mVectorUp;
            final int y = (int) ev.getY(0);
            int yDiff = y - mMotionY;
            // A negative difference means the finger moved up.
            if (yDiff < 0) {
                mVectorUp = 2;
            } else if (yDiff > 40) {
                mVectorUp = 4;
            }
            // Resets the anchor only on a change of direction, so the 40 pixel threshold is
            // measured from the turning point.
            if (oldVectorUp != mVectorUp) {
                mMotionY = y;
            }
            break;
        }
        }

        return super.dispatchTouchEvent(ev);
    }

    public View getPanel() {
        return mPanelView;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null)
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        View topChild = getChildAt(0);
        if (topChild == null || mPanelHeight <= 0)
            return;
        if (topChild == emptyView) {
            int offset = emptyView.getTop();
            // When moving down, the header top is ignored while the panel is scrolled past it.
            if (mVectorUp == 4 && mPanelView.getScrollTop() > offset) 
                return;
            // With the panel at the top, it follows the header only on an upward drag that has
            // pushed the header partly off screen; otherwise it is pinned at 0.
            if (mPanelView.getScrollTop() == 0) {
                if (mVectorUp == 2 && emptyView.getTop() < 0) {
                    offset = emptyView.getTop();
                } else {
                    offset = 0;
                }
            }
            mPanelView.resetScroll(offset);
        } else {
            if (mVectorUp != 0) {
                // After the header is gone, an upward drag hides the panel by its full height and
                // a downward drag shows it.
                int newOffset = mVectorUp == 2 ? -mPanelHeight : 0;
                mPanelView.animateScrollTo(newOffset);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null)
            mScrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void setOnScrollListener(DetailScrollListener l) {
        mScrollListener = l;
    }

    public void setPanel(MiragedLayer panelView) {
        // Setting the same panel again adds no second layout listener.
        if (mPanelView != panelView) {
            mPanelView = panelView;
            mPanelView.getViewTreeObserver().addOnGlobalLayoutListener(new PanelHeightListener(this));
        }
    }
}
