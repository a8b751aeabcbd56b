/*
 * Draws a horizontal support bar split at the left side's share of the combined left/right counts,
 * with an optional banner drawable marking the split point, and plays a rising, fading banner over
 * either side. setSupportCounts updates the shared supportRatio and redraws; dispatchDraw and
 * playSupportAnimation both read that ratio to place their output. setBannerResouce supplies the
 * drawable and its size, which also set the bar's vertical position. The animated ImageView stays
 * hidden except while an animation runs, and onAnimationEnd hides it again.
 */
package com.tortemex.news2.sport_live_new.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortemex.news2.R;

public class SupportBannerView extends RelativeLayout implements Animation.AnimationListener {
    /**
     * Side to animate; toString yields "0" for left and "1" for right.
     */
    public enum SupportType {
        SUPPORT_LEFT(0),
        SUPPORT_RIGHT(1);

        private int value;

        SupportType(int value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return Integer.toString(value);
        }
    }

    /**
     * Banner size comes from the drawable's intrinsic size and stays 0 until setBannerResouce is
     * called; the bar is drawn at y = bannerHeight.
     */
    private int bannerHeight;
    private int bannerWidth;
    private Drawable bannerDrawable;
    /**
     * Left share of the total in [0, 1], rounded down to whole percent; 0.5 puts the split in the
     * middle before any counts arrive.
     */
    private double supportRatio = 0.5;
    private int leftCount = 0;
    private int rightCount = 0;
    private int topMargin;
    private ImageView bannerView;
    private int leftColor = Color.YELLOW;
    private int rightColor = Color.WHITE;

    public SupportBannerView(Context context) {
        super(context);
        initView(context);
    }

    public SupportBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        bannerView = new ImageView(context);
        bannerView.setImageResource(R.drawable.banner_up);
        bannerView.setVisibility(GONE);
        addView(bannerView);
        // Vertical offset at which dispatchDraw places the banner drawable.
        topMargin = (int) getResources().getDimension(R.dimen.live_header_margin_top);
    }

    public final void setSupportColors() {
        // Replaces the yellow/white defaults with fixed ARGB colours for the left and right bar
        // segments.
        this.leftColor = 0xFFE5FF0E;
        this.rightColor = 0x7DFFFFFF;
    }

    public final void setSupportCounts(int left, int right) {
        // A zero total would divide by zero below, so the previous ratio is kept.
        if (0 == (left + right)) {
            return;
        }

        boolean hasChanged = false;
        if (this.leftCount != left) {
            this.leftCount = left;
            hasChanged = true;
        }
        if (this.rightCount != right) {
            this.rightCount = right;
            hasChanged = true;
        }
        if (hasChanged) {
            // Integer division truncates to whole percent first, e.g. left 1, right 2 gives 100 /
            // 3 = 33, so the ratio is 0.33.
            this.supportRatio = (double) (100 * left / (left + right)) / 100;
            this.invalidate();
        }
    }

    public final void playSupportAnimation(SupportType supportType) {
        int x;
        if (supportType == SupportType.SUPPORT_LEFT) {
            // Starts at the midpoint of the segment for the chosen side, e.g. width 400 and ratio
            // 0.3 give 60 for left and 400 * (1 - 0.35) = 260 for right.
            x = (int) (((double) this.getMeasuredWidth()) * this.supportRatio / 2);
        } else {
            x = (int) (((double) this.getMeasuredWidth()) * (1 - (1 - this.supportRatio) / 2));
        }
        bannerView.setVisibility(VISIBLE);
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        // Moves the banner from the bottom of this view to just above its top; it relies on the
        // banner's measured height from onMeasure.
        TranslateAnimation translateAnimation = new TranslateAnimation(x, x, this.getMeasuredHeight() - bannerView.getMeasuredHeight(), -bannerView.getMeasuredHeight());
        set.addAnimation(alphaAnimation);
        set.addAnimation(translateAnimation);
        // Fade and rise share one 1500 ms duration because the set is built with shared
        // interpolation.
        set.setDuration(1500);
        set.setAnimationListener(this);
        bannerView.startAnimation(set);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the bar and the banner drawable paint over the animated
        // ImageView.
        super.dispatchDraw(canvas);
        int center = (int) (this.getMeasuredWidth() * this.supportRatio);
        int left = center - bannerWidth / 2;
        int right = center + bannerWidth / 2;
        if (bannerDrawable != null) {
            Rect rect = new Rect(left, topMargin, right, topMargin + bannerHeight);
            // Clamps the drawable to a 1 px inset at either edge when the split is too close to it
            // to centre the drawable there.
            if (left <= 0) {
                rect.left = 1;
                rect.right = 1 + bannerWidth;
            } else if (right >= this.getMeasuredWidth()) {
                rect.right = this.getMeasuredWidth() - 1;
                rect.left = this.getMeasuredWidth() - bannerWidth - 1;
            }
            bannerDrawable.setBounds(rect);
            bannerDrawable.draw(canvas);
        }
        Paint paint = new Paint();
        paint.setColor(leftColor);
        paint.setStrokeWidth(2);
        // Both segments meet at the unclamped left edge of the banner, not at the clamped
        // rectangle, so near an edge the colour change may not line up with the drawn banner.
        canvas.drawLine(0, bannerHeight, center - bannerWidth / 2, bannerHeight, paint);
        paint.setColor(rightColor);
        canvas.drawLine(center - bannerWidth / 2, bannerHeight, this.getMeasuredWidth(), bannerHeight, paint);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        bannerView.setVisibility(GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measures the banner child explicitly so playSupportAnimation can use its measured
        // height.
        measureChild(bannerView, widthMeasureSpec, heightMeasureSpec);
    }

    public void setBannerResouce(int bannerResId) {
        bannerDrawable = getResources().getDrawable(bannerResId);
        bannerWidth = bannerDrawable.getIntrinsicWidth();
        bannerHeight = bannerDrawable.getIntrinsicHeight();
    }
}
