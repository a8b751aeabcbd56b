package com.jaltavia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import unnamed.DataAppendable;
import unnamed.PageListener;
import unnamed.PagedLoader;

/**
 * A list that loads page after page through a PagedLoader. In trigger mode 0 the next page is
 * asked for as soon as the last row (less the prefetch rows) shows; in mode 1 only through
 * loadNextPage (a tap on a footer, for instance). After a failed page, mode 0 too waits for
 * loadNextPage. Each page the loader reports is handed to the
 * adapter when it is a DataAppendable. A loader bound to the list is asked for its first page
 * at once (FirstPageTask).
 *
 * A PageLoader that sends its request and returns false puts the loader in its end state until
 * the result comes (setResult); so an end report only holds the list back, and the page that
 * comes in decides whether more pages follow.
 */
public class PageListView extends ListView implements PageListener, AbsListView.OnScrollListener {

    public static final int TRIGGER_AUTO = 0;
    public static final int TRIGGER_CLICK = 1;

    protected PagedLoader<?> pageLoader;
    protected int triggerMode = TRIGGER_AUTO;
    /** How many rows before the last one the next page is asked for. */
    protected int prefetch;
    /** A page was asked for and has not come yet. */
    protected boolean pageLoading;
    /** The loader has no further page. */
    protected boolean pageEnded;
    /** The last page asked for did not come: mode 0 waits for loadNextPage (a tap) to ask again. */
    protected boolean pageFailed;

    private OnScrollListener scrollListener;

    public PageListView(Context context) {
        super(context);
        init();
    }

    public PageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PageListView(Context context, PagedLoader<?> loader, int prefetch) {
        super(context);
        this.prefetch = prefetch;
        init();
        setPageLoader(loader);
    }

    private void init() {
        super.setOnScrollListener(this);
    }

    public void setPageLoader(PagedLoader loader) {
        if (pageLoader != null) {
            pageLoader.listeners.remove(this);
        }
        pageLoader = loader;
        pageLoading = false;
        pageEnded = false;
        pageFailed = false;
        if (loader != null && !loader.listeners.contains(this)) {
            loader.listeners.add(this);
        }
        if (loader != null) {
            post(new FirstPageTask(loader));
        }
    }

    /**
     * Asks a newly bound loader that has not been asked for anything yet for its first page, once
     * the code that bound it has finished setting the list up. The list may still be hidden behind
     * a loading view then, so it cannot wait for its rows to show.
     */
    private final class FirstPageTask implements Runnable {
        private final PagedLoader<?> loader;

        FirstPageTask(PagedLoader<?> loader) {
            this.loader = loader;
        }

        @Override
        public void run() {
            if (loader == pageLoader && loader.getStatus() == 0x1 && !pageLoading) {
                pageLoading = true;
                onPageLoading();
                if (!loader.loadNext()) {
                    pageLoading = false;
                }
            }
        }
    }

    public final void setPager(PagedLoader loader) {
        setPageLoader(loader);
    }

    public final void setPageManager(PagedLoader loader) {
        setPageLoader(loader);
    }

    public final PagedLoader<?> getPageLoader() {
        return pageLoader;
    }

    public void setTriggerMode(int mode) {
        triggerMode = mode;
    }

    public final int getTriggerMode() {
        return triggerMode;
    }

    public final boolean isPageLoading() {
        return pageLoading;
    }

    /**
     * Asks the loader for the next page, unless one is on its way or there is none; true when
     * asked.
     */
    public boolean loadNextPage() {
        if (pageLoader == null || pageLoading || pageEnded) {
            return false;
        }
        pageLoading = true;
        pageFailed = false;
        onPageLoading();
        if (!pageLoader.loadNext()) {
            // out of range: nothing was asked for
            pageLoading = false;
            pageEnded = true;
            onPagesEnded();
            return false;
        }
        return true;
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (triggerMode == TRIGGER_AUTO && !pageFailed && visibleItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount - prefetch) {
            loadNextPage();
        }
    }

    @Override
    public void onPageLoaded(int page, int pageCount, Object result) {
        pageLoading = false;
        pageEnded = page >= pageCount;
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof DataAppendable && result != null) {
            ((DataAppendable) adapter).appendData(result);
        }
        onPageShown(page, pageCount);
    }

    @Override
    public void onLoadEnd() {
        // holds the list back; see the class comment
        pageEnded = true;
    }

    @Override
    public void onLoadError() {
        pageLoading = false;
        pageEnded = false;
        pageFailed = true;
        onPageFailed();
    }

    /** A page was asked for. */
    protected void onPageLoading() {
    }

    /** A page came in; more follow while page is below pageCount. */
    protected void onPageShown(int page, int pageCount) {
    }

    /** The page asked for did not come. */
    protected void onPageFailed() {
    }

    /** There is no further page. */
    protected void onPagesEnded() {
    }
}
