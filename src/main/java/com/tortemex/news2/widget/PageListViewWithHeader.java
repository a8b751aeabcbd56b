package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltavia.view.PageListView;
import com.tortemex.news2.R;

import unnamed.DensityUtils;
import unnamed.ForegroundListener;
import unnamed.GestureHelper;
import unnamed.IntCallback;
import unnamed.PagedLoader;
import unnamed.PhotoModeListener;

/**
 * The paging list with pull-to-refresh. Pulled down past the top, the HeaderView grows with the
 * pull; let go past the threshold, it stays open in the refreshing state and the list listener's
 * onRefresh runs once; stopRefresh folds it again. The footer shows the paging state: loading,
 * failed (a tap tries again), or in trigger mode 1 a tap to load the next page.
 */
public class PageListViewWithHeader extends PageListView {

    /** HeaderView states: pulled less than the threshold, refreshing, pulled past it. */
    public static final int STATE_PULL = 3;
    public static final int STATE_REFRESHING = 4;
    public static final int STATE_RELEASE = 5;

    /** The pull moves the header by a third of the finger's way. */
    private static final float PULL_RATIO = 3f;

    protected View footerView;
    private TextView footerText;
    private ProgressBar footerProgress;
    private final HeaderView headerView;
    private final int refreshHeight;

    private String loadingText;
    private String loadingDoneText;
    private String loadingFailText;

    private ForegroundListener listViewListener;
    private PhotoModeListener listProgress;
    private GestureHelper flingHelper;
    private boolean pullRefreshEnabled = true;
    private boolean refreshing;
    /** The header's open height, as last set (the layout may not have caught up yet). */
    private int headerHeight;
    private float lastY = -1;
    private float downY;
    /** Whether the current gesture moved the header. */
    private boolean pulled;
    private boolean titleHidden;

    private View searchBar;
    private int searchBarPosition = -1;
    private boolean showSearchBar;

    public PageListViewWithHeader(Context context) {
        this(context, (PagedLoader<?>) null, 0);
    }

    public PageListViewWithHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerView = new HeaderView(context);
        refreshHeight = DensityUtils.dipToPx(context, 60);
        init(null, null, null);
    }

    public PageListViewWithHeader(Context context, PagedLoader<?> loader) {
        this(context, loader, 0);
    }

    public PageListViewWithHeader(Context context, PagedLoader<?> loader, int prefetch) {
        this(context, loader, prefetch, null, null, null);
    }

    public PageListViewWithHeader(Context context, PagedLoader<?> loader, int prefetch,
            String loadingText, String loadingDoneText, String loadingFailText) {
        super(context, loader, prefetch);
        headerView = new HeaderView(context);
        refreshHeight = DensityUtils.dipToPx(context, 60);
        init(loadingText, loadingDoneText, loadingFailText);
    }

    private void init(String loading, String done, String fail) {
        Context context = getContext();
        loadingText = loading != null ? loading : context.getString(R.string.loading);
        loadingDoneText = done;
        loadingFailText = fail != null ? fail : context.getString(R.string.loading_failure);
        setHeaderHeight(0);
        headerView.setState(STATE_PULL);
        addHeaderView(headerView, null, false);

        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        int pad = DensityUtils.dipToPx(context, 12);
        footer.setPadding(pad, pad, pad, pad);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(footerProgress);
        footerText = new TextView(context);
        footerText.setPadding(pad, 0, 0, 0);
        footer.addView(footerText);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadNextPage();
            }
        });
        footerView = footer;
        showFooterIdle();
        if (pageLoader != null) {
            addFooterView(footerView, null, false);
        }
    }

    /** The paging footer shows once the list has a page loader. */
    @Override
    public void setPageLoader(PagedLoader loader) {
        super.setPageLoader(loader);
        if (loader != null && footerView != null && getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        }
    }

    public void setListViewListener(ForegroundListener listener) {
        listViewListener = listener;
    }

    /** Told to hide (true) the main screen's title as the list is pushed up, or show it (false). */
    public void setListProgress(PhotoModeListener listener) {
        listProgress = listener;
    }

    public void setOnFlingListener(IntCallback callback) {
        flingHelper = callback == null ? null : GestureHelper.createScrollable(callback);
    }

    public void setPullRefreshEnable(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            stopRefresh();
        }
    }

    public final void bindPager(PagedLoader loader) {
        setPageLoader(loader);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setRefreshTime(String time) {
        headerView.updateRefreshTime();
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Opens the header in the refreshing state without telling the listener (the caller loads);
     * false when it is refreshing already.
     */
    public boolean startRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        headerView.setState(STATE_REFRESHING);
        setHeaderHeight(refreshHeight);
        setSelection(0);
        return true;
    }

    public void refresh() {
        startRefresh();
    }

    public void showRefreshing() {
        startRefresh();
    }

    public void beginRefresh() {
        startRefresh();
    }

    public void showRefreshHeader() {
        startRefresh();
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            startRefresh();
        } else {
            stopRefresh();
        }
    }

    /** Folds the header back and ends the refreshing state. */
    public void stopRefresh() {
        refreshing = false;
        headerView.stopProgress();
        headerView.setState(STATE_PULL);
        setHeaderHeight(0);
    }

    public void onRefreshComplete() {
        stopRefresh();
    }

    public void update() {
        stopRefresh();
    }

    public void hideRefreshHeader() {
        stopRefresh();
    }

    /** Ends the refreshing state but leaves the header open, showing the refresh time. */
    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            headerView.stopProgress();
            headerView.setState(STATE_PULL);
        }
    }

    /** The search bar header stays out of sight after a refresh unless show is set. */
    public void setSearchBar(View searchBar, boolean show) {
        this.searchBar = searchBar;
        this.searchBarPosition = getHeaderViewsCount() - 1;
        this.showSearchBar = show;
    }

    public void stopRefreshWithHeader() {
        stopRefresh();
        if (searchBar != null && !showSearchBar) {
            setSelection(searchBarPosition + 1);
        }
    }

    public void destroy() {
        setPageLoader(null);
        listViewListener = null;
        listProgress = null;
        flingHelper = null;
        setOnScrollListener(null);
    }

    public void release() {
        destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (flingHelper != null && flingHelper.onTouchEvent(ev)) {
            return true;
        }
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            lastY = ev.getRawY();
            downY = lastY;
            pulled = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (lastY < 0) {
                lastY = ev.getRawY();
                downY = lastY;
                pulled = false;
            }
            float dy = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            reportScrollDirection(ev.getRawY() - downY);
            if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
                    && (dy > 0 || headerHeight > 0)) {
                pull(dy / PULL_RATIO);
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            lastY = -1;
            if (pullRefreshEnabled && !refreshing && headerHeight > 0 && pulled) {
                pulled = false;
                letGo();
                // the list's own touch handling still ends its gesture
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                return true;
            }
            break;
        default:
            break;
        }
        return super.onTouchEvent(ev);
    }

    /** The header grows (or shrinks) by the pulled distance. */
    final void pull(float distance) {
        int height = Math.max(0, (int) (headerHeight + distance));
        pulled = true;
        setHeaderHeight(height);
        headerView.setState(height >= refreshHeight ? STATE_RELEASE : STATE_PULL);
        headerView.setProgress(Math.min(height, refreshHeight), refreshHeight);
        setSelection(0);
    }

    /** The finger lets go: past the threshold the list refreshes, else the header folds back. */
    final void letGo() {
        if (headerHeight >= refreshHeight && startRefresh()) {
            headerView.startProgress();
            if (listViewListener != null) {
                listViewListener.onRefresh();
            }
        } else if (!refreshing) {
            stopRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        headerHeight = height;
        headerView.setVisibleHeight(height);
    }

    private void reportScrollDirection(float moved) {
        if (listProgress == null || Math.abs(moved) < refreshHeight / 2) {
            return;
        }
        boolean hide = moved < 0;
        if (hide != titleHidden) {
            titleHidden = hide;
            listProgress.onProgressSwitched(hide);
        }
    }

    /** In mode 0 the footer tells the next page is coming; in mode 1 it asks for a tap. */
    private void showFooterIdle() {
        boolean click = triggerMode == TRIGGER_CLICK;
        footerProgress.setVisibility(click ? View.GONE : View.VISIBLE);
        footerText.setText(click ? getContext().getString(R.string.ifeng_search_more_hint_news) : loadingText);
    }

    @Override
    public void setTriggerMode(int mode) {
        super.setTriggerMode(mode);
        if (!pageLoading && footerProgress != null) {
            showFooterIdle();
        }
    }

    @Override
    protected void onPageLoading() {
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText(loadingText);
    }

    @Override
    protected void onPageShown(int page, int pageCount) {
        if (page >= pageCount) {
            onPagesEnded();
        } else {
            if (getFooterViewsCount() == 0) {
                addFooterView(footerView, null, false);
            }
            showFooterIdle();
        }
    }

    @Override
    protected void onPageFailed() {
        footerProgress.setVisibility(View.GONE);
        footerText.setText(loadingFailText);
    }

    @Override
    protected void onPagesEnded() {
        footerProgress.setVisibility(View.GONE);
        if (loadingDoneText != null) {
            footerText.setText(loadingDoneText);
        } else {
            removeFooterView(footerView);
        }
    }
}
