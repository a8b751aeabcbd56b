package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.jaltavia.view.PageListView;

import unnamed.PagedLoader;
import unnamed.VideoListLayoutListener;

/**
 * A video list under a VideoLayer. Its first row is an empty spacer as high as the layer (the
 * anchor), so the rows start below the player; while this is the current list and the layer is
 * scrollable, the layer follows the spacer as the list scrolls. Pages come through the bound
 * pager unless load-more is disabled.
 */
public class VideoList extends PageListView {

    private VideoLayer layer;
    private View anchorView;
    private View spacerView;
    private int anchorHeight;
    private boolean currentList;
    private boolean loadMoreEnabled = true;

    public VideoList(Context context) {
        super(context);
    }

    public VideoList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static int setAnchorHeight(VideoList list, int height) {
        list.anchorHeight = height;
        return height;
    }

    public static View getAnchorView(VideoList list) {
        return list.anchorView;
    }

    public static int getSpacerHeight(VideoList list) {
        return list.anchorHeight;
    }

    public static View getSpacerView(VideoList list) {
        return list.spacerView;
    }

    /**
     * Adds the spacer row and sizes it once the layer has been laid out.
     */
    public final void setLayer(VideoLayer layer) {
        this.layer = layer;
        this.anchorView = layer;
        if (spacerView == null) {
            spacerView = new View(getContext());
            spacerView.setLayoutParams(new AbsListView.LayoutParams(1, 0));
            addHeaderView(spacerView, null, false);
        }
        layer.getViewTreeObserver().addOnGlobalLayoutListener(new VideoListLayoutListener(this));
    }

    /**
     * True once the spacer has the layer's height, so rows can be placed below the layer.
     */
    public final boolean isReady() {
        return anchorHeight > 0;
    }

    public final void setCurrentList(boolean current) {
        this.currentList = current;
    }

    public final boolean isCurrentList() {
        return currentList;
    }

    public final void disableLoadMore() {
        loadMoreEnabled = false;
        setPageLoader(null);
    }

    /**
     * Binds the pager and asks it for the first page.
     */
    public final void bindPager(PagedLoader loader) {
        if (!loadMoreEnabled) {
            return;
        }
        setPageLoader(loader);
        loadNextPage();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (layer == null || !currentList || !layer.isScrollable() || getVisibility() != View.VISIBLE) {
            return;
        }
        if (firstVisibleItem == 0 && getChildCount() > 0) {
            layer.setLayerOffset(getChildAt(0).getTop());
        } else {
            layer.setLayerOffset(-layer.getMeasuredHeight());
        }
    }
}
