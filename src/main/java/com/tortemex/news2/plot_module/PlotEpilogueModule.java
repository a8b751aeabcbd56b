/*
 * Builds the closing block: the intro text under a label, then the editor's name when one is
 * present. The layout is added even when both intro and author are empty.
 */
package com.tortemex.news2.plot_module;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;

/**
 * 专题组成模块---后记
 */
public class PlotEpilogueModule extends PlotBaseModule {
	public PlotEpilogueModule(Context context) {
		super(context);
	}
	public PlotEpilogueModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void buildContent() {
		super.buildContent();

		View main = inflater.inflate(R.layout.plot_module_epilogue, null);
		TextView title = (TextView) main.findViewById(R.id.plot_epilogue_title); //"结语"标签
		TextView content = (TextView) main.findViewById(R.id.plot_epilogue_intro_text); //结语文本
		TextView editor = (TextView) main.findViewById(R.id.plot_epilogue_editor_text); //编辑姓名

		if (!TextUtils.isEmpty(item.getIntro())) { //内容不为空
			// The three-character prefix "结语:" is covered by the span range 0..3 and coloured ARGB
			// 0x00000000, which is fully transparent. The prefix therefore takes up space but
			// cannot be seen.
			SpannableString styledText = new SpannableString("结语:" + item.getIntro().toString()); 
			styledText.setSpan(new ForegroundColorSpan(0x00000000), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			content.setText(styledText);  
			// The label is made visible only here. When the intro is empty, the label keeps the
			// visibility set in the layout.
			title.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(item.getAuthor())) { //编缉姓名为空
			editor.setVisibility(View.GONE);
		} else {
			editor.setVisibility(View.VISIBLE);
			editor.setText(item.getAuthor());
		}
		this.addView(main);
	}
}
