/*
 * Draws over its child views, in one of two modes chosen by visibleStyle: one or more horizontally
 * centered text lines, or a bordered two-row score grid made of a label column followed by
 * maxParts part columns. setText and setFullParts switch the mode, store the data and call
 * invalidate, and dispatchDraw then picks the branch on the next pass. The geometry and style
 * setters only store values, so they take effect on the next draw. updateLayout uses the same
 * geometry to size the view and centre it in its parent. A single Paint is shared by both modes
 * and is reconfigured on every draw.
 */
package com.tortemex.news2.sport_live_new.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MarkedLayer extends RelativeLayout {

	/**
	 * Chooses the drawing done in dispatchDraw: ONLY_TEXT draws the text array and AS_FULL draws
	 * the score grid in drawFull.
	 */
	public enum VisibleStyle {
		ONLY_TEXT, AS_FULL
	}

	private Paint paint;
	/**
	 * Scores for each part of the grid: the list under key "1" fills the top row and the list
	 * under key "2" fills the bottom row, read by column index.
	 */
	private HashMap<String, ArrayList<String>> partData;

	private int divider = 10;
	private String[] labels = new String[2];
	private int maxParts = 5;
	private int rectLineHeight = 1;
	private int rectTop = 1;
	private int rectWidth = 22;
	/**
	 * Lines drawn in ONLY_TEXT mode; the default holds two empty strings, so it takes the
	 * multi-line path and draws nothing visible.
	 */
	private String[] text = { "", "" };

	private int textColor = Color.WHITE;

	private int textSize = 24;
	private VisibleStyle visibleStyle;

	public MarkedLayer(Context context) {
		super(context);
		visibleStyle = VisibleStyle.ONLY_TEXT;
		partData = new HashMap<String, ArrayList<String>>();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public MarkedLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		visibleStyle = VisibleStyle.ONLY_TEXT;
		partData = new HashMap<String, ArrayList<String>>();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	public MarkedLayer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		visibleStyle = VisibleStyle.ONLY_TEXT;
		partData = new HashMap<String, ArrayList<String>>();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	/**
	 * Draws two stacked squares of side rectWidth holding labels[0] and labels[1], then a gap of
	 * divider, then maxParts columns with the same two-row layout, all stroked with the
	 * translucent border paint.
	 */
	private void drawFull(Canvas canvas, int width) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(rectLineHeight);
		paint.setColor(0x55FFFFFF);
		paint.setTextSize(textSize);

		// The copy takes the text size, but fill, alignment and colour changes on it leave the
		// stroke paint used for the rectangles unchanged.
		Paint tmpPaint = new Paint(paint);
		tmpPaint.setStyle(Paint.Style.FILL);
		tmpPaint.setStrokeWidth(1f);
		tmpPaint.setTextAlign(Paint.Align.CENTER);
		// Centres the grid horizontally: for width 200, rectWidth 22 and maxParts 5, rectHeadLeft
		// is (200 - 132 - 6 - 2) / 2 = 30.
		Paint.FontMetricsInt fontMetrics = tmpPaint.getFontMetricsInt();

		// 计算榜首位置
		int rectHeadLeft = (width - rectWidth * (maxParts + 1) - (maxParts + 1)
				- 2) / 2;
		// 计算名词位置块
		Rect rectHead = new Rect(rectHeadLeft, rectTop, rectHeadLeft
				+ rectWidth, rectTop + rectWidth * 2);

		// 画名次
		canvas.drawRect(rectHead, paint);

		// The full-height rectangle drawn just before forms the outer border; its bottom is then
		// cut back to draw the top half as a separate box.
		rectHead.bottom = rectTop + rectWidth;
		canvas.drawRect(rectHead, paint); // 上半块区域

		tmpPaint.setColor(0xFFFFFF00);
		// Centres the text vertically in the box: top plus half of the spare height (box height
		// minus font height), minus fontMetrics.top, which is negative, moves down from the box
		// top to the baseline.
		int baseline = rectHead.top
				+ (rectHead.bottom - rectHead.top - fontMetrics.bottom + fontMetrics.top)
				/ 2 - fontMetrics.top;
		// 写上半块标签，基线上移1
		canvas.drawText(labels[0], rectHead.centerX(), baseline - 1, tmpPaint);

		// 画下面的框
		rectHead.top = rectTop + rectWidth;
		rectHead.bottom = rectTop + rectWidth * 2;
		canvas.drawRect(rectHead, paint);

		tmpPaint.setColor(0x7DFFFFFF);
		baseline = rectHead.top
				+ (rectHead.bottom - rectHead.top - fontMetrics.bottom + fontMetrics.top)
				/ 2 - fontMetrics.top;
		canvas.drawText(labels[1], rectHead.centerX(), baseline - 1, tmpPaint);
		// The part columns start after the label column plus the gap, for example 30 + 10 + 22 =
		// 62.
		int dataRectLeft = rectHeadLeft + divider + rectWidth;

		// 画数据区域
		canvas.drawRect(dataRectLeft, rectTop,
				dataRectLeft + rectWidth * maxParts, rectTop + rectWidth * 2,
				paint);
		// 依次画每个局比分
		for (int i = 0; i < maxParts; i++) {
			String partLeft = null, partRight = null;
			// Requires partData to hold lists under both "1" and "2", with "2" at least as long as
			// "1". Columns past the end of the "1" list show "0" in both rows.
			if (i >= partData.get("1").size()) {
				// 不足的局统一用0填充
				partLeft = "0";
				partRight = "0";
			} else {
				partLeft = partData.get("1").get(i);
				partRight = partData.get("2").get(i);
			}
			// Column i covers [dataRectLeft + i*rectWidth, dataRectLeft + (i+1)*rectWidth]; with
			// the numbers above, i = 2 spans 106 to 128.
			rectHead.left = dataRectLeft + i * rectWidth;
			rectHead.top = rectTop;
			rectHead.right = dataRectLeft + (i + 1) * rectWidth;
			rectHead.bottom = rectTop + rectWidth;
			canvas.drawRect(rectHead, paint);

			baseline = rectHead.top
					+ (rectHead.bottom - rectHead.top - fontMetrics.bottom + fontMetrics.top)
					/ 2 - fontMetrics.top;
			tmpPaint.setColor(0xFFFFFF00);
			canvas.drawText(partLeft, rectHead.centerX(), baseline - 1, tmpPaint);

			// 写下半块
			rectHead.top = rectTop + rectWidth;
			rectHead.bottom = rectTop + rectWidth * 2;
			canvas.drawRect(rectHead, paint);

			baseline = rectHead.top
					+ (rectHead.bottom - rectHead.top - fontMetrics.bottom + fontMetrics.top)
					/ 2 - fontMetrics.top;
			tmpPaint.setColor(0x7DFFFFFF);
			canvas.drawText(partRight, rectHead.centerX(), baseline - 1,
					tmpPaint);
		}
	}

	/**
	 * Width is (rectWidth + 2) * (maxParts + 1) + divider plus horizontal padding, and height is
	 * two rows plus rectTop plus vertical padding. With 22, 5 and 10 this gives 154 by 45 before
	 * padding. Call it after changing geometry, because the setters do not resize the view.
	 */
	public final void updateLayout() {
		LayoutParams params = new LayoutParams((rectWidth + 2) * (maxParts + 1)
				+ divider + getPaddingLeft() + getPaddingRight(), getPaddingTop()
				+ getPaddingBottom() + rectWidth * 2 + rectTop);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		setLayoutParams(params);
	}

	public final void setFullParts(String[] labels,
			HashMap<String, ArrayList<String>> parts) {
		// A null map is ignored, so the current mode and data stay as they were.
		if (parts != null) {
			visibleStyle = VisibleStyle.AS_FULL;
			this.labels = labels;
			this.partData = parts;
			invalidate();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The parent draws its children first, so this text or grid is painted on top of them.
		super.dispatchDraw(canvas);
		int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		switch (visibleStyle) {
		case ONLY_TEXT:
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(4f);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			// A single line is centred by the absolute difference between the view width and the
			// text width, with its baseline 10 px above the bottom.
			if (text.length == 1) {
				int eachTextWidth = (int) paint.measureText(text[0]);
				canvas.drawText(text[0], Math.max(width - eachTextWidth,
						eachTextWidth - width) / 2, height - 10, paint);
			} else {
				// For n lines, line i has its baseline at height - textSize*(n - i) + 10. With
				// height 60, textSize 24 and n 2, the baselines are at 22 and 46.
				for (int i = 0; i < text.length; i++) {
					int eachTextWidth = (int) paint.measureText(text[i]);
					// A line wider than the view sets new params: that line's width plus padding,
					// and a height of 30 + textSize per line. It then invalidates and stops
					// drawing the remaining lines for this pass.
					if (width < eachTextWidth) {// 文字宽于控件时，动态修改控件的宽
						LayoutParams params = new LayoutParams(eachTextWidth
								+ getPaddingLeft() + getPaddingRight(),
								30 + textSize * text.length);
						params.addRule(RelativeLayout.CENTER_IN_PARENT);
						setLayoutParams(params);
						invalidate();
						break;
					} else
						canvas.drawText(text[i], (width - eachTextWidth) / 2,
								height - textSize * (text.length - i) + 10,
								paint);
				}
			}
			break;
		case AS_FULL:
			drawFull(canvas, width);
			break;
		default:
			break;
		}
	}

	/**
	 * This and the following geometry and style setters neither invalidate nor resize the view;
	 * they take effect on the next draw or updateLayout call.
	 */
	public void setDivider(int divider) {
		this.divider = divider;
	}

	public void setMaxParts(int maxParts) {
		this.maxParts = maxParts;
	}

	public void setRectLineHeight(int rectLineHeight) {
		this.rectLineHeight = rectLineHeight;
	}

	public void setRectTop(int rectTop) {
		this.rectTop = rectTop;
	}

	public void setRectWidth(int rectWidth) {
		this.rectWidth = rectWidth;
	}

	public void setText(String[] text) {
		visibleStyle = VisibleStyle.ONLY_TEXT;
		this.text = text;
		invalidate();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * Switches the mode without invalidating, so the view keeps its current drawing until
	 * something else redraws it.
	 */
	public void setVisibleStyle(VisibleStyle visibleStyle) {
		this.visibleStyle = visibleStyle;
	}

}
