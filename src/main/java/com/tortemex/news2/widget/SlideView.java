/*
 * A ViewFlow slideshow that also receives image-load callbacks and puts loaded bitmaps into its
 * ImageViews. onTouchEvent keeps the public touching flag set from finger down or move until up or
 * cancel. While that flag is set, the two-argument load callbacks do not change the ImageView
 * directly. Instead they post a DeferredImageSetter to the view's message queue. Item-selection
 * listeners are adapted into ViewFlow's view-switch listener.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;

import org.taptwo.android.widget.ViewFlow;

import unnamed.DeferredImageSetter;
import unnamed.ImageLoadListener3;
import unnamed.SlideSwitchListener;

/**
 * 滑动图
 */
public class SlideView extends ViewFlow implements ImageLoadListener3 {
	// while touched, image updates are posted instead of applied directly
	public boolean touching = false;

	public SlideView(final Context context, final int sideBuffer) {
		super(context, sideBuffer);
	}

	public SlideView(final Context context,
			final AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public SlideView(final Context context) {
		super(context);
	}

	@Override
	public void setOnItemSelectedListener(final AdapterView.OnItemSelectedListener listener) {
		// The AdapterView listener is not kept itself; it is wrapped in a SlideSwitchListener and
		// registered as ViewFlow's switch listener.
		setOnViewSwitchListener(new SlideSwitchListener(this, listener));
	}

	@Override
	public final void onLoadComplete(final ImageView imgView,
			final BitmapDrawable bitmapDrawable, final Context context) {
		// A null drawable leaves the ImageView untouched; only a successful load sets the image
		// and starts the animation.
		if (bitmapDrawable != null) {
			imgView.setImageDrawable(bitmapDrawable);
			imgView.startAnimation(AnimationUtils.loadAnimation(context,
					2130968579));
		}

	}

	@Override
	public final void onLoadComplete(final ImageView imgView,
			final BitmapDrawable bitmapDrawable) {
		if (touching) {
			post(new DeferredImageSetter(this, imgView,bitmapDrawable));
		} else {
			if (bitmapDrawable != null && imgView != null) {
				imgView.setImageDrawable(bitmapDrawable);
			}
		}
	}

	@Override
	public final void onLoadFailed(final ImageView imgView) {
		if (touching) {
			// During a touch a failure is deferred the same way as a success, with a null
			// drawable.
			post(new DeferredImageSetter(this,imgView,null));
		} else {
			imgView.setImageBitmap(null);
		}
	}

	@Override
	public final void onLoadStart(final ImageView imgView) {
		
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		// This switch only tracks the touching flag; every event is still passed on to ViewFlow
		// below.
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_DOWN:
			touching = true;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			touching = false;
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
}
