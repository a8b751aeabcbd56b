/*
 * Draws A–Z as a vertical index strip. While a finger is on it, a hint TextView shows the letter
 * under the finger and a ListView scrolls to that letter's section. Before any touch, setListView
 * must fix the letter height and find the list's SectionIndexer, and setTextView must supply the
 * hint view.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.tortemex.news2.R;

import unnamed.ScreenUtil;

public class IfengSideBar extends View {
	private TextView hintView;
	private ListView listView;
	private char[] letters;
	private SectionIndexer sectionIndexer;
	private int letterHeight;
	private Context context;

	public IfengSideBar(Context context) {
		super(context);
		this.context = context;
		initLetters();
	}

	public IfengSideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLetters();
	}

	public IfengSideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initLetters();
	}

	private void initLetters() {
		letters = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
				'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
				'V', 'W', 'X', 'Y', 'Z' };
	}

	/**
	 * Works only when the list's adapter is a HeaderViewListAdapter that wraps an adapter
	 * implementing SectionIndexer.
	 */
	private void initSectionIndexer(ListView listView) {
		sectionIndexer = (SectionIndexer) ((HeaderViewListAdapter) listView
				.getAdapter()).getWrappedAdapter();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The text size and the horizontal center are both half of the same dimension, so the
		// letters sit in the middle of a strip that wide.
		final Paint paint = new Paint();
		paint.setColor(0xff808080);
		paint.setTextSize(
				(int) (context.getResources().getDimension(R.dimen.player_video_slidebar_margin_width) *0.5));
		paint.setTextAlign(Paint.Align.CENTER);
		final float widthCenter = (float) (context.getResources().getDimension(R.dimen.player_video_slidebar_margin_width)*0.5);
		for (int i = 0; i < this.letters.length; i++) {
			// Letter i is drawn on baseline (i + 1) × letterHeight; with 65 px, 'A' sits at 65 and
			// 'Z' at 1690.
			canvas.drawText(String.valueOf(this.letters[i]), widthCenter,
					letterHeight + (letterHeight * i), paint);
		}
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// For example, letterHeight 65 and y 200 give index 3, which is 'D'. Positions past either
		// end clamp to 'A' or 'Z'.
		int index = (int) event.getY() / letterHeight;
		if (index >= letters.length) {
			index = letters.length - 1;
		} else if (index < 0) {
			index = 0;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(String.valueOf(letters[index]));
			if (sectionIndexer == null) {
				initSectionIndexer(listView);
			}
			// The char is widened to int, so 'A' is passed as section 65; a result of -1 leaves
			// the list where it is.
			int pos = sectionIndexer.getPositionForSection(letters[index]);
			if (pos != -1) {
				listView.setSelection(pos);
			}
			break;
		// Up, cancel and any other action hide the hint.
		default:
			hintView.setVisibility(View.INVISIBLE);
		}
		return true;
	}

	public void setListView(ListView listView) {
		if (listView != null) {
			this.listView = listView;
			// For example, a 1920 px screen with 120 px end padding gives (1920 − 120 − 100) / 26
			// = 65 px per letter. A null list is ignored and leaves letterHeight unchanged.
			letterHeight = (int) ((ScreenUtil
					.getScreenHeight(context) - context.getResources().getDimension(R.dimen.player_video_slidebar_end_padding)-100)
					/ letters.length);
			initSectionIndexer(listView);
		}
	}

	public void setTextView(TextView textView) {
		hintView = textView;
	}

}
