/*
 * Single-load screens get default request callbacks that drive a LoadableView. Loading and retry
 * states appear only until the first success; after that, failures show a short hint instead.
 * Results are bound onto the window's views, and retry calls startLoading again.
 */
package com.jaltavia.loader;

import android.view.View;

import com.jaltavia.app.BaseFragmentActivity;

import java.io.Serializable;

import unnamed.DataRequest;
import unnamed.PageListener2;
import unnamed.RetryListener;
import unnamed.LoadableView;
import unnamed.ViewBinder;
import unnamed.ShareHintPresenter;

public abstract class LoadableActivity<Result extends Serializable> extends BaseFragmentActivity
        implements PageListener2<Result>, RetryListener{

    protected boolean firstLoad = true;

    @Override
    public void onFailure(DataRequest<?, ?, Result> e) {
        LoadableView stateView = getLoadableView();
        // Before the first success the state view offers retry; afterwards, or when there is no
        // state view, a hint message is shown.
        if (firstLoad && stateView != null) {
            stateView.showRetry();
        } else {
            new ShareHintPresenter(this).show("加载失败");
        }
    }

    public abstract LoadableView getLoadableView();

    @Override
    public void onComplete(DataRequest<?, ?, Result> e) {
    }

    public void startLoading() {
        LoadableView loadableStateView = getLoadableView();
        if (firstLoad && loadableStateView != null) {
            loadableStateView.showLoading();
        }
    }

    public void showContent(Result t) {
        // Binds the whole result onto the window's decor view.
        ViewBinder.bind(getWindow().getDecorView(), t);
    }

    @Override
    public void onSuccess(DataRequest<?, ?, Result> req) {
        showContent(req.getResult());
        LoadableView stateView = getLoadableView();
        // firstLoad is cleared only when a state view exists, so screens without one keep
        // first-load behaviour.
        if (firstLoad && stateView != null) {
            firstLoad = false;
        }
        if (stateView != null) {
            stateView.showNormal();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRetry(View v) {
        // startLoading here only shows the loading state; issuing a request is left to overrides.
        startLoading();
    }
}
