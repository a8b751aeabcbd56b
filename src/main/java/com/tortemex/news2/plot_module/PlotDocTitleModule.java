/*
 * Shows a small title. When the item has links, the title becomes clickable and is coloured by
 * whether its first link's URL is recorded as read. A click marks that URL read and launches the
 * first link the launcher accepts. Titles without links are black and get no listener, so onClick
 * is only reached when links is non-empty.
 */
package com.tortemex.news2.plot_module;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.channel.entity.Extension;

import java.util.ArrayList;

import unnamed.ExtensionIntentLauncher;
import unnamed.ReadRecordStore;

/**
 * 专题组成模块---小标题h3
 */
public class PlotDocTitleModule extends PlotBaseModule {
	private View titleView;  //标题
	private TextView titleText;
	private ArrayList<Extension> links;
	public PlotDocTitleModule(Context context) {
		super(context);
	}

	public PlotDocTitleModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void buildContent() {
		super.buildContent();

		if (!TextUtils.isEmpty(item.getTitle())) {
			this.titleView = inflater.inflate(R.layout.plot_module_doc_title, null);
			titleText = (TextView) this.titleView.findViewById(R.id.plot_doc_title_text);
			titleText.setText(item.getTitle());
			links = item.getLinks();
			
			if (links != null && links.size() != 0) {
				String url;
				// A null first link still gets a placeholder string for the read lookup, so a
				// colour can be chosen.
				if (links.get(0) == null) {
					url = "空了";
				} else {
					url = links.get(0).getUrl();
				}
				if (ReadRecordStore.isRead(url)) {	
					titleText.setTextColor(0xFF868686); //已读
				} else {
					titleText.setTextColor(0xFF2B5470); //未读
				}
				this.titleView.setOnClickListener(this);
			} else {
				titleText.setTextColor(0xFF000000); //黑色
			}
			this.addView(this.titleView);
		}
	}
	
	/**
	 * 点击标题,标记为已读并打开第一个可打开的链接
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The clicked colour is applied at once, before any launch. Only a non-null first link is
		// recorded as read.
		titleText.setTextColor(0xFF727272);
		if (links.get(0) != null)
			ReadRecordStore.markRead(links.get(0).getUrl());
		
		// The loop stops at the first non-null link that startExtension reports as started.
		for (int i = 0; i < this.links.size(); i++) {
			if (item.getLinks().get(i) != null && ExtensionIntentLauncher.startExtension(this.context,
							item.getLinks().get(i))) {
				break;
			}
		}
	}
}
