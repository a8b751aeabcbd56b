/*
 * Paged form of the base fragment that feeds each page's result into a lazily created PagedLoader.
 * The first successful page switches the view to content. Every success stores the page count and
 * advances pageIndex before passing the data on, while a failure reports the unchanged index.
 * loadData is unsupported, so retries go through loadPage instead.
 */
package unnamed;

import android.view.View;

import com.jaltavia.form.PageEntity;

public abstract class PagedFragment<T extends PageEntity> extends BasePagedFragment<T> implements PageLoader<T> {

    /** 是否为刚刚进入页面 */
    public boolean firstPage = true;

    /** 每页大小 */
    protected int pageSize = 20;

    /** 记录当前页码 */
    public int pageIndex;

    /** 记录页数 */
    public int pageSum;

    public boolean refreshing = false;

    public PagedLoader pageLoader;

    public void resetPaging() {
        pageSum = 0;
        firstPage = true;
        // Dropping the loader makes the next getter build a new one with the reset pageSize.
        pageLoader = null;
        pageIndex = 0;
        pageSize = 20;
    }

    public final void refresh() {
        pageSize = 20;
        pageIndex = 0;
        // refresh resets the existing loader instead, and leaves firstPage as it is.
        getPageLoader().reset();
        refreshing = true;
    }

    public final PagedLoader getPageLoader() {
        if (pageLoader == null) {
            pageLoader = new PagedLoader(this, pageSize);
        }
        return pageLoader;
    }

    public final PagedLoader<?> getSimplePageLoader() {
        // Both getters share pageLoader, so whichever runs first decides whether it is a
        // PagedLoader or an InfiniteLoader.
        if (pageLoader == null) {
            pageLoader = new InfiniteLoader(this, pageSize);
        }
        return pageLoader;
    }

    @Override
    public void onSuccess(final DataRequest<?, ?, T> task) {
        if (firstPage) {
            firstPage = false;
            getCallback().showContent();
            retrying = false;
        }
        final PageEntity result = task.getResult();
        pageSum = result.getPageSum();
        // For example, with pageIndex at 0 the first success passes page 1 and leaves pageIndex at
        // 1.
        getPageLoader().setResult(256, ++pageIndex, pageSum,
                result.getData());
    }

    @Override
    public boolean loadPage(int pageIndex, int pageSize) {
        if (firstPage) {
            getCallback().showLoading();
        }
        return false;
    }

    @Override
    public void onFailure(DataRequest<?, ?, T> request) {
        if (firstPage && getCallback() != null) {
            getCallback().showError();
        }
        getPageLoader().setResult(4096, pageIndex, pageSum,
                request.getResult());
    }

    @Override
    public void onComplete(DataRequest<?, ?, T> request) {
        super.onComplete(request);
    }

    @Override
    public final void loadData() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onRetry(View view) {
        retrying = true;
        loadPage(1, pageSize); // 从第一页重新开始加载
    }
}
