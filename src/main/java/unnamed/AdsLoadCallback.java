package unnamed;

import com.tortemex.news2.bean.ConfigurationInfo;
import com.tortemex.news2.widget.IfengAdsLayout;

/** If load image successfully, show layout automatically */
public final class AdsLoadCallback implements PageListener2<String> {
    final IfengAdsLayout layout;
	final ConfigurationInfo.ChannelAdInfo adInfo;
	final String adKey;
	final AdsCloseCallback closeCallback;

	/**
	 * Construct image load callback
	 *
	 * @param layout
	 *            Ads layout
	 * @param adKey
	 *            Key of the loaded ad
	 * @param adInfo
	 *            Ads parameter configuration
	 * @param callback
	 *            Callback invoked on click
	 */
	public AdsLoadCallback(IfengAdsLayout layout, final String adKey, final ConfigurationInfo.ChannelAdInfo adInfo, final AdsCloseCallback callback) {
		this.layout = layout;
		this.adKey = adKey;
		this.adInfo = adInfo;
		closeCallback = callback;
	}

	/**
	 * Only success shows the ad; the close flag and show time are read from adInfo at that moment,
	 * so adInfo must be non-null then.
	 */
	@Override
	public final void onSuccess(DataRequest<?, ?, String> request) {
		layout.showAdFromUrl(adKey, adInfo.couldAdsClosed(), adInfo.getAdShowTime(), closeCallback);
	}

	/**
	 * Failure and completion are ignored, so a failed load leaves the layout as it was.
	 */
	@Override
	public final void onFailure(DataRequest<?, ?, String> request) {
	}

	@Override
	public final void onComplete(DataRequest<?, ?, String> request) {
	}
}
