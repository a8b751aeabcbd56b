/*
 * Pager with no page limit: pageCount is Integer.MAX_VALUE, and loadNext requests the next page
 * only once autoLoad, false after construction, is set true. setState writes a raw state code.
 */
package unnamed;

public final class InfiniteLoader extends PagedLoader {

    public boolean autoLoad = true;

    public InfiniteLoader(PageLoader pageLoader, int pageLoadSize) {
        super(pageLoader, pageLoadSize);

        autoLoad = false;

        pageCount = Integer.MAX_VALUE;
    }

    public final void setState(Integer state) {
        this.state = state;
    }

    @Override
    public final boolean loadNext() {
        return autoLoad ? loadPage(currentPage+1) : false;
    }
}
