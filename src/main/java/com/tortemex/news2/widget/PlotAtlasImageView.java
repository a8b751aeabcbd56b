/*
 * A recycling image view that sizes itself from each new bitmap. It sets its own height so the
 * bitmap keeps its aspect ratio across the screen width minus horizontal padding, then stretches
 * the image to fill that box. A null bitmap is ignored entirely.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltavia.view.RecyclingImageView;

public class PlotAtlasImageView extends RecyclingImageView {

  public PlotAtlasImageView(Context context) {
    super(context);
  }

  public PlotAtlasImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PlotAtlasImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void setBackgroundDrawable(Drawable d) {
    super.setBackgroundDrawable(d);
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    if (bitmap != null) {
      int paddingWidth = this.getPaddingLeft() + this.getPaddingRight();
      Resources resources = getResources();
      if (resources != null) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        // The existing layout params object is changed in place, so the view must already have
        // layout params, for example by having been added to a parent.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // Uses integer math; e.g. screen 1080, padding 40, bitmap 800x600: (1080-40)*600/800 gives
        // a height of 780 pixels.
        params.height = (screenWidth - paddingWidth) * bitmap.getHeight() / bitmap.getWidth();
        this.setAdjustViewBounds(false);
        // With bounds adjustment off and FIT_XY, the image fills the computed box exactly.
        this.setScaleType(ImageView.ScaleType.FIT_XY);
      }
      super.setImageBitmap(bitmap);
    }
  }
}
