package unnamed;

import android.view.View;

import com.tortemex.news2.widget.IfengAdsLayout;

/**
 * Listens to layout container click, which will also invoke the element click
 * callback.
 *
 */
public final class AdsOverlayClickListener implements View.OnClickListener {
	/** Layout of ads */
	final IfengAdsLayout layout;
	final AdsClickCallback closeCallback;

	/**
	 * Construct the ads overlay click listener
	 *
	 * @param layout
	 *            Ads layout
	 * @param callback
	 *            Callback invoked on click
	 */
	public AdsOverlayClickListener(IfengAdsLayout layout, final AdsClickCallback callback) {
		this.layout = layout;
		closeCallback = callback;
	}

	/**
	 * Container clicks go to onAdsClick like element clicks; a null callback leaves the click
	 * without effect.
	 */
	@Override
	public final void onClick(View v) {
		if (closeCallback != null) {
			closeCallback.onAdsClick();
		}
	}
}
