package unnamed;

final class RefreshListTask implements Runnable {
    final ChannelFragment owner;

    RefreshListTask(ChannelFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Redraws the list rows and the head image together.
        owner.listAdapter.notifyDataSetChanged();
        owner.headImage.notifyAdapterChanged();
    }
}
