/*
 * Landscape player controller that inflates its own landscape layout into itself, optionally hides
 * the three business views, and wires a button that leaves landscape. Clicking that button hides
 * the controller, clears the fullscreen and no-limits window flags, and asks the host for portrait
 * orientation. The context passed in must be an Activity, or the casts in onClick and
 * setFullscreen throw ClassCastException.
 */
package com.tortemex.news2.widget.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.R;

import unnamed.AppLogger;
import unnamed.DisplayUtils;

public class LandScapeMediaController extends IfengMediaController implements View.OnClickListener {
	
	private ImageButton fullscreenButton;
	private Context context;
	/**
	 * When true, initExtraBusinessView hides the tertiary, secondary and primary business views;
	 * VideoDetailPlay passes its offline flag here.
	 */
	private boolean hideControls;

	public LandScapeMediaController(Context context, boolean hideControls) {
        super(context);		
        this.context = context;
        this.hideControls = hideControls;
    }

	/**
	 * Reads the window attributes, sets or clears FLAG_FULLSCREEN by bit mask, and writes them
	 * back, since the change applies only through setAttributes.
	 */
	private void setFullscreen(boolean on) {
        WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
        if (on) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        ((Activity)context).getWindow().setAttributes(params);
    }
	
	
	@Override
	protected final Rect getTouchRect(int[] location, View anchorView) {
		// The touch area is the anchor's on-screen bounds minus a 40 dp strip at the bottom; if
		// dpToPx gives 120 px, an anchor at (0,0) sized 1920x1080 yields Rect(0, 0, 1920, 960).
		Rect rect = new Rect(location[0], location[1], location[0]+anchorView.getWidth(),
				 location[1] + anchorView.getHeight() - DisplayUtils.dpToPx(IfengNewsApp.getInstance(), 40));
		return rect;
	}

	@Override
	protected final View createControllerView() {
		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout to the controller and returns the
		// controller itself, not the layout's top view.
		View rootView = inflate.inflate(R.layout.player_controller_landscape, this);
		return rootView; 
	}

	@Override
	protected final void initExtraBusinessView(View rootView) {
		AppLogger.logInfo("LandScapeMediaController","-----------initExtraBusinessView-------------");
		super.initExtraBusinessView(rootView);
		tertiaryBusinessView.setVisibility( hideControls ? View.GONE : View.VISIBLE );
		secondaryBusinessView.setVisibility( hideControls ? View.GONE : View.VISIBLE );
		primaryBusinessView.setVisibility( hideControls ? View.GONE : View.VISIBLE );
		// The layout must contain fullscreen_button, otherwise the lookup returns null and
		// setOnClickListener throws NullPointerException.
		fullscreenButton = (ImageButton) rootView.findViewById(R.id.fullscreen_button);
		fullscreenButton.setOnClickListener(this);
	}

	@Override
	protected int getPauseButtonDrawable() {
		return R.drawable.controller_pause_button;
	}

	@Override
	protected int getPlayButtonDrawable() {
		return R.drawable.controller_play_button;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fullscreen_button:
			hide();
			setFullscreen(false);
			((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			// SCREEN_ORIENTATION_SENSOR_PORTRAIT exists from API 9 and lets the sensor choose
			// upright or upside-down portrait; older versions fall back to fixed portrait.
			if(Build.VERSION.SDK_INT >= 9) {
				((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			} else {
				((Activity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;
		default:
			break;
		}
	}	
	

}
