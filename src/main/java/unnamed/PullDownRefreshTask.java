/*
 * Delayed step posted by pullDownRefresh. When the device is online or forceRefresh is set, it
 * reloads page one if ignoreExpired is true or the cache manager reports the URL needs a refresh.
 * Connectivity and the fragment's useCache flag pick the request that is sent.
 */
package unnamed;

import com.tortemex.news2.IfengNewsApp;

final class PullDownRefreshTask implements Runnable {

	final WeMediaChannelFragment owner;
	final boolean ignoreExpired;

	PullDownRefreshTask(WeMediaChannelFragment owner, boolean ignoreExpired) {
		this.owner = owner;
		this.ignoreExpired = ignoreExpired;
	}

	@Override
	public void run() {
		try {
			if ((NetworkState.isConnected() || owner.forceRefresh) && (owner.channel != null)) {
				if (AppLogger.devMode) {
					AppLogger.logWarning(this, owner.channel.getChannelName() + " pullDownRefresh called, ignoreExpired="
							+ ignoreExpired);
				}
				String url = owner.buildUrl(1);
				if (ignoreExpired || IfengNewsApp.getInstance().getHttpManager().getCacheManager().needsRefresh(url)) {
					if (NetworkState.isConnected()) {
						if (owner.useCache) {
							owner.requestPage(1, 259);
						} else {
							owner.channelList.showRefreshHeader();
							owner.loadOnline();
						}
					} else {
						// Reached only offline with forceRefresh set, so page one is requested
						// through requestPage with tag 258.
						owner.requestPage(1, 258);
					}
				}
			}
		} catch (Exception e) {
		}

	}

}
