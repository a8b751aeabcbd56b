/*
 * Draws a circular progress indicator: a ring in circleColor, a progress arc starting at the top
 * and, in style 0, a centred percentage. Values come from XML attributes when present. setProgress
 * clamps the value and requests a redraw, and the synchronized getters and setters let other
 * threads update progress.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tortemex.news2.R;

public class IfengRoundProgressBar extends View {
	private Paint paint;
	private int circleColor;
	
	private int progressColor;
	private int textColor;
	private int textSize;
	private boolean showText;
	private float strokeWidthF;
	private int maxValue;
	private int progress;
	private RectF arcBounds;
	
	/**
	 * 0 draws a stroked arc with the percentage text, 1 draws a filled pie slice with no text, and
	 * any other value draws only the ring.
	 */
	private int progressStyle;

	private int textOffset;

	private Context context;
	public IfengRoundProgressBar(Context context) {
		this(context, null);
	}

	public IfengRoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		// Without attributes, as with the one-argument constructor, every field keeps its Java
		// default, including maxValue 0; progress then clamps to 0 until setMaxValue raises the
		// limit.
		if (attrs != null) {
			TypedArray ta = this.context.obtainStyledAttributes(attrs, 
					R.styleable.IfengRoundProgressBar);
			this.circleColor = ta.getColor(R.styleable.IfengRoundProgressBar_circleColor, Color.WHITE); 
			this.progressColor = ta.getColor(R.styleable.IfengRoundProgressBar_progressColor, 0xFFFF0000);
			this.textColor = ta.getColor(R.styleable.IfengRoundProgressBar_textColor, Color.WHITE);
			this.textSize = ta.getDimensionPixelSize(R.styleable.IfengRoundProgressBar_textSize, 30);
			this.showText = ta.getBoolean(R.styleable.IfengRoundProgressBar_showText, true);
			this.strokeWidthF = ta.getDimensionPixelSize(R.styleable.IfengRoundProgressBar_strokeWidth, 5);
			this.maxValue = ta.getColor(R.styleable.IfengRoundProgressBar_max, 100);
			this.progressStyle = ta.getInt(R.styleable.IfengRoundProgressBar_style, 0);
			this.textOffset = ta.getDimensionPixelSize(R.styleable.IfengRoundProgressBar_textOffset, 0);
			ta.recycle();
		}
	}

	public synchronized int getCurrentProgressValue() {
		return progress;
	}

	public synchronized int getMaxValue() {
		return maxValue;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The width is used for both axes, so the view is expected to be square. The radius is
		// inset by half the stroke so the ring fits; for example, width 100 and stroke 5 give
		// center 50 and radius 47.
		int center = getWidth() / 2;
		int radius = (int) (center - strokeWidthF / 2);
		
		paint.setColor(circleColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidthF);
		paint.setAntiAlias(true);
		canvas.drawCircle(center, center, radius, paint);
		
		paint.setStrokeWidth(0);
		paint.setColor(textColor);
		paint.setTextSize(textSize);
		
		// The percent is an integer: 33 of 200 gives 16%, and a max of 0 shows 0%.
		int percent = maxValue == 0 ? 0 : progress * 100 / maxValue;
		String percentString = percent + "%";
		float percentTextWidth = paint.measureText(percentString);
		
		if (showText && progressStyle == 0) {
			// A baseline half a text size below the center roughly centres the digits vertically;
			// textOffset lifts them higher.
			canvas.drawText(percentString, center - percentTextWidth / 2, 
					center + textSize / 2 - textOffset, paint);
		}
		
		paint.setStrokeWidth(strokeWidthF);
		paint.setColor(progressColor);
		
		// The bounds are built on the first draw and kept, so later size changes still use the
		// first radius.
		if (arcBounds == null) {
			arcBounds = new RectF(center-radius, center-radius, center+radius, center+radius);
		}
		
		switch (progressStyle) {
		case 0:
			paint.setStyle(Paint.Style.STROKE);
			// The sweep starts at 270°, which is 12 o'clock, and runs clockwise; 50 of 100 gives
			// 180°.
			canvas.drawArc(arcBounds, 270, maxValue == 0 ? 0 : 360*progress/maxValue, false, paint);
			break;
		case 1:
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			// useCenter set to true draws a wedge that reaches the center.
			canvas.drawArc(arcBounds, 270, maxValue == 0 ? 0 : 360*progress/maxValue, true, paint);
		}
	}

	public synchronized void setMaxValue(int max) {
		// A negative value becomes 0; progress is not re-clamped and no redraw is requested here.
		this.maxValue = max < 0 ? 0 : max;
	}

	/**
	 * Clamps the value into 0..maxValue, so 150 with a max of 100 becomes 100. postInvalidate lets
	 * callers that are not on the UI thread request the redraw.
	 */
	public synchronized void setProgress(int progressValue) {
		if (progressValue < 0) {
			progressValue = 0;
		}
		this.progress = progressValue > maxValue ? maxValue : progressValue;
		postInvalidate();
	}
}
