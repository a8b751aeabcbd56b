package unnamed;

import android.view.View;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.widget.IfengAdsLayout;

/**
 * Hides the ads layout, recycles its gif image and notifies the application
 */
public final class AdsLayoutHideRunnable implements Runnable {
	/** Layout of ads */
	final IfengAdsLayout layout;

	public AdsLayoutHideRunnable(IfengAdsLayout layout) {
		this.layout = layout;
	}

	/**
	 * Runs as a task: the layout is hidden before its gif is recycled, then the application is
	 * marked ready.
	 */
	@Override
	public final void run() {
		layout.setVisibility(View.GONE);
		layout.recycleGifImage();
		IfengNewsApp.getInstance().setReady();
	}
}
