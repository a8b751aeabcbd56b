package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tortemex.news2.R;

import unnamed.LoadStateView;
import unnamed.LoadableView;
import unnamed.RetryListener;

/**
 * Holds a content view (the wrapped view) and switches between it, a loading view and a retry
 * view. startLoading() shows the retry view after a failed load, stopLoading() the content. The
 * loading view is made anew by createLoadingView() each time it is shown. When the content is a
 * list, the empty view stands in for it while its adapter is empty.
 */
public abstract class StateSwitcher extends LoadableView implements LoadStateView {

    public static final int STATE_LOADING = 0;
    public static final int STATE_RETRY = 1;
    public static final int STATE_NORMAL = 2;

    protected View wrappedView;
    protected View retryView;
    private View loadingView;
    private View emptyView;
    private int state = -1;

    public StateSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateSwitcher(Context context, View contentView, View emptyView) {
        super(context);
        setContent(contentView, emptyView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (wrappedView == null && getChildCount() > 0) {
            View content = getChildAt(0);
            removeView(content);
            setContent(content, null);
        }
    }

    private void setContent(View contentView, View empty) {
        wrappedView = contentView;
        if (wrappedView != null) {
            addView(wrappedView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        emptyView = empty != null ? empty : createEmptyView();
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        retryView = createRetryView();
        retryView.setVisibility(View.GONE);
        addView(retryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showLoading();
    }

    protected abstract View createLoadingView();

    protected abstract View createEmptyView();

    /** A full-size text telling that loading failed and that a tap tries again. */
    protected View createRetryView() {
        TextView text = new TextView(getContext());
        text.setId(R.id.retry_text);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.loading_failure);
        return text;
    }

    public int getState() {
        return state;
    }

    @Override
    public void showLoading() {
        if (loadingView != null) {
            removeView(loadingView);
        }
        loadingView = createLoadingView();
        if (loadingView != null) {
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        switchTo(STATE_LOADING);
    }

    @Override
    public void showRetry() {
        startLoading();
    }

    @Override
    public void showNormal() {
        stopLoading();
    }

    /** Shows the retry view: the load failed. */
    public void startLoading() {
        switchTo(STATE_RETRY);
    }

    /** Shows the content: the load is done. */
    public void stopLoading() {
        switchTo(STATE_NORMAL);
    }

    /** Runs the listener's onRetry when the retry view is tapped; null clears it. */
    public void setOnRetryListener(final RetryListener listener) {
        retryView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRetry(v);
            }
        });
    }

    public void showRetryView() {
        showRetry();
    }

    public void showLoadingView() {
        showLoading();
    }

    public void showNormalView() {
        showNormal();
    }

    /** Back to the state of a new switcher, the loading view. */
    public void resetState() {
        showLoading();
    }

    private void switchTo(int newState) {
        state = newState;
        if (loadingView != null) {
            loadingView.setVisibility(newState == STATE_LOADING ? View.VISIBLE : View.GONE);
            if (newState != STATE_LOADING) {
                removeView(loadingView);
                loadingView = null;
            }
        }
        retryView.setVisibility(newState == STATE_RETRY ? View.VISIBLE : View.GONE);
        boolean normal = newState == STATE_NORMAL;
        if (wrappedView instanceof AdapterView && emptyView != null) {
            // AdapterView shows the empty view itself while its adapter is empty; only in the
            // normal state may it do so.
            AdapterView<?> list = (AdapterView<?>) wrappedView;
            list.setEmptyView(normal ? emptyView : null);
            if (!normal) {
                emptyView.setVisibility(View.GONE);
            }
        }
        if (wrappedView != null && (!normal || !(wrappedView instanceof AdapterView) || emptyView == null)) {
            wrappedView.setVisibility(normal ? View.VISIBLE : View.GONE);
        }
    }
}
