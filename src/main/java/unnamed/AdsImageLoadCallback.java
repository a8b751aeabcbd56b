package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.tortemex.news2.bean.ConfigurationInfo;
import com.tortemex.news2.widget.IfengAdsLayout;

/** If load image successfully, show layout automatically */
public final class AdsImageLoadCallback implements ImageLoadListener3 {
	final IfengAdsLayout layout;
	final AdsCloseCallback callback;
	final ConfigurationInfo.ChannelAdInfo adInfo;

	/**
	 * Construct image load callback
	 *
	 * @param layout
	 *            Ads layout
	 * @param adInfo
	 *            Ads parameter configuration
	 * @param callback
	 *            Callback invoked on click
	 */
	public AdsImageLoadCallback(IfengAdsLayout layout, final ConfigurationInfo.ChannelAdInfo adInfo,
                                final AdsCloseCallback callback) {
		this.layout = layout;
		this.adInfo = adInfo;
		this.callback = callback;
	}

	/**
	 * Only completion matters here; start, drawable-loaded and failure callbacks do nothing.
	 */
	@Override
	public final void onLoadStart(final ImageView imageview) {
		// Do nothing
	}

	@Override
	public final void onLoadComplete(ImageView imageview, BitmapDrawable drawable) {
		// A null drawable, a missing bitmap or a recycled bitmap is skipped, since drawing a
		// recycled bitmap throws; the layout then stays as it was.
		if ((drawable != null) && (drawable.getBitmap() != null) && (!drawable.getBitmap().isRecycled())) {
			layout.showNormalImage(drawable, adInfo.couldAdsClosed(), adInfo.getAdShowTime(), callback);
		}
	}

	@Override
	public final void onLoadComplete(ImageView imageview, BitmapDrawable drawable, Context context) {
		// Do nothing
	}

	@Override
	public final void onLoadFailed(ImageView imageview) {
		// Do nothing
	}
}
