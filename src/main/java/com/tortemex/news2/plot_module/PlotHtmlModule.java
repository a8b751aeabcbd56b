/*
 * Turns the item's HTML content into a sequence of child modules. Each recognised element is
 * mapped to a body item of a given type, and each item becomes a module added to this layout in
 * element order. h2, h3 and p map directly, while img and input are split by their class
 * attribute. Other tags are dropped.
 */
package com.tortemex.news2.plot_module;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tortemex.news2.plot_module.bean.PlotTopicBodyItem;

import java.util.ArrayList;

import unnamed.HtmlElement;
import unnamed.HtmlElements;
import unnamed.HtmlParser;
import unnamed.PlotItemBuilder;
import unnamed.PlotModuleFactory;

/**
 * 专题组成模块---HTML内容p、h2、h3、img等
 */
public class PlotHtmlModule extends PlotBaseModule {
	public PlotHtmlModule(Context context) {
		super(context);
	}
	public PlotHtmlModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void buildContent() {
		super.buildContent();

		if (!TextUtils.isEmpty(item.getContent())) {
			String html = item.getContent();
			item.getThumbnail();

			ArrayList<PlotTopicBodyItem> subItems = null;
			if (!TextUtils.isEmpty(html)) {
				HtmlElements elements = HtmlParser.parse(html).getElements();
				subItems = new ArrayList<PlotTopicBodyItem>();
				
				for (HtmlElement element : elements) {
					if ("h2".equals(element.tagName().toString())) { //h2标签,大标题
						// Inside the loop, the local item shadows the field item, so these lines
						// refer to the sub-item and not to this module's data.
						PlotTopicBodyItem item = PlotItemBuilder.build(element, "big_title");
						subItems.add(item);
					} else if ("h3".equals(element.tagName().toString())) { //h3标签,小标题
						PlotTopicBodyItem item = PlotItemBuilder.build(element, "doc_title");
						subItems.add(item);
					} else if ("p".equals(element.tagName().toString())) { //p标签,文本内容
						PlotTopicBodyItem item = PlotItemBuilder.build(element, "content");
						subItems.add(item);
					} else if ("img".equals(element.tagName().toString())) { //img标签
						String legend = element.attr("class");
						String legendClass = "legend";
						PlotTopicBodyItem item;
						// An img whose class is exactly "legend" becomes a diagram. Any other img
						// becomes an atlas picture.
						if (legendClass.equals(legend)) { //示意图
							item = PlotItemBuilder.build(element, "diagram");
							subItems.add(item);
						} else { //缩略图
							item = PlotItemBuilder.build(element, "atlas");
							subItems.add(item);
						}
					} else if ("input".equals(element.tagName().toString())) { //input标签
						String voteBlock = element.attr("class");
						String voteString = "vote-content-block";
						String surveyString = "survey-content-block";
						PlotTopicBodyItem item;
						// Only these two exact class values produce an item, and any other input
						// is skipped.
						if (voteBlock.equals(voteString)) { //投票
							item = PlotItemBuilder.build(element, "vote");
							subItems.add(item);
						} else if (voteBlock.equals(surveyString)) { //调查
							item = PlotItemBuilder.build(element, "survey");
							subItems.add(item);
						} 
					}
				}
			}

			if (subItems != null && subItems.size() != 0) {
				for (PlotTopicBodyItem item : subItems) {
					// Null entries are skipped. Each other entry is turned into a module by the
					// factory and appended.
					if (item != null) {
						this.addView(PlotModuleFactory.create(this.context, item));
					}
				}
			}
		}
	}
}
