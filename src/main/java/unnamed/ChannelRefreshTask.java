/*
 * Posted by onRefresh when the cached page is still valid, it stops the refresh indicator and
 * redraws the list and focus header.
 */
package unnamed;

final class ChannelRefreshTask implements Runnable {

	final WeMediaChannelFragment owner;

	ChannelRefreshTask(WeMediaChannelFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.channelList.stopRefresh();
		owner.channelAdapter.notifyDataSetChanged();
		owner.headImage.notifyAdapterChanged();
	}
}
