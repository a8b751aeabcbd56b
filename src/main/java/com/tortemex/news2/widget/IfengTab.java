/*
 * Builds a row of tabs from a string array resource, with an optional drawable array, and puts a
 * divider between tabs inside the inflated header layout. Clicking a tab selects it: its label
 * turns red, the previous one turns gray, and the tab's index goes to the registered callback. The
 * XML constructor reads the arrays and text size from IfengChannelHeader attributes. The plain
 * constructor adds no tabs until loadDefaultTabs is called.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortemex.news2.R;

import unnamed.SubjectItemCallback;

public class IfengTab extends LinearLayout implements View.OnClickListener {

	private Context context;
	private View rootView;
	private float textSize;
	private View selectedItem;
	private SubjectItemCallback headerClickListener;

	public IfengTab(Context context) {
		super(context);
		this.context = context;
		inflateLayout(context);
	}

	public IfengTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflateLayout(context);

		// A missing array attribute yields -1, which addTabItems treats as absent; a textSize of 0
		// keeps the layout's text size.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IfengChannelHeader);
		int imageArray = a.getResourceId(R.styleable.IfengChannelHeader_imageArray, -1);
		int textArray = a.getResourceId(R.styleable.IfengChannelHeader_textArray, -1);
		textSize = a.getFloat(R.styleable.IfengChannelHeader_textSize, 0);
		a.recycle();

		addTabItems(imageArray, textArray);
	}

	/**
	 * Does nothing without a label array. When an image array is given, image i goes with label i;
	 * otherwise every icon is hidden.
	 */
	private void addTabItems(int imageArray, int textArray) {
		if (textArray != -1) {
			TypedArray labels = getResources().obtainTypedArray(textArray);
			TypedArray images = null;
			if (imageArray != -1) {
				images = getResources().obtainTypedArray(imageArray);
			}
			int count = labels.length();
			LinearLayout indicatorContainer = (LinearLayout) rootView.findViewById(R.id.header_tabbar);

			for (int i = 0; i < count; i++) {
				LinearLayout layout = (LinearLayout) LinearLayout
						.inflate(context, R.layout.include_channel_header_item, null);
				((TextView) layout.findViewById(R.id.header_label)).setText(labels.getString(i));
				if (textSize != 0) {
					((TextView) layout.findViewById(R.id.header_label)).setTextSize(textSize);
				}
				if (images != null) {
					((ImageView) layout.findViewById(R.id.header_image)).setImageDrawable(images.getDrawable(i));
				} else {
					((ImageView) layout.findViewById(R.id.header_image)).setVisibility(View.GONE);
				}

				// Every tab gets weight 1, so the tabs share the container's spare space equally
				// while dividers keep their own size.
				LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1);
				layout.setLayoutParams(params);
				layout.setOnClickListener(this);
				// The view id is the tab's index, which onClick passes to selectTab and to the
				// callback.
				layout.setId(i);
				indicatorContainer.addView(layout);

				// Dividers go only between tabs, so n tabs take 2n − 1 children.
				if (i < count - 1) {
					indicatorContainer.addView(getDivider());
				}
			}
			if (images != null) {
				images.recycle();
			}
			labels.recycle();
		}
	}

	private void inflateLayout(Context context) {
		rootView = inflate(context, R.layout.include_channel_header, this);
	}

	private View getDivider() {
		LinearLayout dividerLayout = (LinearLayout) LinearLayout.inflate(context, R.layout.include_devide_line, null);
		LayoutParams dividerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		dividerParams.gravity = Gravity.CENTER_VERTICAL;
		dividerLayout.setLayoutParams(dividerParams);

		return dividerLayout;
	}

	public final void loadDefaultTabs() {
		// Appends tabs from the default label array, without icons.
		addTabItems(-1, R.array.default_subject_header_labels);
	}

	/**
	 * For example, with tabs at children 0, 2 and 4, selectTab(2) picks child 4. The index must
	 * name an existing tab, because the child is used without a null check.
	 */
	public final void selectTab(int index) {
		if (selectedItem != null) {
			((TextView) selectedItem.findViewById(R.id.header_label)).setTextColor(getResources().getColor(
					R.color.ifengTextGary));
		}
		// tab items alternate with dividers in the container
		selectedItem = ((LinearLayout) rootView.findViewById(R.id.header_tabbar)).getChildAt(index * 2);
		((TextView) selectedItem.findViewById(R.id.header_label)).setTextColor(getResources().getColor(R.color.ifengRed));
	}
	
	@Override
	public void onClick(View v) {
		selectTab(v.getId());
		if (headerClickListener != null) {
			headerClickListener.onIndexChanged(v.getId());
		}
	}

	public void setOnHeaderClickListener(SubjectItemCallback listener) {
		headerClickListener = listener;
	}

}
