/*
 * Requests one page by number and size; returning false makes PagedLoader treat the data as ended.
 */
package unnamed;

public interface PageLoader<Content> {
    boolean loadPage(int pageNum, int pageLoadSize);
}
