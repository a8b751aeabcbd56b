/*
 * A RecyclingImageView that, for bitmap drawables, sets its own layout height so the image fills
 * the screen width at its aspect ratio, stretched with FIT_XY.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jaltavia.view.RecyclingImageView;

public class TopicFocusImageView extends RecyclingImageView {

	public TopicFocusImageView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public TopicFocusImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TopicFocusImageView(Context context) {
		super(context);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		if (drawable != null && drawable instanceof BitmapDrawable) {
			int screenWidth = this.getContext().getResources().getDisplayMetrics().widthPixels;
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			
			// Bitmaps 10 px wide or narrower keep their pixel height. Otherwise the height is
			// screenWidth*h/w with integer division, so a 1080 px screen and a 640x360 bitmap give
			// 607. Layout params must already exist.
			if(bitmap.getWidth()<=10){
			    getLayoutParams().height = bitmap.getHeight();
			    
			}else{
			     getLayoutParams().height = screenWidth * bitmap.getHeight() / bitmap.getWidth();
			}
			setAdjustViewBounds(false);
			setScaleType(ImageView.ScaleType.FIT_XY);
		}
		// Null and non-bitmap drawables reach the superclass with no layout change.
		super.setImageDrawable(drawable);
	}

}
