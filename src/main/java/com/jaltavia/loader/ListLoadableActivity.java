/*
 * Paged screens built on LoadableActivity: request callbacks feed a lazily created PagedLoader
 * with the page counters and data, and the loader manages further pages. firstPage limits the
 * loading and retry states of the state view to the period before any page succeeds. resetState
 * and refreshList rewind the counters for a fresh load.
 */
package com.jaltavia.loader;

import android.view.View;

import com.jaltavia.form.PageEntity;

import unnamed.DataRequest;
import unnamed.PagedLoader;
import unnamed.PagedListener;

/**
 * Paged variant: showContent and startLoading throw, and data arrives through loadPage and the
 * loader. Subclasses hook in through loadComplete (onSuccess), loadFail (onFailure), postExecute
 * (onComplete, before delivery) and onLoadPage (loadPage).
 */
public abstract class ListLoadableActivity<Result extends PageEntity> extends
        LoadableActivity<Result> implements PagedListener<Result> {

    public boolean firstPage = true;
    public boolean refreshing = false;
    protected int pageSize = 20;
    public int pageCount;
    public int currentPage;
    public PagedLoader loader;
    public String requestUrl = "";

    /**
     * Also drops the loader, so the next getLoader call builds a new one with the restored page
     * size.
     */
    public void resetState() {
        pageCount = 0;
        currentPage = 0;
        firstPage = true;
        loader = null;
        pageSize = 20;
    }

    @Override
    public void onSuccess(DataRequest<?, ?, Result> request) {
        loadComplete(request);
    }

    public void loadComplete(DataRequest<?, ?, Result> request) {
        // Only the first successful page records the request URL and switches the state view to
        // normal.
        if (firstPage) {
            requestUrl = request.getUrl().toString();
            firstPage = false;
            if (getLoadableView() != null) {
                getLoadableView().showNormal();
            }
        }
        PageEntity r = (PageEntity) request.getResult();
        pageCount = r.getPageSum();
        // currentPage counts successful deliveries. Example: after refreshList sets it to 0, the
        // first success makes it 1.
        currentPage += 1;
        getLoader()
                .setResult(256, currentPage, pageCount,
                        r.getData());
    }

    @Override
    public void onFailure(DataRequest<?, ?, Result> e) {
        loadFail(e);
    }

    public void loadFail(DataRequest<?, ?, Result> e) {
        if (firstPage && getLoadableView() != null) {
            getLoadableView().showRetry();
        }
        // Failures still go to the loader, with unchanged counters and whatever result the request
        // holds.
        getLoader().setResult(4096, currentPage, pageCount,
                e.getResult());
    }

    @Override
    public void onComplete(DataRequest<?, ?, Result> e) {
        postExecute(e);
    }

    public void postExecute(DataRequest<?, ?, Result> e) {
        // Calls LoadableActivity's empty onComplete directly, so overrides can add work around it.
        super.onComplete(e);
    }

    @Override
    public final void showContent(Result t) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void startLoading() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean loadPage(int pageNum, int pageSize) {
        return onLoadPage(pageNum, pageSize);
    }

    public boolean onLoadPage(int pageNum, int pageSize) {
        if (firstPage && getLoadableView() != null) {
            getLoadableView().showLoading();
        }
        // Returns false; starting a request is left to overrides.
        return false;
    }

    @Override
    public void onRetry(View v) {
        // Retry always starts again from page 1.
        loadPage(1, pageSize);
    }

    public final void refreshList() {
        pageSize = 20;
        currentPage = 0;
        // Resets the existing loader instead of dropping it as resetState does; refreshing is left
        // set for subclasses to read.
        getLoader().reset();
        refreshing = true;
    }

    public final PagedLoader getLoader() {
        if (loader == null) {
            // Created on first use, with this activity as listener and the pageSize current at
            // that moment.
            loader = new PagedLoader<Result>(this, pageSize);
        }
        return loader;
    }

    public final PagedLoader getPager() {
        return getLoader();
    }

    public final PagedLoader getPageManager() {
        return getLoader();
    }

}
