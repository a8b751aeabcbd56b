/*
 * Shows a topic picture with an optional caption, plus an arrow marker when the item has links.
 * Tapping the picture opens the first link the launcher accepts, or a full-screen view of the
 * thumbnail when none does. buildContent fills the views from item, so setData must come first and
 * render must call it; onClick reads the same item.
 */
package com.tortemex.news2.plot_module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tortemex.news2.R;
import com.tortemex.news2.activity.PlotTopicModuleActivity;
import com.tortemex.news2.activity.PopupLightbox;
import com.tortemex.news2.channel.entity.Extension;
import com.tortemex.news2.widget.PlotAtlasImageView;

import java.util.ArrayList;

import unnamed.AtlasImageCallback;
import unnamed.DataRequest;
import unnamed.ExtensionIntentLauncher;

/**
 * 专题组成模块---图片
 */
public class PlotAtlasModule extends PlotBaseModule {
	private TextView introView; //文本
	private PlotAtlasImageView image; //图片
	private View linksArrow; //有链接时显示的标识
	public PlotAtlasModule(Context context) {
		super(context);
	}
	public PlotAtlasModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void onClick (View v) {
		super.onClick(v);
		// Links are tried in list order. Each non-null one gets the topic category set before the
		// launch, and the first one that startExtension reports as started ends the click. Null
		// entries are skipped, and if every attempt fails the picture is shown instead.
		ArrayList<Extension> links = item.getLinks();
		if (links == null || links.size() == 0) {
			openLightbox();
		} else {
			for (int i = 0; i < links.size(); i++) {
				if (links.get(i) != null) {
					links.get(i).setCategory(PlotTopicModuleActivity.CATEGORY);
					if (ExtensionIntentLauncher.startExtension(this.context, links.get(i))) {
						return;
					}
				}
			}
			// 没有可打开的链接时展示图片
			openLightbox();
		}
	}
	
	// 启动图片展示
	private void openLightbox() {
		// The thumbnail URL is passed as the "imgUrl" extra, and the cast below needs context to
		// be an Activity.
		Intent intent = new Intent(this.context, PopupLightbox.class);
		intent.putExtra("imgUrl", item.getThumbnail());
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.plot_lihtbox_in, R.anim.plot_lightbox_out);
	}
	
	@Override
	public final void buildContent() {
		super.buildContent();

		String intro = item.getIntro();
		String uri = item.getThumbnail();
		
		// Nothing is added when both caption and thumbnail are empty. With only a caption, the
		// load below still runs with the empty URI.
		if (!TextUtils.isEmpty(intro) || !TextUtils.isEmpty(uri)) {
			View main = inflater.inflate(R.layout.plot_module_atlas, null);
			linksArrow = main.findViewById(R.id.plot_image_arrow);
			introView = (TextView) main.findViewById(R.id.plot_atlas_intro_text);
			image = (PlotAtlasImageView) main.findViewById(R.id.plot_atlas_image);
			
			if (TextUtils.isEmpty(intro)) {
				introView.setVisibility(View.GONE);
			} else {
				introView.setText(intro);
				introView.setVisibility(View.VISIBLE);
			}
			
			ArrayList<Extension> links = item.getLinks();
			if (links == null || links.size() == 0) {
				linksArrow.setVisibility(View.GONE);
			} else {
				linksArrow.setVisibility(View.VISIBLE);
			}
			// The callback is built with this module. Only the image view, not the whole module,
			// is given the click listener.
			getDefaultLoader().load(new DataRequest(uri, image,
					Bitmap.class, this.context), new AtlasImageCallback(this));
			image.setOnClickListener(this);
			this.addView(main);
		}
	}
}
