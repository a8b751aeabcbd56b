/*
 * Drives an ad ImageView through an image load. The view is hidden while loading or after a
 * failure. On a non-null drawable it is shown, given the drawable and a click listener that opens
 * the ad's url. Those listeners read this object's JSON ad data and activity, and the tag only
 * labels dev-mode log lines.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import com.google.gson.JsonObject;
import com.tortemex.news2.R;
import com.tortemex.news2.sport_live_new.SportLiveNewActivity;

public final class AdImageLoadListener implements ImageLoadListener3 {
	final JsonObject adData;
	final SportLiveNewActivity activity;
	final String tag;

	public AdImageLoadListener(SportLiveNewActivity activity, String tag, JsonObject adData) {
		this.activity = activity;
		this.tag = tag;
		this.adData = adData;
	}

	public final void onLoadStart(ImageView imageView) {
		imageView.setVisibility(View.INVISIBLE);
	}

	public final void onLoadComplete(ImageView imageView, BitmapDrawable drawable) {
		// A null drawable leaves the view invisible, as onLoadStart set it, with no click listener
		// attached.
		if (drawable != null) {
			if (AppLogger.devMode) {
				SportLiveNewActivity.debugLog(new String[] {"loadAdv", "success", this.tag});
			}
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageDrawable(drawable);
			imageView.setOnClickListener(new AdDetailClickListener2(this));
		}
	}

	/**
	 * The three-argument variant does the same, plus a fade-in animation that runs only when a
	 * non-null context is passed.
	 */
	public final void onLoadComplete(ImageView imageView, BitmapDrawable drawable, Context context) {
		if (drawable != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageDrawable(drawable);
			if (AppLogger.devMode) {
				SportLiveNewActivity.debugLog(new String[] {"loadAdv", "success", this.tag});
			}
			imageView.setOnClickListener(new AdBannerClickListener(this));
			if (context != null) {
				imageView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.pic_show_layer));
			}
		}
	}

	public final void onLoadFailed(ImageView imageView) {
		imageView.setVisibility(View.INVISIBLE);
	}
}
