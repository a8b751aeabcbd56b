package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round progress mark of the pull-to-refresh header: an arc that grows with the pull
 * (setProgress against setMax) and turns round without end while the list refreshes.
 */
public class CircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;
    private boolean indeterminate;
    private int angle;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xffd33e3e);
    }

    public void setMax(int max) {
        this.max = max > 0 ? max : 1;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    /** true: the arc turns round without end; false: it shows the progress again. */
    public void setOnlyIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    /** Starts over from an empty arc, as a new pull begins. */
    public void startProgress() {
        indeterminate = false;
        progress = 0;
        invalidate();
    }

    /** The list refreshes: the arc turns until setOnlyIndeterminate(false) or startProgress. */
    public void startRefreshing() {
        setOnlyIndeterminate(true);
    }

    public boolean isRefreshing() {
        return indeterminate;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        float r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        if (r <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        if (indeterminate) {
            canvas.drawArc(oval, angle, 270, false, paint);
            angle = (angle + 12) % 360;
            postInvalidateDelayed(30);
        } else {
            canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        }
    }
}
