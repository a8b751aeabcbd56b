/*
 * A relative layout that inflates a shared divider layout and styles its title text and two
 * divider images. The constructors that take attributes also read the boolean isHistoryDivider
 * attribute and show either the history divider or the bottom divider, never both. The
 * context-only constructor skips that step and leaves the visibilities as they are in the inflated
 * layout. setBottomDivider swaps the bottom image's background afterwards.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.R;

public class DividerLine extends RelativeLayout {
	/**
	 * Namespace in which isHistoryDivider is looked up; when the attribute is absent it reads as
	 * false.
	 */
	private final String namespace = "http://api.3g.tortemex.com/textview";
	
	private ImageView bottomDivider;
	private View historyDivider;
	private TextView titleText;
	private ImageView endDivider;

	public DividerLine(Context context) {
		super(context);
		initView(context);
	}

	public DividerLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public DividerLine(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing this as the root attaches the inflated views to this layout, so the lookups
		// below find them.
		View container = inflater.inflate(R.layout.common_divider_line, this);
		bottomDivider = (ImageView) container.findViewById(R.id.common_bottom_divider);
		historyDivider = container.findViewById(R.id.common_history_divider);
		titleText = (TextView) container.findViewById(R.id.common_divider_text);
		endDivider = (ImageView) container.findViewById(R.id.common_end_divider);
		
		titleText.setBackgroundResource(R.drawable.common_divider_line);
		titleText.setTextColor(0xff004276);
		bottomDivider.setBackgroundResource(2130837629);
		endDivider.setBackgroundResource(2130837629);
	}
	
	private void initAttributes(Context context,
			AttributeSet attrs) {
		initView(context);
		if (attrs.getAttributeBooleanValue(namespace, "isHistoryDivider", false)) {
			historyDivider.setVisibility(View.VISIBLE);
			bottomDivider.setVisibility(View.GONE);
		} else {
			historyDivider.setVisibility(View.GONE);
			bottomDivider.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * true switches to the top-line drawable; false restores the same background that initView
	 * sets.
	 */
	public void setBottomDivider(boolean isGone) {
		if (isGone) {
			bottomDivider.setBackgroundResource(R.drawable.common_divider_line_top);
		} else {
			bottomDivider.setBackgroundResource(2130837629);
		}
	}
}
