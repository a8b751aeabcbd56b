/*
 * An image view for gallery lists that sizes itself from its width and an aspect ratio and draws
 * extra drawables around the image. When no image is set, it draws a placeholder chosen by
 * PhotoModeUtil's photo mode, but only if both placeholders are configured. An optional overlay
 * and a flag icon in the lower-left corner are then drawn on top. Measuring and size changes mark
 * the drawable bounds as dirty, so the next onDraw fits them to the view once.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.util.PhotoModeUtil;
import com.tortemex.news2.util.PhotoModeUtil.PhotoMode;
import com.jaltavia.view.RecyclingImageView;

public class GalleryListRecyclingImageView extends RecyclingImageView {
	
	private Drawable flagDrawable;
	private Drawable overlayDrawable;
	private Drawable visibleDrawable;
	private Drawable hiddenDrawable;

	/**
	 * Height divided by width; the default 0.75 turns a width of 400 into a height of 300, and a
	 * negative value falls back to normal measuring.
	 */
	private float aspectRatio = .75f;
	private boolean boundsDirty = true;
	private boolean drawOverlay;
	private boolean hasImage;

	/**
	 * No attributes are read here, so there are no placeholders or overlay, and drawOverlay stays
	 * false.
	 */
	public GalleryListRecyclingImageView(Context context) {
		super(context);
	}

	public GalleryListRecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public GalleryListRecyclingImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ChannelListImageViewIndicator);
		// The code reads index 0 as the ratio, 1 as the overlay switch, 2 and 3 as the two
		// placeholders, and 4 as the overlay drawable.
		aspectRatio = typedArray.getFloat(0, 0.75f);
		int visibleIcon = typedArray.getResourceId(2, 0);
		if (visibleIcon != 0) {
			this.visibleDrawable = getResources().getDrawable(visibleIcon);
		}
		drawOverlay = typedArray.getBoolean(1, true);
		int hiddenDrawable = typedArray.getResourceId(3, 0);
		if (hiddenDrawable != 0) {
			this.hiddenDrawable = getResources().getDrawable(hiddenDrawable);
		}
		int overlayDrawable = typedArray.getResourceId(4, 0);
		// The overlay always gets a drawable: the default selector background when the attribute
		// gives none.
		if (overlayDrawable == 0) {
			overlayDrawable = R.drawable.gallery_default_image_selector_bg;
			this.overlayDrawable = getResources().getDrawable(
					overlayDrawable);
		} else {
			this.overlayDrawable = getResources().getDrawable(
					overlayDrawable);
		}
		typedArray.recycle();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (boundsDirty) {
			Rect bounds = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());

			if (visibleDrawable != null)
				visibleDrawable.setBounds(bounds);
			if (hiddenDrawable != null)
				hiddenDrawable.setBounds(bounds);
			if (overlayDrawable != null)
				overlayDrawable.setBounds(bounds);
			boundsDirty = false;
		}

		// The photo mode is checked on each draw, so a mode change shows on the next redraw.
		if (!hasImage && visibleDrawable != null && hiddenDrawable != null) {
			getContext();
			if (PhotoModeUtil.getPhotoMode() == PhotoMode.VISIBLE_PATTERN) {
				visibleDrawable.draw(canvas);
			} else {
				hiddenDrawable.draw(canvas);
			}
		}

		// The base drawing is skipped when there is no image, leaving the placeholder uncovered.
		if (hasImage) {
			super.onDraw(canvas);
		}

		if (drawOverlay && overlayDrawable != null) {
			overlayDrawable.draw(canvas);
		}
		
		if (flagDrawable != null) {
			int flagWidth = flagDrawable.getIntrinsicWidth();
			int flagHeight = flagDrawable.getIntrinsicHeight();
			// Places the flag in the lower-left corner, inset by the padding; with padding 16, a
			// 40x20 flag and height 300, the bounds are (16, 264, 56, 284).
			int paddingLeft = (int) getResources()
					.getDimension(R.dimen.large_padding);
			flagDrawable.
					setBounds(paddingLeft,
							getMeasuredHeight() - flagHeight - paddingLeft,
							flagWidth + paddingLeft,
							getMeasuredHeight() - paddingLeft);
			flagDrawable.draw(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the size from the width spec in any mode and ignores the height spec when the
		// ratio is in use.
		int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		if (aspectRatio < 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			setMeasuredDimension(measuredWidth,
					(int) (measuredWidth * aspectRatio));
		}
		// Bounds are refreshed on the next draw because the measured size may have changed.
		boundsDirty = true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		boundsDirty = true;
	}

	/**
	 * Backgrounds set from a layout or from code have no effect on this view.
	 */
	@Override
	public void setBackgroundDrawable(Drawable background) {
		// Ignore
	}

	/**
	 * Zero leaves the current flag as it is, so this method cannot remove a flag.
	 */
	public void setFlagDrawable(int resource) {
		if (resource != 0) {
			flagDrawable = getResources().getDrawable(resource);
		}
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// Tracks whether an image is present, which decides whether onDraw draws the placeholder
		// or the image.
		hasImage = drawable != null;
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		hasImage = resId != 0;
	}
}
