/*
 * A photo thumbnail that removes itself in two taps. The first click on the frame shows the close
 * button if it is GONE. A later click tells the ImageRemoveListener the view's position among its
 * parent's children, then detaches the view from that parent.
 */
package com.tortemex.news2.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tortemex.news2.R;

import unnamed.ImageRemoveListener;

public class PhotoCheckView extends FrameLayout implements View.OnClickListener {
	private ImageView imageView;
	private Button closeButton;
	private LayoutInflater inflater;
	private ImageRemoveListener imageClickListener;

	public ImageRemoveListener getImageClickListener() {
		return imageClickListener;
	}

	public void setImageClickListener(ImageRemoveListener imageClickListener) {
		this.imageClickListener = imageClickListener;
	}

	public PhotoCheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public PhotoCheckView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.photo_check_view, this);
		imageView = (ImageView) findViewById(R.id.photo_check_view_image);
		setClickable(true);
		// The whole frame is the click target; no listener is attached to closeButton here.
		setOnClickListener(this);
		closeButton = (Button) findViewById(R.id.images_show_panel_close_btn);
	}

	public void setCloseBtnVisibility(int visibility) {
		closeButton.setVisibility(visibility);
	}

	public void setImageResource(int resId) {
		imageView.setImageDrawable(getResources().getDrawable(resId));
	}

	public void setImageBitmap(Bitmap bm) {
		imageView.setImageBitmap(bm);
	}

	@Override
	public void onClick(View v) {
		// A close button that is VISIBLE or INVISIBLE counts as shown, so the click goes straight
		// to removal.
		if (closeButton.getVisibility() == View.GONE) {
			closeButton.setVisibility(View.VISIBLE);
		} else {
			if (imageClickListener != null) {
				// The index is computed before removal, while the parent still holds this view.
				imageClickListener.remove(this.getIndex());
			}
			((ViewGroup)this.getParent()).removeView(this);
		}
	}

	/**
	 * Returns the position of the first child whose String tag equals this view's tag, or 0 when
	 * none matches. E.g. with sibling tags "a", "b", "c" and this view tagged "b", it returns 1.
	 * Each child's tag must be a String or null, or the cast throws.
	 */
	private int getIndex() {
		ViewGroup vg = (ViewGroup) getParent();
		String tag;
		int count = vg.getChildCount();
		for (int i = 0; i < count; i++) {
			tag = (String) (vg.getChildAt(i)).getTag();
			if (!TextUtils.isEmpty(tag)
					&& tag.equals(this.getTag())) {
				return i;
			}
		}
		return 0;
	}
}
