/*
 * Drives paging through a PageLoader. loadPage and loadNext check a page number against state and
 * pageCount and ask the loader for it. The outcome is reported through setResult, which stores the
 * page, count and content, shows or hides the prev and next views, and notifies every
 * PageListener. The state field holds one of the hex codes below and decides whether more loads
 * are allowed. Once the loader returns false, state becomes an end code and loadPage refuses all
 * later requests.
 */
package unnamed;

import android.view.View;

import java.util.LinkedList;

public class PagedLoader<Content> {

    // Low bit marks a state reached before the first successful load
    private static final int STATE_FLAG = 0x1;
    private static final int STATE_IDLE = 0x1;
    /**
     * Both end codes carry the 0x10 bit, which loadPage tests to refuse further loads; the success
     * 0x100 and error 0x1000 codes lack it.
     */
    private static final int STATE_LOAD_END = 0x10;
    private static final int STATE_LOAD_SCROLL_END = 0x11;
    private static final int STATE_LOAD_SUCCESS = 0x100;
    private static final int STATE_LOAD_ERROR = 0x1000;
    private static final int STATE_LOAD_SCROLL_ERROR = 0x1001;

    public final int startPage;
    protected int currentPage = -1;
    protected int pageCount;

    protected Integer state = 0x1;
    private int pageSize;
    public LinkedList<PageListener> listeners = new LinkedList<PageListener>();

    private Content content;

    private PageCallback listener;

    private PageLoader<Content> pageLoader;

    private View prevView;
    public View nextView;
    private boolean showButtons = true;

    private boolean loopPages = false;

    public PagedLoader(PageLoader<Content> pageLoader, int pageLoadSize) {
        if(pageLoader == null) {
            throw new NullPointerException("PageLoader can not be null!");
        }

        // A page size of zero or less is rejected; pages always begin at 1, and currentPage starts
        // at 0 so the first loadNext asks for page 1.
        if (pageLoadSize <= 0) {
            throw new IllegalArgumentException(String.format("Illegal pageLoadSize %s or startNo %s", pageLoadSize, 1));
        } else {
            this.pageLoader = pageLoader;
            this.pageSize = pageLoadSize;
            this.startPage = 1;
            this.currentPage = 0;
        }
    }

    // The start number is ignored; pages always start at 1.
    public PagedLoader(PageLoader<Content> pageLoader, int pageLoadSize, byte startNo) {
        this(pageLoader, pageLoadSize);
    }

    public final void setResult(int stateCode, int page, int pageCount, Content content) {

        synchronized (this.state) {
            // Any stateCode other than success or error is ignored.
            if (stateCode == STATE_LOAD_SUCCESS) {

                this.currentPage= page;
                this.pageCount= pageCount;
                this.content = content;
                this.state = STATE_LOAD_SUCCESS;

                if (showButtons) {
                    if (prevView != null) {
                        // Prev is hidden on page 1 and next on the last page, e.g. page 5 of 5
                        // hides only next.
                        prevView.setVisibility(page == startPage ? View.INVISIBLE : View.VISIBLE);
                    }

                    if(nextView != null) {
                        nextView.setVisibility(page == pageCount ? View.INVISIBLE : View.VISIBLE);
                    }
                }

                if(!listeners.isEmpty()) {
                    for(PageListener l : listeners) {
                        l.onPageLoaded(page, pageCount, content);
                    }
                }
            } else if (stateCode == STATE_LOAD_ERROR) {

                // An error before any success keeps the low bit (0x1001), so loadPage still
                // accepts pages beyond pageCount; an error after a success gives plain 0x1000.
                this.state = ((this.state & STATE_FLAG) == STATE_FLAG) ? STATE_LOAD_SCROLL_ERROR : STATE_LOAD_ERROR;

                if (!listeners.isEmpty()) {
                    for (PageListener l : listeners) {
                        l.onLoadError();
                    }
                }
            }

        }
    }

    public boolean loadNext() {
        return loadPage(currentPage+1);
    }

    public final boolean loadPage(int page) {
        synchronized (state) {
            if( (state & STATE_LOAD_END) != STATE_LOAD_END ) {
                // Wrapping, when enabled, maps page 0 to pageCount and pageCount+1 to 1, e.g. with
                // 5 pages, 6 becomes 1.
                if(loopPages) {
                    if(page == 0) {
                        page = pageCount;
                    }

                    if(page == pageCount+1) {
                        page = 1;
                    }
                }

                // Before the first success pageCount is not yet known, so the low bit lets any
                // page from 1 upward through. Afterwards the page must lie in 1..pageCount, e.g.
                // page 6 of 5 returns false.
                if( page >= startPage && (page <= pageCount || (state&STATE_FLAG)==STATE_FLAG) ) {

                    // A true from the loader returns at once; page and count are recorded only
                    // when setResult later reports success. A false ends the data: state becomes
                    // 0x11 or 0x10 and listeners get onLoadEnd, yet this still returns true.
                    if (pageLoader.loadPage(page, pageSize)) {
                        return true;
                    } else {
                        state = ((state & STATE_FLAG) == STATE_FLAG) ? STATE_LOAD_SCROLL_END : STATE_LOAD_END;

                        if (!listeners.isEmpty()) {
                            for (PageListener l : listeners) {
                                l.onLoadEnd();
                            }
                        }

                        return true;
                    }
                }
            }

            return false;
        }
    }



    /**
     * Strips the low bit except from idle, so callers see 0x10 for both end codes and 0x1000 for
     * both error codes; idle stays 0x1.
     */
    public final int getStatus() {
        if (state == STATE_IDLE) {
            return state;
        } else if ((state & STATE_FLAG) == STATE_FLAG) {
            return state ^ STATE_FLAG;
        }

        return state;
    }

    /**
     * Only currentPage is reset; state is left as is, so after an end code loadPage still refuses
     * requests.
     */
    public final void reset() {
        currentPage = 0;
    }
}
