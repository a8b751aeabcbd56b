/*
 * A single-line TextView that draws its own text at x 0. The text is cut after the last character
 * that fits the width inside the padding, with no ellipsis. The baseline is the text size read at
 * construction.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class SingleLineTextView extends TextView {
    
    /**
     * Cached from the view on the first draw; its color and drawable state are set only at that
     * time.
     */
    private TextPaint textPaint;
    private float baselineY;
    
    public SingleLineTextView(Context context) {
        super(context);
        init();
    }
    
    public SingleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public SingleLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    private void init(){
        setSingleLine();
        // Read once here; the baseline y equals the text size in pixels.
        baselineY = getTextSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (textPaint == null) {
            textPaint = getPaint();
            textPaint.setColor(getCurrentTextColor());
            textPaint.drawableState = getDrawableState();
        }
        String text = "";
        if (getText() != null) {
        	text = getText().toString();
        }
        if (!TextUtils.isEmpty(text)) {
            int textLength = text.length();
            final int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            // Grows a prefix one character at a time until it is wider than the width, then draws
            // one character less. E.g. with width 100 and prefixes measuring 40, 80 and 110, the
            // first two characters are drawn. Text that fits entirely is drawn in full.
            int index = 1;
            do {
                if(textPaint.measureText(text, 0, index) > width){
                    // If even the first character is too wide, index becomes 0 and an empty string
                    // is drawn.
                    index--;
                    canvas.drawText(text.substring(0, index), 0, baselineY, textPaint);
                    return;
                }
                index ++;
            } while (index <= textLength);
            canvas.drawText(text, 0, baselineY, textPaint);
        }
    }
    
}
