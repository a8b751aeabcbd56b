package unnamed;

final class RefreshListTask implements Runnable {
    final ChannelFragment owner;

    RefreshListTask(ChannelFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Ends the short refresh of a list still fresh, then redraws its rows and head image.
        owner.channelList.stopRefresh();
        owner.listAdapter.notifyDataSetChanged();
        owner.headImage.notifyAdapterChanged();
    }
}
