/*
 * Applies the configuration loaded for the main channel to its fragment: the ad image while the
 * app is not ready, and the pull-down and pull-up prompts when present and allowed by the app
 * flags.
 */
package unnamed;

import com.tortemex.news2.IfengNewsApp;
import com.tortemex.news2.bean.ConfigurationInfo;

final class ConfigLoadCallback implements PageListener2<ConfigurationInfo> {
	final ChannelFragment fragment;

	ConfigLoadCallback(ChannelFragment fragment) {
		this.fragment = fragment;
	}

	public final void onSuccess(DataRequest<?, ?, ConfigurationInfo> request) {
		ConfigurationInfo info = request.getResult();
		if (info != null) {
			IfengNewsApp app = IfengNewsApp.getInstance();
			if (!app.isReady()) {
				if(!info.isAdEmpty()) {
					fragment.showAds(info.getAd());
				}
			}

			// appReady and isStarted hold the prompt flags saved when a fragment was torn down,
			// and each installed prompt runs checkLocalChannel.
			if (app.appReady && !info.isPullDownEmpty()) {
				fragment.pulldownPrompt = info.getPulldownPrompt();
				fragment.pulldownPrompt.checkLocalChannel();
			}

			if (app.isStarted && !info.isPullUpEmpty()) {
				fragment.pullupPrompt = info.getPullupPrompt();
				fragment.pullupPrompt.checkLocalChannel();
			}
		}
	}

	/**
	 * Failures change nothing, so the ad and prompts stay as they were.
	 */
	public final void onFailure(DataRequest<?, ?, ConfigurationInfo> request) {
	}

	public final void onComplete(
			DataRequest<?, ?, ConfigurationInfo> request) {
		// An empty configuration is turned into null, so onSuccess's single null check covers
		// both cases.
		if (request.getResult() == null
				|| (request.getResult() != null && request.getResult().isEmpty())) {
			request.setResult(null);
		}
	}

}
