/*
 * Builds a news header from the item's title, subtitle and background image, with a horizontal
 * divider line below it. Both views are added whatever the item holds. An empty title or subtitle
 * leaves the text from the layout in place.
 */
package com.tortemex.news2.plot_module;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.widget.TopicFocusImageView;

import unnamed.DataRequest;
import unnamed.TitleImageCallback;

/**
 * 专题组成模块---资讯,mutil_title
 */
public class PlotMutilTitle extends PlotBaseModule {
	private View headerView;
	private TextView titleView,subTitleView;
	private TopicFocusImageView focusImage;
	public PlotMutilTitle(Context context) {
		super(context);
	}
	public PlotMutilTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void buildContent() {
		super.buildContent();
		headerView = inflater.inflate(R.layout.plot_mark_hot_header, null);
		titleView = (TextView) headerView.findViewById(R.id.news);
		subTitleView = (TextView) headerView.findViewById(R.id.news_list_item_title);
		focusImage = (TopicFocusImageView) headerView.findViewById(R.id.topic_news_indices_img);
		
		if (!TextUtils.isEmpty(item.getTitle())) {
			titleView.setText(item.getTitle());
		}
		if (!TextUtils.isEmpty(item.getSubTitle())) {
			subTitleView.setText(item.getSubTitle());
		}
		String bgImage = item.getBgImage();
		
		// The image load runs only when the inflated header contains the focus image view. Its
		// callback is built with this module.
		if (focusImage != null){
			getDefaultLoader().load(new DataRequest(bgImage, focusImage,
					Bitmap.class, this.context), new TitleImageCallback(this));
		}
		
		this.addView(headerView);
		// The divider is a separate inflated view whose background is set in code. It is added
		// after the header so that it sits below it.
		View lineView = inflater.inflate(R.layout.plot_mark_hot_line, null);
		lineView.setBackgroundResource(R.drawable.plot_line_horison);
		this.addView(lineView);
	}
	
}
