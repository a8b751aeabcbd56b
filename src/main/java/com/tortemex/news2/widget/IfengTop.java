/*
 * Builds a title bar by inflating the ifengtop layout into this RelativeLayout and wiring click
 * listeners on the left image, right image and center text, each built with this view. The
 * constructors that take an AttributeSet also read unprefixed XML attributes for texts, text
 * colors and images, and apply only the ones that are set; the one-argument constructor skips that
 * step. Callers later change visibility, images and the center text through the public setters.
 * The static getters expose the stored ActivityFinisher and the center text to code outside the
 * class.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tortemex.news2.R;

import unnamed.ActivityFinisher;
import unnamed.TopBackClickListener;
import unnamed.TopCloseClickListener;
import unnamed.TopClickListener;

/**
 * <p>
 * top类
 */
public class IfengTop extends RelativeLayout {

	private ImageView leftImage;
	private ImageView rightImage;
	private TextView centerText;
	private TextView rightText;
	private TextView leftText;

	/**
	 * Only stored here: it stays null until setAllContentClickListener runs, and
	 * getContentClickListener returns it as is.
	 */
	private ActivityFinisher contentClickListener;

	public IfengTop(Context context) {
		super(context);
		initView(context);
	}

	public IfengTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public IfengTop(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private void initView(Context context) {
		// Inflating with this as root puts the layout's children inside this view, so the
		// findViewById calls below search them; every child must be found before the listeners are
		// set on it.
		inflate(context, R.layout.ifengtop, this);
		leftImage = (ImageView) findViewById(R.id.top_left_img);
		centerText = (TextView) findViewById(R.id.top_center_text);
		rightImage = (ImageView) findViewById(R.id.top_right_img);
		rightText = (TextView) findViewById(R.id.top_right_text);
		leftText = (TextView) findViewById(R.id.top_left_text);

		leftImage.setOnClickListener(new TopBackClickListener(this));

		rightImage.setOnClickListener(new TopCloseClickListener(this));

		centerText.setOnClickListener(new TopClickListener(this));
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		// Runs initView first because every setter below dereferences the child views it looks up.
		initView(context);

		// The null namespace reads attributes written without a prefix, and
		// getAttributeResourceValue returns the default 0 when one is missing, which the > 0
		// checks below treat as unset.
		int txtRes = attrs.getAttributeResourceValue(null, "text_content", 0);
		int rightTxtRes = attrs.getAttributeResourceValue(null, "right_text_content", 0);
		int leftTxtRes = attrs.getAttributeResourceValue(null, "left_text_content", 0);

		int imageRes = attrs.getAttributeResourceValue(null, "image_content", 0);
		int rightImageRes = attrs.getAttributeResourceValue(null, "right_image_content", 0);

		// A color attribute that is absent falls back to 0.
		int txtColor = attrs.getAttributeIntValue(null, "textColor", 0);
		int rightTxtColor = attrs.getAttributeIntValue(null, "right_text_color", 0);
		int leftTxtColor = attrs.getAttributeIntValue(null, "left_text_color", 0);

		// These setters apply a color only when the int is not 0; a value of 0 leaves the
		// text view as inflated.
		this.setTextColor(txtColor);
		this.setRightTextColor(rightTxtColor);
		this.setLeftTextColor(leftTxtColor);

		// Resource ids are positive, so the 0 from a missing attribute skips setText and the
		// inflated text stays.
		if (txtRes > 0) {
			String text = context.getResources().getText(txtRes).toString();
			centerText.setText(text);
		}
		if (rightTxtRes > 0) {
			String text = context.getResources().getText(rightTxtRes).toString();
			rightText.setText(text);
		}
		if (leftTxtRes > 0) {
			String text = context.getResources().getText(leftTxtRes).toString();
			leftText.setText(text);
		}
		// Both image setters also ignore 0, so the layout's own images stay unless the attribute
		// names a drawable.
		this.setLeftImg(imageRes);
		this.setRightImg(rightImageRes);
	}

	private void setLeftImg(int resId) {
		if (resId > 0) {
			leftImage.setImageResource(resId);
		}
	}

	private void setLeftTextColor(int color) {
		if (color != 0) {
			leftText.setTextColor(color);
		}
	}

	private void setRightImg(int resId) {
		if (resId > 0) {
			rightImage.setImageResource(resId);
		}
	}

	private void setRightTextColor(int color) {
		if (color != 0) {
			rightText.setTextColor(color);
		}
	}

	public void setAllContentClickListener(ActivityFinisher listener) {
		this.contentClickListener = listener;
	}

	/**
	 * visible goes straight to setVisibility, so it takes View.VISIBLE, View.INVISIBLE or
	 * View.GONE.
	 */
	public void setLeftButtonVisible(int visible) {
		if (leftImage != null) {
			leftImage.setVisibility(visible);
		}
	}

	/**
	 * Unlike setLeftImg, there is no > 0 check, so any id is passed to the ImageView as given.
	 */
	public void setLeftImageSource(int source) {
		leftImage.setImageResource(source);
	}

	public void setRightButtonVisible(int visible) {
		if (rightImage != null) {
			rightImage.setVisibility(visible);
		}
	}

	public void setRightImageSource(int source) {
		rightImage.setImageResource(source);
	}

	/**
	 * Same rule as the private color setters: a value of 0 is ignored.
	 */
	public void setTextColor(int color) {
		// A color int of 0 is fully transparent black, so that one color can never be applied
		// through this setter.
		if (color != 0) {
			centerText.setTextColor(color);
		}
	}

	public void setTextContent(int strId) {
		centerText.setText(strId);
	}

	public void setTextContent(String str) {
		centerText.setText(str);
	}

	/**
	 * Static accessor so code outside the class can read the listener; returns null if none was
	 * set.
	 */
	public static ActivityFinisher getContentClickListener(IfengTop layout) {
		return layout.contentClickListener;
	}

	public static TextView getCenterText(IfengTop layout) {
		return layout.centerText;
	}
}
