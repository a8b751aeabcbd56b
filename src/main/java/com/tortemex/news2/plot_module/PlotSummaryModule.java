/*
 * Shows the intro as HTML text preceded by an inline image, and adds nothing when the intro is
 * empty.
 */
package com.tortemex.news2.plot_module;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;

import unnamed.SummaryImageGetter;

/**
 * 专题组成模块---导读intro
 */
public class PlotSummaryModule extends PlotBaseModule {
	Html.ImageGetter imgGetter = new SummaryImageGetter(this);
	public PlotSummaryModule(Context context) {
		super(context);
	}
	public PlotSummaryModule (Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void buildContent() {
		super.buildContent();

		if (!TextUtils.isEmpty(item.getIntro())) {
			View main = inflater.inflate(R.layout.plot_module_summary, null);
			TextView introView = (TextView) main.findViewById(R.id.plot_summary_intro_text1);
			// The src of the leading img tag is passed to imgGetter, which supplies the drawable
			// shown first. A space separates that drawable from the intro, and the intro is parsed
			// as HTML as well.
			introView.setText(Html.fromHtml("<img src=\"导读\">"+" "+item.getIntro(), this.imgGetter, null));
			this.addView(main);
		}
	}
}
