/*
 * Shows an explanatory picture with a caption, and is skipped only when both caption and thumbnail
 * are empty. The image is hidden when there is no thumbnail. Otherwise the default loader fetches
 * it into the image view, with no callback.
 */
package com.tortemex.news2.plot_module;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortemex.news2.R;

import unnamed.DataRequest;

/**
 * 专题组成模块---示意图img
 */
public class PlotDiagramModule extends PlotBaseModule {
	private ImageView diagramImage; //示意图
	public PlotDiagramModule(Context context) {
		super(context);
	}
	public PlotDiagramModule(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void buildContent() {
		super.buildContent();

		String intro = item.getIntro();
		String uri = item.getThumbnail();
		
		if (!TextUtils.isEmpty(intro) || !TextUtils.isEmpty(uri)) {
			View main = inflater.inflate(R.layout.plot_module_diagram, null);
			this.diagramImage = (ImageView) main.findViewById(R.id.plot_diagram_image);
			TextView introView = (TextView) main.findViewById(R.id.plot_diagram_intro_text);
			// The caption is set whether or not it is empty, so an empty caption leaves an empty
			// text view rather than a hidden one.
			introView.setText(intro);
			
			if (TextUtils.isEmpty(uri)) {
				this.diagramImage.setVisibility(View.GONE);
			} else {
				this.diagramImage.setVisibility(View.VISIBLE);
				getDefaultLoader().loadImage(new DataRequest(uri, this.diagramImage,
						Bitmap.class, this.context));
			}
			this.addView(main);
		}
	}

}
