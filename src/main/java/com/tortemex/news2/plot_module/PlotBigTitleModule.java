/*
 * Adds a single large-title row from the item's title, and adds nothing when the title is empty.
 */
package com.tortemex.news2.plot_module;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;

/**
 * 专题组成模块---大标题h2
 */
public class PlotBigTitleModule extends PlotBaseModule {
	private TextView titleView; //大标题
	public PlotBigTitleModule(Context context) {
		super(context);
	}
	public PlotBigTitleModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void buildContent() {
		super.buildContent();

		if (!TextUtils.isEmpty(item.getTitle())) {
			// The layout is inflated without a parent and then added as the last child of this
			// vertical layout.
			View main = inflater.inflate(R.layout.plot_module_big_title, null);
			titleView = (TextView) main.findViewById(R.id.plot_big_title_tv);
			titleView.setText(item.getTitle());
			this.addView(main);
		}
	}
}
