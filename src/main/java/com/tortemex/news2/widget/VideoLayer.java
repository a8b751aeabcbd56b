package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import unnamed.OnPlayRequestListener;
import unnamed.VideoLayerAnimationListener;
import unnamed.VideoLayerClickListener;
import unnamed.VideoLayerSlideAnimation;

/**
 * The player area of the video detail screen. It lies over the top of the video lists, whose
 * spacer row keeps room for it; while scrollable it follows that row up as the list scrolls
 * (scrollerTop from 0 down to zoomHeight - height). A tap slides it back in and asks the play
 * listener to play. Its overlay (its first child, the player) is hidden while it slides out and
 * shown once it has slid back in.
 */
public class VideoLayer extends RelativeLayout {

    public OnPlayRequestListener playRequestListener;
    private View overlayView;
    private boolean scrollable = true;
    private int scrollerTop = 0;

    public VideoLayer(Context context) {
        super(context);
        setOnClickListener(new VideoLayerClickListener(this));
    }

    public VideoLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new VideoLayerClickListener(this));
    }

    public static View getOverlayView(VideoLayer layer) {
        if (layer.overlayView == null) {
            layer.overlayView = layer.getChildCount() > 0 ? layer.getChildAt(0) : layer;
        }
        return layer.overlayView;
    }

    public final void setCallback(OnPlayRequestListener listener) {
        this.playRequestListener = listener;
    }

    /**
     * While not scrollable (during playback) the lists no longer move the layer.
     */
    public final void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public final boolean isScrollable() {
        return scrollable;
    }

    /**
     * The part of the layer that stays in sight when it has moved up as far as it goes.
     */
    public int getZoomHeight() {
        return 0;
    }

    public final int getScrollerTop() {
        return scrollerTop;
    }

    /**
     * Stops a running slide, then moves the layer to top.
     */
    public final void setScrollerTop(int top) {
        Animation animation = getAnimation();
        if (animation != null) {
            animation.cancel();
            setAnimation(null);
        }
        setLayerOffset(top);
    }

    /**
     * Moves the layer to offset, kept between zoomHeight - height and 0.
     */
    public final void setLayerOffset(int offset) {
        int top = Math.min(0, Math.max(offset, getZoomHeight() - getMeasuredHeight()));
        if (top != scrollerTop) {
            scrollerTop = top;
            setTranslationY(top);
        }
    }

    /**
     * VISIBLE (0) slides the layer fully in, INVISIBLE (4) slides it up out of sight; the overlay
     * follows through VideoLayerAnimationListener.
     */
    public final void setLayerVisibility(int visibility) {
        int target = visibility == View.VISIBLE ? 0 : getZoomHeight() - getMeasuredHeight();
        Animation running = getAnimation();
        if (running != null) {
            running.cancel();
            setAnimation(null);
        }
        if (target == scrollerTop) {
            getOverlayView(this).setVisibility(visibility);
            return;
        }
        VideoLayerSlideAnimation animation = new VideoLayerSlideAnimation(this, scrollerTop, target);
        animation.setAnimationListener(new VideoLayerAnimationListener(this, visibility));
        startAnimation(animation);
    }
}
