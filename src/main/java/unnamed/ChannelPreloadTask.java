/*
 * Runs on the main thread two seconds after a list load. While connected, it queues a document
 * prefetch request for each channel unit whose first link has type "doc", and DocPreloadCallback
 * checks the results.
 */
package unnamed;

import android.util.Log;

import com.tortemex.news2.bean.DocUnit;
import com.tortemex.news2.bean.WeMediaChannelUnit;

import java.util.List;

final class ChannelPreloadTask implements Runnable {

	final WeMediaChannelFragment owner;
	final List items;

	ChannelPreloadTask(WeMediaChannelFragment owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		try {
			if (NetworkState.isConnected()) {
				for (WeMediaChannelUnit bean : (List<WeMediaChannelUnit>) items) {
					String type = bean.getLinks().get(0).getType();
					if ("doc".equals(type)) {
						String url = bean.getLinks().get(0).getUrl();
						DataRequest req = new DataRequest(url, new DocPreloadCallback(owner), DocUnit.class,
								ResponseParsers.docUnitParser(), 258).setOwner(owner);
						DocPrefetcher.getInstance().enqueue(req);
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including one from a unit with no links, ends the whole pass with
			// only this warning.
			Log.w("newsapp", "Exception occurs while preload WeMedia Channel list images", e);
		}
	}
}
