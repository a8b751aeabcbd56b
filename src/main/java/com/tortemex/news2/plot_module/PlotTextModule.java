/*
 * Shows a paragraph of intro text as HTML with an inline image in front of it, and adds nothing
 * when the intro is empty.
 */
package com.tortemex.news2.plot_module;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;

import unnamed.TextImageGetter;

/**
 * 专题组成模块---普通文本内容p
 */
public class PlotTextModule extends PlotBaseModule {
	Html.ImageGetter imgGetter = new TextImageGetter(this);
	
	public PlotTextModule(Context context) {
		super(context);
	}
	
	public PlotTextModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void buildContent() {
		super.buildContent();

		if (!TextUtils.isEmpty(item.getIntro())) {
			View main = inflater.inflate(R.layout.plot_module_text, null);
			TextView introView = (TextView) main.findViewById(R.id.plot_text_intro_text);
			// The src of the leading img tag goes to imgGetter for the drawable. No space is
			// placed before the intro, and any HTML in the intro is rendered.
			introView.setText(Html.fromHtml("<img src=\"doc\">" + item.getIntro(), this.imgGetter, null));
			this.addView(main);
		}
	}
}
