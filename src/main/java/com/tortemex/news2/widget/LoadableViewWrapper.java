/*
 * Supplies StateSwitcher with inflated loading and empty views and runs the loading animation.
 * startLoading makes sure the animation exists and posts message 0 to a LoadableViewHandler, while
 * stopLoading removes queued 0 messages and cancels both the pending and the loading animations.
 * Static accessors expose private state to the handler and listener classes, which live in another
 * package.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tortemex.news2.R;

import unnamed.LoadableViewAnimationListener;
import unnamed.LoadableViewHandler;

/**
 * LoadableView，提供了加载动画效果
 */
public class LoadableViewWrapper extends StateSwitcher {
	private Animation loadingAnimation;
	private Animation pendingAnimation;
	private ImageView progressImage;
	private Handler handler;

	public LoadableViewWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new LoadableViewHandler(this);
	}

	public LoadableViewWrapper(Context context, View contentView) {
		this(context, contentView, null);
	}

	public LoadableViewWrapper(Context context, View contentView, View emptyView) {
		super(context, contentView, emptyView);
		handler = new LoadableViewHandler(this);
	}

	// 供外部监听器访问内部状态
	public static Animation getLoadingAnimation(LoadableViewWrapper wrapper) {
		return wrapper.loadingAnimation;
	}

	public static Animation setPendingAnimation(LoadableViewWrapper wrapper, Animation animation) {
		wrapper.pendingAnimation = animation;
		return animation;
	}

	public static ImageView getProgressImage(LoadableViewWrapper wrapper) {
		return wrapper.progressImage;
	}

	public static Animation getPendingAnimation(LoadableViewWrapper wrapper) {
		return wrapper.pendingAnimation;
	}

	public static Handler getLoadingHandler(LoadableViewWrapper wrapper) {
		return wrapper.handler;
	}

	@Override
	protected View createLoadingView() {
		// Inflated with no parent, so layout params on the XML root are not applied.
		View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.loadable_view_loading, null);
		progressImage = (ImageView) loadingView.findViewById(R.id.loadable_view_loading_progressbar);
		// Lazily creates the single shared animation, so startLoading and this view use the same
		// instance.
		initLoadingAnimation();
		progressImage.startAnimation(loadingAnimation);

		return loadingView;
	}

	/** 
	 * 创建空视图
	 */
	@Override
	protected View createEmptyView() {
		View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.loadable_view_empty, null);

		return emptyView;
	}

	@Override
	public final void stopLoading() {
		super.stopLoading();
		// Drops a queued start message so the handler cannot restart the animation after stopping.
		handler.removeMessages(0);
		if (pendingAnimation != null) {
			pendingAnimation.cancel();
		}
		if (loadingAnimation != null) {
			loadingAnimation.cancel();
		}
	}

	@Override
	public final void startLoading() {
		super.startLoading();
		initLoadingAnimation();
		handler.sendEmptyMessage(0);
	}

	public View getWrappedView() {
		return wrappedView;
	}

	public void setOnRetryListener(OnClickListener l) {
		retryView.setOnClickListener(l);
	}

	/**
	 * 初始化加载动画
	 */
	private void initLoadingAnimation() {
		// Created once per wrapper, so the listener is attached only once.
		if (loadingAnimation == null) {
			loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
			loadingAnimation.setAnimationListener(new LoadableViewAnimationListener(this));

		}
	}
}
