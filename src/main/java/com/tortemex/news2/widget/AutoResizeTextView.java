package com.tortemex.news2.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A list title that shrinks its text, down to two thirds of the size it was given, until it fits
 * in its lines. In normal-text mode (titles shown as HTML) it keeps the given size.
 */
public class AutoResizeTextView extends TextView {

    private boolean useNormalText;

    private float baseSize;

    public AutoResizeTextView(Context context) {
        super(context);
        baseSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseSize = getTextSize();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseSize = getTextSize();
    }

    public void setUseNormalText(boolean useNormalText) {
        this.useNormalText = useNormalText;
        requestLayout();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        baseSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float size = baseSize;
        if (!useNormalText && width > 0 && getText() != null) {
            int lines = getMaxLines() > 0 && getMaxLines() < Integer.MAX_VALUE ? getMaxLines() : 2;
            TextPaint paint = new TextPaint(getPaint());
            String text = getText().toString();
            float min = baseSize * 2 / 3;
            paint.setTextSize(size);
            while (size > min && paint.measureText(text) > (float) width * lines) {
                size -= 1;
                paint.setTextSize(size);
            }
        }
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
