/*
 * Relative layout that, once a nine-patch guide is set, paints an overlay above its children. The
 * overlay is an optional shade drawable across the top and the stretched guide image below it,
 * split at a line derived from actionViewTop. Setters only store values; the overlay is recomputed
 * on each draw, and its references are dropped on detach.
 */
package com.tortemex.news2.sport_live_new;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.tortemex.news2.widget.TouchEventInterceptRelativeLayout;

/**
 * 频道列表容器
 * 
 * 
 */
public class ChannelGroup extends TouchEventInterceptRelativeLayout {
	private Drawable shadeDrawable;
	private NinePatch guidePatch;
	private int actionViewTop;

	@SuppressWarnings("deprecation")
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Without a guide, nothing is overlaid, even when a shade drawable has been set.
		if (guidePatch != null) {
			// Split line is actionViewTop minus half the guide height minus 10, never below 10.
			// For example, top 200 and guide height 60 give 160, while top 30 gives -10, which
			// clamps to 10.
			int shadeHeight = Math.max(10, actionViewTop
					- guidePatch.getHeight() / 2 - 10);
			if (shadeDrawable != null) {
				shadeDrawable.setBounds(0, 0, getMeasuredWidth(), shadeHeight);
				shadeDrawable.draw(canvas);
			}

			Rect rect = new Rect(0, shadeHeight, getMeasuredWidth(),
					getMeasuredHeight());
			guidePatch.draw(canvas, rect);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onDetachedFromWindow() {
		if (shadeDrawable != null) {
			shadeDrawable.setCallback(null);
			shadeDrawable = null;
		}
		if (guidePatch != null) {
			guidePatch = null;
		}
		super.onDetachedFromWindow();
	}

	/**
	 * 设置遮罩
	 * 
	 * @param shadeDrawable
	 */
	public void setShadeDrawable(Drawable shadeDrawable) {
		this.shadeDrawable = shadeDrawable;
	}

	public void setActionViewTop(int actionViewTop) {
		this.actionViewTop = actionViewTop;
	}

	/**
	 * 设置9图
	 * 
	 * @param resid
	 */
	public void setGuideDrawable(int resid) {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resid);
		// guidePatch changes only when the decoded bitmap carries a valid nine-patch chunk;
		// otherwise the previous guide stays.
		if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk()))
			guidePatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
	}

	public ChannelGroup(Context context) {
		super(context);
	}

	public ChannelGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChannelGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
