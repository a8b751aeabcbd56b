/*
 * Notifications from PagedLoader for a loaded page, the end of data, or a load error.
 */
package unnamed;

public interface PageListener {
    void onPageLoaded(int page, int pageCount, Object result);

    void onLoadEnd();

    void onLoadError();
}
