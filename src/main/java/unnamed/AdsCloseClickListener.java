package unnamed;

import android.view.View;

import com.tortemex.news2.widget.IfengAdsLayout;

/**
 * When press this element of the layout, an action will be invoked
 *
 */
public final class AdsCloseClickListener implements View.OnClickListener {
	final IfengAdsLayout layout;
	final AdsClickCallback closeCallback;

	/**
	 * Construct the ads close click listener
	 *
	 * @param layout
	 *            Ads layout
	 * @param callback
	 *            Callback invoked on click
	 */
	public AdsCloseClickListener(IfengAdsLayout layout, final AdsClickCallback callback) {
		this.layout = layout;
		closeCallback = callback;
	}

	/**
	 * With a null callback the click does nothing; the clicked view is ignored, so one listener
	 * can serve any element.
	 */
	@Override
	public final void onClick(View v) {
		if (closeCallback != null) {
			closeCallback.onAdsClick();
		}
	}
}
