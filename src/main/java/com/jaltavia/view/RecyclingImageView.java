package com.jaltavia.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tortemex.news2.IfengNewsApp;

import unnamed.CountingBitmapDrawable;
import unnamed.DataRequest;
import unnamed.ImageViewTag;

public class RecyclingImageView extends ImageView {
    /**
     * Whether this view is currently attached to a window.
     */
    public boolean attached = true;

    /** Set on views that show a user's avatar. */
    public boolean isAvatar;

    public RecyclingImageView(Context ctx) {
        super(ctx);
    }

    public RecyclingImageView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    public RecyclingImageView(Context ctx, AttributeSet attrs, int i) {
        super(ctx, attrs, i);
    }

    /**
     * Only CountingBitmapDrawable is notified. Other drawables and null are ignored.
     */
    private static void notifyDrawable(Drawable drawable, final boolean isCached) {
        if (drawable instanceof CountingBitmapDrawable) {
            CountingBitmapDrawable countingBitmapDrawable = (CountingBitmapDrawable) drawable;
            countingBitmapDrawable.setCached(isCached);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // This flag tracks window attachment and starts as true before the first attach.
        attached = true;
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // This goes through the override below, so the old drawable is marked as no longer
        // displayed.
        setImageDrawable(null);
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable d = (BitmapDrawable) getDrawable();
            Bitmap bm = d.getBitmap();
            // Drawing a recycled bitmap would throw. Without an ImageViewTag, nothing is drawn
            // until a new drawable is set.
            if (bm == null || bm.isRecycled()) {
                // Bitmap is gone: request it again instead of drawing
                if(getTag() instanceof ImageViewTag){
                    ImageViewTag tag = (ImageViewTag)getTag();
                    DataRequest dataRequest = new DataRequest(tag.url, this, Bitmap.class, 258);
                    IfengNewsApp.getFileCache().addRequest(dataRequest);
                }
                return;
            }
        }
        super.onDraw(canvas);
    }

    /**
     * The previous drawable is captured before super replaces it. Both notifications tolerate
     * null, so clearing with null is allowed.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        // Keep hold of previous Drawable
        final Drawable previousDrawable = getDrawable();
        // Call super to set new Drawable
        super.setImageDrawable(drawable);
        // Notify new Drawable that it is being displayed
        notifyDrawable(drawable, true);
        // Notify old Drawable so it is no longer being displayed
        notifyDrawable(previousDrawable, false);
    }
}
