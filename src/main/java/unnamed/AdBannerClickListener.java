/*
 * Opens the ad detail screen when an ad image is tapped. It puts the ad's "url" string from the
 * loader's JSON into the intent under "URL" and applies the app's in/out transition.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tortemex.news2.R;
import com.tortemex.news2.advertise.AdDetailActivity;

final class AdBannerClickListener implements View.OnClickListener {

	final AdImageLoadListener adLoader;

	AdBannerClickListener(AdImageLoadListener adLoader) {
		this.adLoader = adLoader;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(this.adLoader.activity, AdDetailActivity.class);
		// JsonObject.get returns null when there is no "url" member, so getAsString then throws.
		intent.putExtra("URL", this.adLoader.adData.get("url").getAsString());
		this.adLoader.activity.startActivity(intent);
		// The transition is set right after startActivity so that it applies to this launch.
		this.adLoader.activity.overridePendingTransition(R.anim.activity_in_anim, R.anim.activity_out_anim);
	}
}
