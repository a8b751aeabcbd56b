/*
 * Portrait player controller that reuses the superclass controller view, trims a bottom strip off
 * its touch area, hides the three business views when hideControls is set, and attaches an
 * OrientationClickListener to the enter-fullscreen button.
 */
package com.tortemex.news2.widget.videoview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;

import unnamed.DisplayUtils;
import unnamed.OrientationClickListener;

public class PortraitController extends IfengMediaController {
	View actionButton;
	public Context context;
	private boolean hideControls;

	public PortraitController(Context context, boolean hideControls) {
		super(context);
		this.context = context;
		this.hideControls = hideControls;
		
	}

	@Override
	protected final Rect getTouchRect(int[] location, View anchorView) {
		// Same shape as the landscape touch rect, but the strip cut from the bottom is 35 dp
		// instead of 40 dp.
		Rect rect = new Rect(location[0], location[1], location[0]
				+ anchorView.getWidth(), 
				location[1] + anchorView.getHeight() - DisplayUtils.dpToPx(IfengNewsApp.getInstance(), 35));
		return rect;
	}

	@Override
	protected final View createControllerView() {
		return super.createControllerView();
	}

	@Override
	protected final void initExtraBusinessView(View rootView) {
		super.initExtraBusinessView(rootView);
		tertiaryBusinessView.setVisibility( hideControls ? View.GONE : View.VISIBLE );
		secondaryBusinessView.setVisibility( hideControls ? View.GONE : View.VISIBLE );
		primaryBusinessView.setVisibility( hideControls ? View.GONE : View.VISIBLE );
		// The layout must contain enter_fullscreen_button, or the next line throws
		// NullPointerException.
		actionButton = rootView.findViewById(R.id.enter_fullscreen_button);
		actionButton.setOnClickListener(new OrientationClickListener(this));
	}
}
