/*
 * Does the same as AdBannerClickListener: it opens the ad detail screen with the ad's "url" and
 * the in/out transition. AdImageLoadListener attaches this one from its two-argument
 * onLoadComplete, which runs without a context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.advertise.AdDetailActivity;

final class AdDetailClickListener2 implements View.OnClickListener {

	final AdImageLoadListener adLoader;

	AdDetailClickListener2(AdImageLoadListener adLoader) {
		this.adLoader = adLoader;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.adLoader.activity, AdDetailActivity.class);
		intent.putExtra("URL", this.adLoader.adData.get("url").getAsString());
		this.adLoader.activity.startActivity(intent);
		this.adLoader.activity.overridePendingTransition(R.anim.activity_in_anim, R.anim.activity_out_anim);
	}
}
