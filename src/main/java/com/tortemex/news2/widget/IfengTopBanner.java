/*
 * Shows an image over a background whose drawable follows a Checkable state: checked shows the
 * pressed app-bar drawable and unchecked shows the normal one. Setup inflates the ifengtopbanner
 * layout into this view and starts the background in the normal drawable, which matches checked
 * starting false. It also gives a click area a TopBannerCloseListener built with this view.
 * Construction from XML then applies the image_content attribute.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortemex.news2.R;

import unnamed.TopBannerCloseListener;

public class IfengTopBanner extends RelativeLayout implements Checkable {
	private boolean checked = false;

	private ImageView image;
	private ImageView background;
	private View clickArea;

	public IfengTopBanner(Context context) {
		super(context);
		initView(context);
	}

	public IfengTopBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public IfengTopBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initView(Context context) {
		inflate(context, R.layout.ifengtopbanner, this);
		image = (ImageView) findViewById(R.id.top_left_img);
		background = (ImageView) findViewById(2131296318);
		clickArea = (View) findViewById(2131296731);

		background.setBackgroundResource(R.drawable.btn_app_bar);

		clickArea.setOnClickListener(new TopBannerCloseListener(this));
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		initView(context);
		int imageRes = attrs.getAttributeResourceValue(null, "image_content", 0);
		// There is no > 0 check here, so a missing image_content passes 0 to setImageResource.
		this.image.setImageResource(imageRes );
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// The drawable is swapped before the flag is stored, so isChecked reports the new state
		// only once the background has changed.
		if (checked) {
			background.setBackgroundResource(R.drawable.btn_app_bar_pressed);
		} else {
			background.setBackgroundResource(R.drawable.btn_app_bar);
		}
		this.checked = checked;
	}

	public void setImageContent(int imageRes) {
		image.setImageResource(imageRes);
	}

	@Override
	public void toggle() {
		if (checked) {
			setChecked(false);
		} else {
			setChecked(true);
		}
	}

}
